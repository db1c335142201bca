/*
 * Runnable that moves from SplashActivity to MainActivity. Every mode takes the same default
 * branch, which starts MainActivity and finishes the splash.
 */
package tasks;

import android.content.Intent;
import android.os.Handler;

import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.Views.SplashActivity;

/**
 * Leaves the splash: opens MainActivity and finishes the splash (mode 14).
 */
public final class NavigationTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;
    public final Handler handler;

    public NavigationTask(int mode, SplashActivity activity, Handler handler) {
        this.mode = mode;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                // Posted at most once per splash, but a splash already leaving stays put.
                if (activity.isFinishing()) {
                    return;
                }
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing after the start takes the splash off the back stack, so Back from
                // MainActivity does not return to it.
                activity.finish();
                return;
        }
    }
}
