/*
 * Reacts to the end of an ad load, failed or not, by closing the loading dialog and then opening
 * MainActivity's confirm dialog. Both callbacks run the same confirm() step.
 */
package common;

import android.app.Dialog;

import com.sellerix.rojovpn.Views.MainActivity;

import listeners.AdLoadListener;

/** After the disconnect ad, either way: closes the loading dialog and asks to confirm. */
public final class PurchaseRequestCallback implements AdLoadListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public PurchaseRequestCallback(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onLoadFailed() {
        confirm();
    }

    @Override
    public final void onLoadSucceeded() {
        confirm();
    }

    /**
     * Dismissing first leaves the confirm dialog as the latest one showing, which ConnectTest's
     * disconnect test reads.
     */
    private void confirm() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        MainActivity.showConfirmDialog(activity);
    }
}
