package app.ads;

import android.app.Dialog;
import android.view.View;

import com.sellerix.rojovpn.Views.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;

        // Every mode ends by dismissing the dialog; the modes differ only in reading
        // MainActivity.showAppOpenAd first.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;

            case 1:
                boolean isUpgraded = MainActivity.showAppOpenAd;
                dialog.dismiss();
                return;

            default:
                boolean shouldRate = MainActivity.showAppOpenAd;
                dialog.dismiss();
                return;
        }
    }
}
