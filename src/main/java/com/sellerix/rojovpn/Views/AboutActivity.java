/*
 * Fills the About screen once in onCreate: it binds the views, fills the author, email, developer,
 * website and HTML description from the app settings held by PreferenceStore, shows the core
 * library's version, requests a banner only while connected, and clears MainActivity's app-open-ad
 * flag.
 */
package com.sellerix.rojovpn.Views;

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

import androidx.appcompat.app.AppCompatActivity;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.R;

import libv2ray.Libv2ray;

public class AboutActivity extends AppCompatActivity {

    public TextView titleText , versionText , developedByText ,emailText , authorText,websiteText,descriptionText,coreVersionText;
    public ImageView backButton;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        titleText = findViewById(R.id.title_text_bar);
        backButton = findViewById(R.id.back_button);

        versionText = findViewById(R.id.version_text);
        authorText  = findViewById(R.id.app_author_text);
        emailText =  findViewById(R.id.app_email_text);
        developedByText = findViewById(R.id.developed_by_text);
        websiteText = findViewById(R.id.app_website_text);
        descriptionText = findViewById(R.id.app_description_text);
        coreVersionText = findViewById(R.id.core_version_text);
        titleText.setText("About");
        backButton.setOnClickListener(new BackClickListener(this, 4));



        // Every text except the version comes from the settings PreferenceStore returns, and a
        // null value shows as empty text.
        AppSettingsModel appSettings = PreferenceStore.getAppSettings(AboutActivity.this);
        String app_author = appSettings.getData().getApp_author();
        String app_email = appSettings.getData().getApp_email();
        String app_developed_by = appSettings.getData().getApp_developed_by();
        String app_website = appSettings.getData().getApp_website();
        String app_description_html = appSettings.getData().getApp_description();
        // The description is stored as HTML and is rendered into styled text with the one-argument
        // fromHtml.
        Spanned app_description = Html.fromHtml(app_description_html);

        // The version shown is a fixed string and is not read from the installed package.
        versionText.setText("3.3");
        authorText.setText(app_author);
        emailText.setText(app_email);
        developedByText.setText(app_developed_by);
        websiteText.setText(app_website);
        descriptionText.setText(app_description);
        // The core version is asked of the bundled libv2ray library each time the screen is
        // created.
        coreVersionText.setText(Libv2ray.checkVersionX());

        // A banner is requested only while VpnState reports connected, and it uses the third
        // banner id from settings.
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            LinearLayout adLayout = findViewById(R.id.banner_view);
            AdLoader2.loadBanner(this, adLayout, appSettings.getData().getBanner_ad_id3());
        }

        ActivityStyler.applyStyle(this);

        // Clearing the shared flag stops MainActivity's next onStart, when the user returns from
        // this screen, from loading an app-open ad.
        MainActivity.showAppOpenAd = false;

    }

}
