// Stand-in for AndroidX Core's ActivityCompat permission request.
package E;

import android.app.Activity;

public final class e_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
