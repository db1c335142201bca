/*
 * Click listener that closes the dialog it was given when the clicked view is tapped; the mode
 * passed alongside selects a branch in onClick.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.sellerix.rojovpn.Views.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Stored as given and read only by the switch in onClick.
     */
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // Every mode dismisses the dialog.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;

            case 1:
                dialog.dismiss();
                return;

            default:
                dialog.dismiss();
                return;
        }
    }
}
