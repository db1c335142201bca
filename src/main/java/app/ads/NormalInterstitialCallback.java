/*
 * Interstitial load callback bound to MainActivity that shows a loaded ad at once and only logs
 * failures, reporting to no listener. It checks the ad for null before showing, logs instead when
 * it is null, and writes the load line in both cases.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sellerix.rojovpn.Views.MainActivity;

public final class NormalInterstitialCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    /**
     * Accepts only MainActivity but stores it as a plain Activity, which is all show needs.
     */
    public NormalInterstitialCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("f", "onAdFailedToLoad: normal int " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        if (interstitialAd != null) {
            interstitialAd.show(this.activity);
        } else {
            Log.i("f", "showInterstitialAd: No loaded ");
        }
        Log.i("f", "onAdLoaded: Normal Interstitial ad");
    }
}
