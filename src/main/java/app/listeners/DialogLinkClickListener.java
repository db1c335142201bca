/*
 * Handles a tap on a dialog's link button. When link is non-empty, it opens url with an
 * ACTION_VIEW intent and leaves the dialog showing. Otherwise it only dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellerix.rojovpn.Views.MainActivity;

public final class DialogLinkClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;
    public final String link;
    public final String url;

    public DialogLinkClickListener(MainActivity activity, String link, String url, Dialog dialog) {
        this.activity = activity;
        this.link = link;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only link decides which branch runs; the intent always uses url.
        if (!this.link.equals("")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.url));
            activity.startActivity(intent);
            return;
        }
        this.dialog.dismiss();
    }
}
