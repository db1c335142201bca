// Stand-in for Google Mobile Ads' rewarded load callback (the ad arrives as Object).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
