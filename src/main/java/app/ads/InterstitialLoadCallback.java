/*
 * Bridges an interstitial load to an AdLoadListener. A loaded ad is shown on the held activity
 * right away and then the listener hears success, while a failed load reports failure before
 * logging. AdLoader2.loadInterstitial creates it, so the caller gets one of these two calls for
 * each load it starts.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import listeners.AdLoadListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdLoadListener adCallback;

    public InterstitialLoadCallback(Activity activity, AdLoadListener listener) {
        this.activity = activity;
        this.adCallback = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.adCallback.onLoadFailed();
        Log.i("f", "onAdFailedToLoad: ConnectDisconnectAd " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // show runs before onLoadSucceeded, so the listener is told once the ad has been asked to
        // display, not after it closes.
        interstitialAd.show(this.activity);
        this.adCallback.onLoadSucceeded();
        Log.i("f", "onAdLoaded: ConnectDisconnectAd ");
    }
}
