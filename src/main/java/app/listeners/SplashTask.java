/*
 * Runs one step of the splash start-up on SplashActivity, chosen by mode. Mode 0 checks the
 * connection, 1 starts the server-list request, 2 starts the settings request, and any other value
 * checks the start-up state.
 */
package app.listeners;

import app.ads.PreferenceStore;
import app.api.ServerApiClient;

import com.sellerix.rojovpn.Views.SplashActivity;

public final class SplashTask implements Runnable {

    public final SplashActivity activity;

    public final int mode;

    public SplashTask(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        activity = splashActivity;
    }

    @Override
    public final void run() {


        switch (this.mode) {
            case 0:
                activity.checkConnection();
                return;
            case 1:
                // Request modes are offset from callback modes: this task's mode 1 pairs with
                // SplashCallback mode 0, and mode 2 pairs with mode 1. Both requests send the
                // closing tag from PreferenceStore.
                ServerApiClient.getApi(activity)
                        .fetchServers(PreferenceStore.getClosingTag(
                            activity)).enqueue(new SplashCallback(
                                activity,
                                0));
                return;
            case 2:
                ServerApiClient.getApi(activity).fetchSettings(
                        PreferenceStore.getClosingTag(activity)).enqueue(
                    new SplashCallback(
                    activity,
                                1));
                return;
            default:
                activity.checkStartupState();
                return;
        }
    }
}
