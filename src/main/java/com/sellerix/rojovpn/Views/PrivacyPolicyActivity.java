/*
 * Shows the privacy policy text kept in the stored app settings, rendered from HTML, under a
 * toolbar with a back button; a banner ad is loaded only while the VPN state is V2RAY_CONNECTED.
 */
package com.sellerix.rojovpn.Views;

import base.BaseActivity;

import app.ads.AdLoader2;
import app.ads.PreferenceStore;

import app.listeners.BackClickListener;

import app.util.ActivityStyler;

import app.vpn.VpnState;
import app.vpn.VpnStatus;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.R;

public class PrivacyPolicyActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public ImageView backButton;
    public TextView policyText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        titleView = findViewById(R.id.title_text);
        backButton = findViewById(R.id.back);
        policyText = findViewById(R.id.policy);

        titleView.setText("Privacy Policy");
        backButton.setOnClickListener(new BackClickListener(this, 5));

        AppSettingsModel appSettings = PreferenceStore.getAppSettings(this);
        // The policy is stored as HTML; Html.fromHtml turns its tags into styled spans, so the
        // TextView shows formatting rather than raw markup.
        Spanned htmlPolicy = Html.fromHtml(appSettings.getData().getApp_privacy_policy());
        policyText.setText(htmlPolicy);

        // Ads depend on the connection state, as on the other screens here; otherwise the
        // placeholder layout stays empty.
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            LinearLayout bannerLayout = findViewById(R.id.adplaceholder);
            AdLoader2.loadBanner(this, bannerLayout, appSettings.getData().getBanner_ad_id4());
        }

        ActivityStyler.setStatusBarMargin(this);
        MainActivity.showAppOpenAd = false;
    }
}
