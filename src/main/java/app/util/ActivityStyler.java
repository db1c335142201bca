/*
 * Static helpers for activities: status bar padding and colour, both looked up by resource name at
 * run time, and a connectivity check that can show a toast. canConnect forwards to
 * isNetworkAvailable.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

/**
 * Screen styling shared by the activities, and the network check done before loading or
 * connecting.
 */
public final class ActivityStyler {

    private ActivityStyler() {
    }

    /** Pads the content view by the status bar height. */
    public static void setStatusBarMargin(Activity activity) {
        // Looked up by name in the platform's resources. When absent the id is 0 and the top
        // padding becomes 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // Only the top padding changes and the other sides keep their values, so a repeated
            // call gives the same result.
            content.setPadding(content.getPaddingLeft(), height, content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /** Colours the status bar with the app's colorPrimary, when the app defines one. */
    public static void applyStyle(Activity activity) {
        // getIdentifier returns 0 when the app has no colorPrimary colour, and the bar then keeps
        // its current colour.
        int id = activity.getResources().getIdentifier("colorPrimary", "color", activity.getPackageName());
        if (id != 0 && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(activity.getColor(id));
        }
    }

    /** True when the active network is connected; toasts when it is not and showToast is set. */
    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showToast) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /** The check before a connect: network available, else (with showToast) the user is told. */
    public static boolean canConnect(Context context, boolean showToast) {
        return isNetworkAvailable(context, showToast);
    }
}
