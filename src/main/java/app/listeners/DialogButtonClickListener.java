/*
 * Handles a dialog button tap by finishing the activity or dismissing the dialog, depending on a
 * label. With selector 0 the payload is the label string itself. Any other selector expects an
 * AppSettingsModel, and its dialog_no_button setting supplies the label.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Views.MainActivity;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int selector;
    public final Dialog dialog;
    public final MainActivity activity;
    public final Object payload;

    public DialogButtonClickListener(MainActivity activity, Object payload, Dialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                // The cast requires a String payload for selector 0; any other type throws
                // ClassCastException. The comparison is case-sensitive, and any label other than
                // Exit or Close does nothing.
                String label = (String) payload;
                if (label.equals("Exit")) {
                    activity.finish();
                    return;
                } else if (label.equals("Close")) {
                    dialog.dismiss();
                    return;
                } else {
                    return;
                }
            }
            default: {
                // This branch calls getDialog_no_button twice and compares each result, so a null
                // setting throws NullPointerException at the first equals.
                AppSettingsModel appSettingsModel = (AppSettingsModel) payload;
                if (appSettingsModel.getData().getDialog_no_button().equals("Exit")) {
                    activity.finish();
                    return;
                } else if (appSettingsModel.getData().getDialog_no_button().equals("Close")) {
                    dialog.dismiss();
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
