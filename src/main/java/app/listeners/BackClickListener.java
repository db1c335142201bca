/*
 * Click listener that sends a tap to the activity's onBackPressed, so the on-screen back button
 * acts like the system back.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the About (mode 4) and Privacy Policy (mode 5) screens.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public BackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
