// Stand-in for Google Mobile Ads' rewarded ad: shows nothing, its one show grants the reward once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    public final String adUnitId;
    public boolean shown;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdRequest.answer(adUnitId, () -> callback.onAdLoaded(new RewardedAd(adUnitId)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) return;
        shown = true;
        listener.onUserEarnedReward(new RewardItem("reward", 1));
    }
}
