/*
 * Dismisses a loading dialog when a rewarded-ad load ends, whether it failed or succeeded. Both
 * callbacks share close(), and the isShowing check means a late call on an already closed dialog
 * does nothing.
 */
package common;

import android.app.Activity;
import android.app.Dialog;

/** Closes the loading dialog once the ad load ends, either way. */
public final class DialogAdCallback implements RewardAdListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogAdCallback(Activity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onLoadFailed() {
        close();
    }

    @Override
    public final void onLoadSucceeded() {
        close();
    }

    private void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
