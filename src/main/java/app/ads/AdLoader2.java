/*
 * Gates and starts interstitial and banner ads from the Google Mobile Ads SDK. Both loaders read
 * the cached app settings through PreferenceStore and the isPurchased flag from the same
 * preferences file. They load only when the matching settings flag equals 1 and no purchase is
 * recorded. Interstitial outcomes reach the caller's AdLoadListener through
 * InterstitialLoadCallback, while banners report nothing back and only log through AdEventLogger.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sellerix.rojovpn.Models.AppSettingsModel;

import listeners.AdLoadListener;

public abstract class AdLoader2 {
    public static int adCount;

    public static void loadInterstitial(Activity activity, String adUnitId, AdLoadListener listener) {
        AppSettingsModel appSettings = PreferenceStore.getAppSettings(activity);
        int interstital_ad = appSettings.getData().getInterstital_ad();
        boolean z =
                activity.getSharedPreferences("My_Preferences", 0)
                        .getBoolean("isPurchased", false);
        // Loads only when the settings flag is exactly 1 and nothing is purchased.
        // A skipped load is told to the listener as a failure, so what waits on it goes on.
        if (interstital_ad != 1 || z) {
            listener.onLoadFailed();
            return;
        }
        InterstitialAd.load(
                activity,
                adUnitId,
                new AdRequest.Builder().build(),
                new InterstitialLoadCallback(activity, listener));
    }

    public static void loadBanner(Activity activity, LinearLayout linearLayout, String adUnitId) {
        AppSettingsModel appSettings = PreferenceStore.getAppSettings(activity);
        int banner_ad = appSettings.getData().getBanner_ad();
        boolean z =
                activity.getSharedPreferences("My_Preferences", 0)
                        .getBoolean("isPurchased", false);
        // With no listener to tell, a skipped banner simply returns and leaves the layout's
        // current views in place.
        if (banner_ad != 1 || z) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdEventLogger(1));
        // Existing children are cleared first, so repeated calls leave a single banner in the
        // container.
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
        // The listener and size are set before loadAd, so every load event reaches AdEventLogger.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
