// Stand-in for Play Billing's event logger: writes the events to the log.
package Q0;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public final class v_2 implements V0.t_2 {
    @Override
    public void L(zzgh event) {
        zzb.zzk("BillingLogger", event.toString());
    }

    @Override
    public void M(zzgl event) {
        zzb.zzk("BillingLogger", event.toString());
    }
}
