// Stand-in for Google Mobile Ads' app-open ad: loads like the other stand-ins, shows nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public final class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        AdRequest.answer(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    /**
     * Empty here, unlike the real AppOpenAd, which shows a full-screen ad.
     */
    public void show(Activity activity) {
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
