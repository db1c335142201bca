// Stand-in for Play Billing's log event factory.
package V0;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public final class s_2 {
    public static zzgh a(int reason, int operation, g_2 result) {
        return new zzgh(reason, operation, result.a);
    }

    public static zzgl b(int operation) {
        return new zzgl(operation);
    }
}
