/*
 * Runs after a rewarded ad pays out on the servers screen. If a V2Ray connection is up it
 * broadcasts connectAgain, then it returns the given intent with RESULT_OK and closes the
 * activity.
 */
package results;

import android.app.Activity;
import android.content.Intent;

import com.sellerix.rojovpn.Views.ServersActivity;

import app.vpn.VpnState;
import app.vpn.VpnStatus;
import reward.RewardCallback;

/** Reward earned: returns the selected server as ServersActivity.selectServer's direct branch does. */
public final class ResultCallback implements RewardCallback {
    public final int mode;
    public final ServersActivity activity;
    public final Intent intent;

    public ResultCallback(int mode, ServersActivity activity, Intent intent) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onRewardEarned() {
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            // MainActivity answers this broadcast by offering to reconnect, as ConnectTest's
            // reconnect test shows.
            activity.sendBroadcast(new Intent("connectAgain"));
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
