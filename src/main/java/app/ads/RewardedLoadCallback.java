/*
 * Load callback for a rewarded ad. Once loaded, the ad is shown on the held activity with a
 * RewardEarnedHandler wrapping the RewardCallback, and the AdLoadListener then hears success. A
 * failed load is logged and reported as failure. The constructor takes a RewardAdListener but
 * keeps it as an AdLoadListener.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import common.RewardAdListener;
import handlers.RewardEarnedHandler;
import listeners.AdLoadListener;
import reward.RewardCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdLoadListener adCallback;
    public final Activity activity;
    public final RewardCallback rewardCallback;

    public RewardedLoadCallback(Activity activity, RewardCallback rewardCallback, RewardAdListener listener) {
        this.adCallback = listener;
        this.activity = activity;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("f", "Load Reward Ad" + loadAdError.getMessage());
        this.adCallback.onLoadFailed();
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        AdLoadListener listener = this.adCallback;
        if (rewardedAd != null) {
            // The RewardCallback is passed on inside RewardEarnedHandler, so reward handling
            // happens there rather than in this class.
            rewardedAd.show(activity, new RewardEarnedHandler(this.rewardCallback, 17));
        } else {
            Toast.makeText(activity, "Ad is not loaded yet.", Toast.LENGTH_SHORT).show();
        }
        listener.onLoadSucceeded();
        Log.d("f", "onAdLoaded: Reward ad loaded");
    }
}
