// Stand-in for Google Mobile Ads' interstitial load callback (the ad arrives as Object).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
