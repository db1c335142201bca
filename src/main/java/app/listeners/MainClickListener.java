/*
 * Dispatches taps on MainActivity's controls by selector. 0 connects. 1 shows a loading dialog and
 * requests the second interstitial. 2, and any value above 3, open the subscription screen. 3
 * opens the server list for a result. Case 2 can also request a normal interstitial while the VPN
 * is connected, throttled by the shared counter AdLoader2.adCount.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.Views.ServersActivity;
import com.sellerix.rojovpn.Views.SubscriptionActivity;

import app.ads.AdLoader2;
import app.ads.NormalInterstitialCallback;
import app.ads.PreferenceStore;
import common.PurchaseRequestCallback;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

public final class MainClickListener implements View.OnClickListener {
    public final int selector;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                activity.connect();
                return;
            }
            case 1: {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_loading);
                // The dialog cannot be cancelled with back. It is passed with the activity to
                // PurchaseRequestCallback, which receives the result of the interstitial load.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.layout_bg);
                dialog.show();
                AdLoader2.loadInterstitial(activity, PreferenceStore.getAppSettings(activity).getData().getInterstital_ad_id2(), new PurchaseRequestCallback(activity, dialog));
                return;
            }
            case 2: {
                activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                // The subscription screen opens in every case; only the interstitial request
                // depends on the VPN reporting V2RAY_CONNECTED.
                if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                    String interstital_ad_id = PreferenceStore.getAppSettings(activity).getData().getInterstital_ad_id();
                    int interstital_ad = PreferenceStore.getAppSettings(activity).getData().getInterstital_ad();
                    boolean isPurchased = activity.getSharedPreferences("My_Preferences", 0).getBoolean("isPurchased", false);
                    int interstial_ad_interval = PreferenceStore.getAppSettings(activity).getData().getInterstial_ad_interval();
                    // Needs the ad flag equal to 1, no purchase, and adCount a multiple of the
                    // interval. With interval 3, loads happen at counts 0, 3, 6. A zero interval
                    // makes the modulo throw ArithmeticException. Each such tap advances the count.
                    if (interstital_ad != 1 || isPurchased || AdLoader2.adCount++ % interstial_ad_interval != 0) {
                        return;
                    }
                    // This request goes straight to InterstitialAd.load, not through AdLoader2,
                    // and NormalInterstitialCallback receives the result.
                    InterstitialAd.load(activity, PreferenceStore.getAppSettings(activity).getData().getInterstital_ad_id(), new AdRequest.Builder().build(), new NormalInterstitialCallback(activity));
                    return;
                }
                return;
            }
            case 3: {
                // Request code 1 identifies this result, and showAppOpenAd is cleared once the
                // server list has been opened.
                activity.startActivityForResult(new Intent(activity, ServersActivity.class), 1);
                MainActivity.showAppOpenAd = false;
                return;
            }
            default: {
                activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                return;
            }
        }
    }
}
