/*
 * Logs ad load outcomes under the tag "f", with adType choosing the wording; banners built in
 * AdLoader2 pass type 1.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdEventLogger extends AdListener {

    public final int adType;

    public AdEventLogger(int adType) {
        this.adType = adType;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Type 0 logs the whole LoadAdError through toString, while every other type logs only its
        // message.
        switch (adType) {
            case 0:
                Log.d("f", "onAdFailedToLoad: Native Ad " + loadAdError.toString());
                return;
            default:
                Log.d("f", "Ad failed to load: " + loadAdError.getMessage());
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // Only type 1 logs a success line; other types hand the event to the base AdListener.
        switch (adType) {
            case 1:
                Log.d("f", "Ad loaded successfully");
                return;
            default:
                super.onAdLoaded();
                return;
        }
    }
}
