/*
 * Handles ServersActivity's two buttons by selector: 0 goes back, and any other value calls
 * refreshServers(true, false).
 */
package app.listeners;

import android.view.View;

import com.sellerix.rojovpn.Views.ServersActivity;

public final class ServersClickListener implements View.OnClickListener {
    public final int selector;
    public final ServersActivity activity;

    public ServersClickListener(ServersActivity serversActivity, int selector) {
        this.selector = selector;
        this.activity = serversActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            default: {
                activity.refreshServers(true, false);
                return;
            }
        }
    }
}
