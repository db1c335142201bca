package app.listeners;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sellerix.rojovpn.Views.MainActivity;

import results.ResultListener;

/**
 * Handles the result of the permission request launched from MainActivity.
 */
public final class PermissionResultHandler implements ActivityResultCallback, ResultListener {
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        boolean firstLaunch = MainActivity.showAppOpenAd;
        MainActivity activity = this.activity;
        activity.getClass();
        String message;
        int duration;
        // -1 is Activity.RESULT_OK. Duration 0 is Toast.LENGTH_SHORT and 1 is LENGTH_LONG, so a
        // refusal stays on screen longer.
        if (result.mResultCode == -1) {
            message = "Permission granted please click again on connection button";
            duration = 0;
        } else {
            message = "Permission not granted.";
            duration = 1;
        }
        Toast.makeText(activity, message, duration).show();
    }
}
