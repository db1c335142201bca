/*
 * Runs one of two deferred actions on a MainActivity, chosen by selector. Selector 0 requests the
 * interstitial, banner and native ads named in the app settings, and any other value starts a
 * connection. MainDialogClickListener posts this runnable with selector 1 a second after it sends
 * the stop command, so the new connection starts after the stop.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.internal.B_2;
import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.MainActivity;

import app.ads.AdEventLogger;
import app.ads.AdLoader2;
import app.ads.PreferenceStore;
import nativead.NativeAdBinder;

public final class AdLoadRunnable implements Runnable {
    public final int selector;
    public final MainActivity activity;

    public AdLoadRunnable(MainActivity mainActivity, int selector) {
        this.selector = selector;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (selector) {
            case 0: {
                AdLoader2.loadInterstitial(mainActivity, PreferenceStore.getAppSettings(mainActivity).getData().getInterstital_ad_id(), new B_2(mainActivity, 20));
                // The banner is placed in the banner_container layout, using the fifth banner id
                // from the settings.
                AdLoader2.loadBanner(mainActivity, (LinearLayout) mainActivity.findViewById(R.id.banner_container), PreferenceStore.getAppSettings(mainActivity).getData().getBanner_ad_id5());
                TemplateView templateView = (TemplateView) mainActivity.findViewById(R.id.my_template);
                int native_ad = PreferenceStore.getAppSettings(mainActivity).getData().getNative_ad();
                // The purchase flag comes from the My_Preferences store (mode 0 is private) and
                // defaults to false when it was never written.
                boolean isPurchased = mainActivity.getSharedPreferences("My_Preferences", 0).getBoolean("isPurchased", false);
                // The native ad is requested only when the native flag is exactly 1 and nothing
                // was purchased. The interstitial and banner requests above have already run, so
                // this check does not affect them.
                if (native_ad != 1 || isPurchased) {
                    return;
                }
                // The loaded native ad goes to a NativeAdBinder for the my_template view, and
                // AdEventLogger with 0 receives the load events.
                new AdLoader.Builder(mainActivity, PreferenceStore.getAppSettings(mainActivity).getData().getNative_ad_id()).forNativeAd(new NativeAdBinder(templateView, 16)).withAdListener(new AdEventLogger(0)).build().loadAd(new AdRequest.Builder().build());
                return;
            }
            default: {
                mainActivity.connect();
                return;
            }
        }
    }
}
