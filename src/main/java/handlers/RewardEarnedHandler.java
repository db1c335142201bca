/*
 * Adapts the ads library's earned-reward listener to the app's RewardCallback, so the callback
 * runs only once the user has earned the reward.
 */
package handlers;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import reward.RewardCallback;

/** Passes an earned reward on to the callback. */
public final class RewardEarnedHandler implements OnUserEarnedRewardListener {
    public final RewardCallback callback;
    public final int mode;

    public RewardEarnedHandler(RewardCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The RewardItem's type and amount are not read; any earned reward fires the callback once
        // per call.
        callback.onRewardEarned();
    }
}
