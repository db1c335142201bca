/*
 * Handles SpeedTestActivity's back and start/stop buttons. While the VPN is connected, the start
 * button first shows a loading dialog and requests an interstitial. It then toggles the running
 * flag and the button text. Only a start after a finished test clears the readings and calls
 * startTest.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.SpeedTestActivity;

import app.ads.AdLoader2;
import app.ads.PreferenceStore;
import common.DialogAdCallback;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final int selector;
    public final SpeedTestActivity activity;

    public SpeedTestClickListener(SpeedTestActivity speedTestActivity, int selector) {
        this.selector = selector;
        this.activity = speedTestActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            default:
                if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.dialog_loading);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.layout_bg);
                    dialog.show();
                    // The fourth interstitial id is used, and the dialog goes to DialogAdCallback
                    // with 16. The toggling below runs at once and does not wait for the ad.
                    AdLoader2.loadInterstitial(activity, PreferenceStore.getAppSettings(activity).getData().getInterstital_ad_id4(), new DialogAdCallback(activity, dialog, 16));
                }
                // There are three cases. Not finished and idle sets running without calling
                // startTest. Finished and idle resets both readings to a dash and starts a new
                // test. Running, whatever finished is, clears the flag and shows start again.
                if (!activity.finished && !activity.running) {
                    activity.running = true;
                    activity.startButton.setText(R.string.stop);
                    return;
                } else if (!activity.running) {
                    activity.running = true;
                    activity.startButton.setText(R.string.stop);
                    activity.downloadText.setText("-");
                    activity.uploadText.setText("-");
                    activity.startTest();
                    return;
                } else {
                    activity.running = false;
                    activity.startButton.setText(R.string.start);
                    return;
                }
        }
    }
}
