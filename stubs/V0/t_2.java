// Stand-in for Play Billing's event logger interface.
package V0;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public interface t_2 {
    void L(zzgh event);

    void M(zzgl event);
}
