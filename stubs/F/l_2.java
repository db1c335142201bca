// Stand-in for AndroidX Core's ContextCompat permission check.
package F;

import android.content.Context;
import android.os.Process;

public final class l_2 {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
