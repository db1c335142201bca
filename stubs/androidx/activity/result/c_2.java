// Stand-in for AndroidX Activity's result launcher: starts an intent for result; h.q_2 hands back the result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {

    public final Activity activity;
    public final int requestCode;
    public final ActivityResultCallback callback;
    public final f.c_2 contract;

    public c_2(Activity activity, int requestCode, ActivityResultCallback callback, f.c_2 contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    public void A(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
