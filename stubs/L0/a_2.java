// Stand-in for AndroidX Core's ContextCompat: starts a foreground service.
package L0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class a_2 {

    public static void q(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
