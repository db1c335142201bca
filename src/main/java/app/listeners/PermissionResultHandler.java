/*
 * Turns the outcome of MainActivity's permission request into a toast, and routes drawer
 * selections to screens. The activity is the only state it holds, and it is used for toasts, for
 * starting screens and for closing the drawer.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.navigation.NavigationView;
import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.AboutActivity;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.Views.PrivacyPolicyActivity;
import com.sellerix.rojovpn.Views.SpeedTestActivity;
import com.sellerix.rojovpn.Views.SplitTunnelingActivity;

/**
 * Handles the result of the permission request launched from MainActivity, and the drawer's
 * item taps.
 */
public final class PermissionResultHandler implements ActivityResultCallback<ActivityResult>, NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        String message;
        int duration;
        // A refusal stays on screen longer.
        if (result.getResultCode() == Activity.RESULT_OK) {
            message = "Permission granted please click again on connection button";
            duration = Toast.LENGTH_SHORT;
        } else {
            message = "Permission not granted.";
            duration = Toast.LENGTH_LONG;
        }
        Toast.makeText(activity, message, duration).show();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any id other than the four listed leaves screen null, so no screen starts. The drawer
        // still closes and the tap still counts as handled.
        Class<?> screen = null;
        if (id == R.id.nav_about) {
            screen = AboutActivity.class;
        } else if (id == R.id.nav_privacy) {
            screen = PrivacyPolicyActivity.class;
        } else if (id == R.id.nav_speed_test) {
            screen = SpeedTestActivity.class;
        } else if (id == R.id.nav_split_tunneling) {
            screen = SplitTunnelingActivity.class;
        }
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
        activity.drawerLayout.closeDrawer(Gravity.START);
        // Returning true makes NavigationView show the tapped item as selected.
        return true;
    }
}
