// Stand-in for Google Mobile Ads' interstitial: loads like the other stand-ins, shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdRequest.answer(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    /**
     * Shows nothing; the real interstitial displays full-screen.
     */
    public void show(Activity activity) {
    }
}
