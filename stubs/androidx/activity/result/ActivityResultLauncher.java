// Stand-in for AndroidX Activity's result launcher: starts an intent for result; AppCompatActivity hands back the result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultLauncher {

    public final Activity activity;
    public final int requestCode;
    public final ActivityResultCallback<ActivityResult> callback;
    public final ActivityResultContracts.StartActivityForResult contract;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultCallback<ActivityResult> callback, ActivityResultContracts.StartActivityForResult contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    /**
     * Starts the intent at once with the fixed request code and leaves the contract unused, unlike
     * AndroidX, which launches through its registry.
     */
    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
