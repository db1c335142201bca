/*
 * Shows the apps returned by a launcher query in a RecyclerView through AppBlockManager, with
 * back, select-all and deselect-all buttons, each handled by SplitTunnelClickListener under its
 * own code 0, 1 or 2. A banner loads only while the VPN state is V2RAY_CONNECTED.
 */
package com.sellerix.rojovpn.Views;

import app.adapters.AppBlockManager;

import base.BaseActivity;

import app.ads.AdLoader2;
import app.ads.PreferenceStore;

import app.listeners.SplitTunnelClickListener;

import app.util.ActivityStyler;

import app.vpn.VpnState;
import app.vpn.VpnStatus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.R;

import java.util.List;

public class SplitTunnelingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public PackageManager packageManager;
    public List installedApps;
    public RecyclerView appList;
    public Button selectAllButton;
    public Button deselectAllButton;
    public ImageView backButton;
    public TextView titleView;
    public AppBlockManager appAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_tunneling);
        appList = findViewById(R.id.app_recycler);
        selectAllButton = findViewById(R.id.select_all);
        deselectAllButton = findViewById(R.id.deselect_all);
        titleView = findViewById(R.id.title_text);
        backButton = findViewById(R.id.back);
        packageManager = getPackageManager();
        // MAIN with LAUNCHER matches activities shown in the launcher; queryIntentActivities
        // returns one ResolveInfo per matching activity, so an app with two launcher entries
        // appears twice and an app with none is absent.
        Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        installedApps = packageManager.queryIntentActivities(launcherIntent, 0);
        titleView.setText("Split Tunneling");
        backButton.setOnClickListener(new SplitTunnelClickListener(this, 0));
        selectAllButton.setOnClickListener(new SplitTunnelClickListener(this, 1));
        deselectAllButton.setOnClickListener(new SplitTunnelClickListener(this, 2));
        // Built after the query, since it takes the result list and the PackageManager as inputs.
        appAdapter = new AppBlockManager(installedApps, packageManager, this);
        appList.setAdapter(appAdapter);
        ActivityStyler.setStatusBarMargin(this);
        MainActivity.showAppOpenAd = false;
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            LinearLayout bannerLayout = findViewById(R.id.split_banner);
            AppSettingsModel appSettings = PreferenceStore.getAppSettings(this);
            // Uses banner_ad_id2, the same setting ServersActivity uses for its banner.
            AdLoader2.loadBanner(this, bannerLayout, appSettings.getData().getBanner_ad_id2());
        }
    }
}
