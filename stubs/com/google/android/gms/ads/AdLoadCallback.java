// Stand-in for Google Mobile Ads' generic load callback: the loaded ad arrives typed as AdT.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
