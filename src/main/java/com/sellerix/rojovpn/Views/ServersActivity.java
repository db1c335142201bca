/*
 * Lists servers in two RecyclerViews, free and paid, and decides what a tap on a server does.
 * onCreate shows the stored list at once, and refreshServers queues ServerFetchRunnable in the
 * background, while showServers rebuilds both lists from whatever list it is given. Both adapters
 * share clickListener, and selectServer either opens the subscription screen, routes the choice
 * through a rewarded-ad step, or returns the server through setResult and finish. While the VPN
 * state is V2RAY_CONNECTED, onCreate also loads an interstitial and a banner.
 */
package com.sellerix.rojovpn.Views;

import adapters.ServerAdapter;

import base.BaseActivity;

import common.DialogAdCallback;

import comparators.PostComparator;

import handlers.RefreshListener;

import app.ads.AdLoader2;
import app.ads.PreferenceStore;
import app.ads.RewardedLoadCallback;

import app.listeners.ServerFetchRunnable;
import app.listeners.ServersClickListener;

import results.ResultCallback;

import app.util.ActivityStyler;

import app.vpn.VpnState;
import app.vpn.VpnStatus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.common.internal.B_2;
import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServersActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Cleared and refilled by each showServers call, so the adapters see the latest split.
     */
    public final ArrayList<Post> freeServers = new ArrayList<>();
    public final ArrayList<Post> paidServers = new ArrayList<>();
    public RecyclerView freeServersView;
    public RecyclerView paidServersView;
    /**
     * Key of the purchase flag in the My_Preferences file; selectServer also reads it once under
     * the literal name isPurchased.
     */
    public final String purchasedKey = "isPurchased";
    public final B_2 clickListener = new B_2(this, 22);
    public SwipeRefreshLayout swipeRefresh;
    public Dialog loadingDialog;
    public List<Post> servers;

    /**
     * Three outcomes, chosen by isPaid, showAds and the purchase flag: isPaid 1, not purchased and
     * showAds not 1 opens SubscriptionActivity; any server with showAds 1 goes through the ad
     * step, even for buyers; everything else is returned at once. Example: isPaid 1, purchased,
     * showAds 0 takes the last branch.
     */
    public static void selectServer(ServersActivity activity, Post post) {
        int isPaid = post.getIsPaid();
        int serverId = post.getId();
        // Paid servers are only open to buyers unless they show ads
        if (isPaid == 1 && 
            !activity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE).getBoolean(activity.purchasedKey, false) && 
            post.getShowAds() != 1) {
            
            Toast.makeText(activity, "You are not a premium member !", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, SubscriptionActivity.class));
            
        } else if (post.getShowAds() == 1) {
            
            // Same four extras as the direct branch, under the same keys including severID, so the
            // receiving side reads one format.
            Intent serverIntent = new Intent();
            serverIntent.putExtra("serverName", post.getServerName());
            serverIntent.putExtra("serverFlag", post.getFlagURL());
            serverIntent.putExtra("serverConfig", post.getV2rayConfig());
            serverIntent.putExtra("severID", serverId);

            // Shown while the ad step runs; dismisser holds this dialog.
            Dialog loadingDialog = new Dialog(activity);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.settings_layout_back);
            loadingDialog.show();

            ResultCallback callback = new ResultCallback(5, activity, serverIntent);
            DialogAdCallback dismisser = new DialogAdCallback(activity, loadingDialog, 0);
            
            int rewardAd = PreferenceStore.getAppSettings(activity).getData().getReward_ad();
            SharedPreferences prefs = activity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE);
            boolean isPurchased = prefs.getBoolean("isPurchased", false);

            // The rewarded ad is requested only when reward_ad is 1 and the purchase flag is
            // false; a buyer, or settings with reward_ad not 1, take the path that skips the ad.
            if (rewardAd == 1 && !isPurchased) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity,
                        PreferenceStore.getAppSettings(activity).getData().getReward_ad_id(),
                        adRequest, new RewardedLoadCallback(activity, callback, dismisser));
            } else {
                // No rewarded ad to watch: the server is returned at once.
                dismisser.onLoadSucceeded();
                callback.onRewardEarned();
            }
        } else {
            // connectAgain is broadcast only while connected, before the new server goes back to
            // the caller.
            if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                activity.sendBroadcast(new Intent("connectAgain"));
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("serverName", post.getServerName());
            resultIntent.putExtra("serverFlag", post.getFlagURL());
            resultIntent.putExtra("serverConfig", post.getV2rayConfig());
            resultIntent.putExtra("severID", serverId);
            // setResult only reaches a caller that started this screen for a result; finish then
            // closes the list.
            activity.setResult(RESULT_OK, resultIntent);
            activity.finish();
        }
    }

    /**
     * The dialog and toast are made only when the spinner is not already showing, so a repeat call
     * during a refresh adds no second dialog and loadingDialog keeps the earlier one, yet the
     * fetch is queued on every call. fromUser and saveResult are handed to ServerFetchRunnable
     * unchanged.
     */
    public final void refreshServers(boolean fromUser, boolean saveResult) {
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
            loadingDialog = new Dialog(ServersActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.settings_layout_back);
            TextView message = loadingDialog.findViewById(R.id.loading_msg);
            message.setText(R.string.loading_servers);
            // Not cancelable, so it stays on screen until code dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            Toast.makeText(ServersActivity.this, "Refreshing servers. Please wait...", Toast.LENGTH_SHORT).show();
        }
        AsyncTask.execute(new ServerFetchRunnable(this, fromUser, saveResult));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        freeServersView = findViewById(R.id.free_recyclerview);
        paidServersView = findViewById(R.id.paid_recyclerview);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title_text);
        swipeRefresh = findViewById(R.id.swipelayout);
        titleView.setText(R.string.servers);
        backButton.setOnClickListener(new ServersClickListener(this, 0));
        findViewById(R.id.toolbar_refresh_btn).setOnClickListener(new ServersClickListener(this, 1));
        // The stored list is shown first, so the screen fills without waiting for the network.
        servers = PreferenceStore.getServerList(this);
        showServers(servers);
        ActivityStyler.setStatusBarMargin(this);
        MainActivity.showAppOpenAd = false;
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            AppSettingsModel appSettings = PreferenceStore.getAppSettings(this);
            Dialog adLoadingDialog = new Dialog(ServersActivity.this);
            adLoadingDialog.setContentView(R.layout.loading_layout);
            // Back cannot close this dialog while the interstitial loads.
            adLoadingDialog.setCancelable(false);
            adLoadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.settings_layout_back);
            adLoadingDialog.show();
            AdLoader2.loadInterstitial(this, appSettings.getData().getInterstital_ad_id5(), new B_2(adLoadingDialog, 21));
        }
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 18));
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            LinearLayout adLayout = findViewById(R.id.servers_banner);
            AppSettingsModel appSettings = PreferenceStore.getAppSettings(this);
            AdLoader2.loadBanner(this, adLayout, appSettings.getData().getBanner_ad_id2());
        }
    }

    /**
     * Splits by getIsPaid: 0 is free, any other value is paid. Paid servers are sorted with
     * PostComparator(3), while free ones keep the order of serverList. New adapters are made on
     * each call, mode 0 for free and 1 for paid, sharing clickListener; an empty list leaves both
     * views with empty adapters.
     */
    public final void showServers(List<Post> serverList) {
        ServerAdapter freeAdapter;
        ServerAdapter paidAdapter;
        freeServers.clear();
        paidServers.clear();
        for (Post post : serverList) {
            if (post.getIsPaid() == 0) {
                freeServers.add(post);
            } else {
                paidServers.add(post);
            }
        }
        Collections.sort(paidServers, new PostComparator(3));
        freeAdapter = new ServerAdapter(this, freeServers, clickListener, 0);
        paidAdapter = new ServerAdapter(this, paidServers, clickListener, 1);
        freeServersView.setAdapter(freeAdapter);
        paidServersView.setAdapter(paidAdapter);
    }
}
