/*
 * Drives the VPN home screen: on creation it shows remotely configured update and announcement
 * dialogs, starts ad consent, restores the saved server, mirrors the current VpnState in the
 * buttons and listens for status broadcasts. Choosing a server goes through ServersActivity and
 * comes back in onActivityResult, which saves the choice to the "My_Preferences" store that
 * onCreate and connect read. connect() first needs VPN consent from VpnService.prepare, then turns
 * the saved JSON config into a VpnConfig, publishes it in VpnState.currentConfig and starts
 * V2rayVPNService. The static showAppOpenAd flag ties onResume, onStart and AboutActivity
 * together, so an app-open ad is tried on a later start and not on the first one. A visible
 * connecting dialog marks an attempt in progress, and onPause and onDestroy use it to decide
 * whether to stop the service.
 */
package com.sellerix.rojovpn.Views;

import app.ads.AppOpenAdCallback;
import app.ads.DialogDismissListener;
import app.ads.PreferenceStore;

import app.billing.PurchaseSignatureVerifier;

import app.core.CoreRunner;

import app.listeners.AdLoadRunnable;
import app.listeners.DialogButtonClickListener;
import app.listeners.DialogLinkClickListener;
import app.listeners.MainClickListener;
import app.listeners.MainDialogClickListener;
import app.listeners.PermissionResultHandler;
import app.listeners.StatusReceiver;

import app.util.ActivityStyler;

import app.vpn.VpnCommand;
import app.vpn.VpnConfig;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

import Q0.p_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.v2ray.services.V2rayVPNService;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public ImageView connectButton, connectedButton, menuButton, disconnectedButton;
    public StatusReceiver connectionReceiver , connectAgainReceiver;

    /**
     * Set by showConnectingDialog; while it is showing, onPause and onDestroy treat a connection
     * attempt as in progress.
     */
    public Dialog connectingDialog;
    /**
     * Static so other screens can clear it: onResume sets it, onStart consumes and resets it, and
     * AboutActivity sets it false. Because it starts false, the very first onStart loads no
     * app-open ad.
     */
    public static boolean showAppOpenAd;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public TextView statusText, serverNameText, labelText, versionText, emailText;
    public TextView durationText, downloadText, uploadText;
    public CardView serverCard;
    public CircleImageView serverFlagImage;

    //State
    public String serverName;
    /**
     * The server selection mirrors the "My_Preferences" store; connect() needs name, flag and
     * config all non-null before it starts the service.
     */
    public String serverFlag;
    public String serverConfig;
    public int serverId;
    /**
     * Preference key of the premium flag, read in onCreate; onStart reads the same key as a
     * literal.
     */
    public final String purchasedKey = "isPurchased";
    /**
     * Compared with the remote force_version_code, and the update dialog appears only when this
     * value is below it.
     */
    public final int currentVersionCode = 23;
    /**
     * Launches the system VPN consent screen, and PermissionResultHandler receives the outcome.
     */
    public final ActivityResultLauncher vpnPermissionLauncher;

    {
        // Registered in an instance initializer because AndroidX requires
        // registerForActivityResult before the activity is started; registering later, such as
        // from a click handler, throws.
        vpnPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultHandler(this));
    }

    /**
     * Builds a new confirmation dialog on every call; the no button gets the activity and the
     * dialog with mode 0, and the yes button gets only the dialog with mode 1.
     */
    public static void showConfirmDialog(MainActivity activity) {
        Dialog confirmDialog = new Dialog(activity);
        confirmDialog.setContentView(R.layout.activity_confirm);
        confirmDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

        AppCompatButton yesButton = confirmDialog.findViewById(R.id.yesButton);
        AppCompatButton noButton = confirmDialog.findViewById(R.id.noButton);

        yesButton.setOnClickListener(new DialogDismissListener(confirmDialog,1));
        noButton.setOnClickListener(new MainDialogClickListener(activity,confirmDialog,0));
        confirmDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, which is the code connect() uses to open
        // ServersActivity; a result with no data or not RESULT_OK, such as backing out of the
        // list, keeps the current selection.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null)
            if (requestCode == 1)
                if (resultCode == Activity.RESULT_OK) {
                    serverName = data.getStringExtra("serverName");
                    serverFlag = data.getStringExtra("serverFlag");
                    serverConfig = data.getStringExtra("serverConfig");
                    // The extra and the preference key are both spelled "severID", and onCreate
                    // reads that same spelling, so renaming only one side would lose the id and
                    // fall back to 0.
                    serverId = data.getIntExtra("severID",0);

                    // The label and flag change only when both are present, but all four values
                    // are saved below regardless.
                    if (serverName != null && serverFlag != null) {
                        serverNameText.setText(serverName);
                        Picasso.get().load(serverFlag).into(serverFlagImage);
                    }

                    //Store Server Data
                    getSharedPreferences("My_Preferences", MODE_PRIVATE).edit().putString("serverName", serverName).apply();
                    // Persisted so the next onCreate can restore the choice; each apply() writes
                    // asynchronously.
                    getSharedPreferences("My_Preferences", MODE_PRIVATE).edit().putString("serverFlag", serverFlag).apply();
                    getSharedPreferences("My_Preferences", MODE_PRIVATE).edit().putString("serverConfig", serverConfig).apply();
                    getSharedPreferences("My_Preferences", MODE_PRIVATE).edit().putInt("severID", serverId).apply();
                }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        menuButton = findViewById(R.id.menu_button);
        connectButton = findViewById(R.id.connectButton);
        connectedButton = findViewById(R.id.connectedButton);
        serverFlagImage = findViewById(R.id.server_flag);
        versionText = findViewById(R.id.main_version_text);
        emailText = findViewById(R.id.creator_email);
        labelText = findViewById(R.id.label);
        serverNameText = findViewById(R.id.server_name);
        statusText = findViewById(R.id.status_text);
        serverCard = findViewById(R.id.server_card);
        drawerLayout = findViewById(R.id.drawer_layout);
        disconnectedButton = findViewById(R.id.disconnectButton);
        durationText = findViewById(R.id.duration_text);
        downloadText = findViewById(R.id.download_text);
        uploadText = findViewById(R.id.upload_text);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        serverCard.setOnClickListener(new MainClickListener(this,3));


        AppSettingsModel appSettings = PreferenceStore.getAppSettings(MainActivity.this);
        // Update settings come from the copy PreferenceStore keeps; the dialog is built every time
        // but is shown only when the check below passes.
        int force_update = appSettings.getData().getForce_update();
        int force_version_code = appSettings.getData().getForce_version_code();
        String force_title = appSettings.getData().getForce_title();
        String force_message = appSettings.getData().getForce_message();
        String force_yes_button = appSettings.getData().getForce_yes_button();
        String force_no_button = appSettings.getData().getForce_no_button();
        String force_apk_link = appSettings.getData().getForce_apk_link();

        Dialog forceUpdatedDialog = new Dialog(this);

        forceUpdatedDialog.setContentView(R.layout.dialog_box);
        ImageView dialogIcon = forceUpdatedDialog.findViewById(R.id.dialog_icon);
        TextView dialogTitle = forceUpdatedDialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = forceUpdatedDialog.findViewById(R.id.dialog_message);

        AppCompatButton noButton = forceUpdatedDialog.findViewById(R.id.cancel_button);
        AppCompatButton yesButton = forceUpdatedDialog.findViewById(R.id.ok_button);

        forceUpdatedDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

        // A no-button labelled exactly "Exit" makes the dialog non-cancelable by back or outside
        // touch; any other label keeps the Dialog default, which is cancelable.
        if (force_no_button.equals("Exit")) {
            forceUpdatedDialog.setCancelable(false);
        }

        dialogTitle.setText(force_title);
        dialogMessage.setText(force_message);

        yesButton.setText(force_yes_button);
        noButton.setText(force_no_button);

        yesButton.setOnClickListener(new DialogLinkClickListener(this, force_yes_button, force_apk_link, forceUpdatedDialog));

        noButton.setOnClickListener(new DialogButtonClickListener(this, force_no_button, forceUpdatedDialog,0));

        // Example: force_update 1 with force_version_code 25 shows the dialog, since 23 < 25; a
        // code of 23 or less, or any force_update other than 1, leaves it hidden.
        if(force_update == 1)
            if(currentVersionCode < force_version_code){

                forceUpdatedDialog.show();
            }

        AppSettingsModel appSettingsModel = PreferenceStore.getAppSettings(MainActivity.this);

        Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_box);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        ImageView dialogIcon2 = dialog.findViewById(R.id.dialog_icon);
        TextView dialogTitle2 = dialog.findViewById(R.id.dialog_title);
        TextView dialogMessage2 = dialog.findViewById(R.id.dialog_message);

        AppCompatButton noButton2 = dialog.findViewById(R.id.cancel_button);
        AppCompatButton yesButton2 = dialog.findViewById(R.id.ok_button);

        dialogIcon2.setImageResource(R.drawable.logo_dialog);

        // A flag of 0 hides the button, and any other value, not only 1, shows it.
        yesButton2.setVisibility(appSettingsModel.getData().getShow_yes_button() == 0 ? View.GONE : View.VISIBLE);
        noButton2.setVisibility(appSettingsModel.getData().getShow_no_button() == 0 ? View.GONE : View.VISIBLE);

        dialogTitle2.setText(appSettingsModel.getData().getDialog_title());
        dialogMessage2.setText(appSettingsModel.getData().getDialog_message());

        yesButton2.setText(appSettingsModel.getData().getDialog_yes_button());
        noButton2.setText(appSettingsModel.getData().getDialog_no_button());

        // "Exit" locks the dialog and "Close" allows dismissal by back or outside touch; any other
        // label leaves the Dialog default.
        if (appSettingsModel.getData().getDialog_no_button().equals("Exit")) {
            dialog.setCancelable(false);
        } else if (appSettingsModel.getData().getDialog_no_button().equals("Close")) {
            dialog.setCancelable(true);
        }

        yesButton2.setOnClickListener(new MainDialogClickListener(this,appSettingsModel, 2));

        noButton2.setOnClickListener(new DialogButtonClickListener(this, appSettingsModel, dialog,1));


        // Only a show_dialog value of exactly 1 shows the announcement.
        if(appSettingsModel.getData().getShow_dialog() == 1)
            dialog.show();

        // The consent manager supplies the activity used for the consent request and holds the
        // atomic flag that guards Mobile Ads initialization.
        Q0.GoogleMobileAdsConsentManager googleMobileAdsConsentManager =
                new Q0.GoogleMobileAdsConsentManager(this);

        C1.q_2 paramsBuilder = new C1.q_2(1);
        c2.g_2 params =
                new c2.g_2(paramsBuilder);

        // The consent update completes asynchronously through the given callbacks, so the
        // canRequestAds check below does not wait for it and sees only what is already known.
        zzj consentInformation = zza.zza(googleMobileAdsConsentManager.activity).zzb();
        consentInformation.requestConsentInfoUpdate(googleMobileAdsConsentManager.activity, params,
                new m0.a_2(4, googleMobileAdsConsentManager, consentInformation), new p_2(24));

        // Initialize the Mobile Ads SDK only once, and only when ads may be requested
        if (consentInformation.canRequestAds() && !googleMobileAdsConsentManager.isMobileAdsInitializeCalled.getAndSet(true)) {
            MobileAds.initialize(googleMobileAdsConsentManager.activity);
            // Ads from the SDK play at zero volume and muted.
            MobileAds.setAppVolume(0.0F);
            MobileAds.setAppMuted(true);
        }

        ActivityStyler.applyStyle(this);


        // Drops a saved server that is no longer in the stored list. With nothing saved, the id
        // defaults to 0 and matches only a server whose id is 0; an empty list never matches, so
        // the saved keys are removed.
        List<Post> serverList = PreferenceStore.getServerList(MainActivity.this);
        int savedServerId = getSharedPreferences("My_Preferences", MODE_PRIVATE).getInt("severID", 0);

        boolean isMatched = false;

        for (Post sList : serverList) {
            if (sList.getId() == savedServerId) {
                isMatched = true;
                Log.d("MainActivity", "checkRemovedServers:  Matched");
            }

        }

        // Asks PreferenceStore to remove the four saved server keys before they are read back
        // below.
        if (!isMatched) {
            PreferenceStore.removeSetting(MainActivity.this, "serverName");
            PreferenceStore.removeSetting(MainActivity.this, "serverFlag");
            PreferenceStore.removeSetting(MainActivity.this, "serverConfig");
            PreferenceStore.removeSetting(MainActivity.this, "severID");

        }



        //Get Server Data
        serverName = getSharedPreferences("My_Preferences", MODE_PRIVATE).getString("serverName", null);
        serverFlag = getSharedPreferences("My_Preferences", MODE_PRIVATE).getString("serverFlag", null);
        serverConfig = getSharedPreferences("My_Preferences", MODE_PRIVATE).getString("serverConfig", null);

        // serverConfig is not checked here; connect() checks all three values before starting.
        if (serverName != null && serverFlag != null) {
            serverNameText.setText(serverName);

            Picasso.get().load(serverFlag).into(serverFlagImage);
        }

//Connection Status
        switch (VpnState.connectionState.toString()) {
            case "V2RAY_CONNECTING":
                statusText.setText(R.string.network_connecting);
                connectButton.setVisibility(View.GONE);
                disconnectedButton.setVisibility(View.VISIBLE);
                connectedButton.setVisibility(View.GONE);
                break;
            case "V2RAY_CONNECTED":
                statusText.setText(R.string.network_connected);
                connectButton.setVisibility(View.GONE);
                connectedButton.setVisibility(View.VISIBLE);
                disconnectedButton.setVisibility(View.GONE);
                break;
            case "V2RAY_DISCONNECTED":
                statusText.setText(R.string.network_disconnected);
                connectButton.setVisibility(View.VISIBLE);
                connectedButton.setVisibility(View.GONE);
                break;
        }

        //Status Receiver
        connectionReceiver = new StatusReceiver(this, 0);

        // Check Android version and use appropriate method to register the receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both receivers must be registered on every creation, because onDestroy unregisters
            // both unconditionally and unregisterReceiver throws for a receiver that was never
            // registered.
            com.google.android.gms.internal.base.zao.zaa(this, connectionReceiver, new IntentFilter("ROJO_CONNECTION_INFO"));
        } else {
            registerReceiver(connectionReceiver, new IntentFilter("ROJO_CONNECTION_INFO"));
        }

        //Connect Again
        connectAgainReceiver = new StatusReceiver(this, 1);

        // Check Android version and use appropriate method to register the receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.android.gms.internal.base.zao.zaa(this, connectAgainReceiver, new IntentFilter("connectAgain"));
        } else {
            registerReceiver(connectAgainReceiver, new IntentFilter("connectAgain"));
        }

//Toolbar menu bar
        AppCompatDelegateImpl delegateS = getDelegate();
        // Installs the toolbar as the support action bar by hand, and only when the delegate's
        // host is an Activity: it initializes the decor action bar first and throws if the window
        // decor already supplies one, so the theme must not request a window action bar.
        Object host = delegateS.mHost;
        if (host instanceof Activity) {
            delegateS.initWindowDecorActionBar();
            ActionBar actionBar = delegateS.mActionBar;
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by " + "the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set " + "windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old menu inflater and action bar are dropped before the replacement, so
            // invalidateOptionsMenu rebuilds menus against the new bar.
            delegateS.mMenuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegateS.mActionBar = null;
            if (toolbar != null) {
                // The title comes from the host activity, or from the delegate's own title
                // otherwise, and the toolbar's menu callback is routed through the window
                // callback.
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, (host = delegateS.mHost) instanceof Activity ? ((Activity) host).getTitle() : delegateS.mTitle, delegateS.mAppCompatWindowCallback);
                delegateS.mActionBar = toolbarActionBar;
                delegateS.mAppCompatWindowCallback.mActionBarCallback = toolbarActionBar.mMenuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegateS.mAppCompatWindowCallback.mActionBarCallback = null;
            }
            delegateS.invalidateOptionsMenu();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

//Navigation Menu Bar drawerLayout
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(toggle);

        ActionBarDrawerToggle.Delegate actionBarDrawerToggleDelegate;
        DrawerLayout mDrawerLayouts = toggle.mDrawerLayout;
        View drawerView = mDrawerLayouts.findDrawerWithGravity(Gravity.START);
        // Both branches use the same delegate and differ only in slider position: 0 when the start
        // drawer is absent or closed, 1 when it is open.
        if (drawerView == null || !DrawerLayout.isDrawerOpen(drawerView)) {
            actionBarDrawerToggleDelegate = toggle.mActivityImpl;
            toggle.setPosition(0f);
        } else {
            actionBarDrawerToggleDelegate = toggle.mActivityImpl;
            toggle.setPosition(1f);
        }

        View mDrawerV = mDrawerLayouts.findDrawerWithGravity(Gravity.START);
        int drawerIconResId;
        // The content description names the action a tap will take: close when the drawer is open,
        // open otherwise.
        if (mDrawerV != null && DrawerLayout.isDrawerOpen(mDrawerV)) {
            drawerIconResId = toggle.mCloseDrawerContentDescRes;
        } else {
            drawerIconResId = toggle.mOpenDrawerContentDescRes;
        }

        // The warning is logged at most once per toggle, because the flag is set after the first
        // time.
        if (!toggle.mWarnedForDisplayHomeAsUp && !actionBarDrawerToggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon"
                    + " is not visible. You may need to call"
                    + " actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.mWarnedForDisplayHomeAsUp = true;
        }

        // Applies the slider drawable and the chosen description as the up indicator.
        actionBarDrawerToggleDelegate.setActionBarUpIndicator(toggle.mSlider, drawerIconResId);



        // PermissionResultHandler also serves as the listener for drawer menu items.
        navigationView.setNavigationItemSelectedListener(new PermissionResultHandler(this));


        menuButton.setOnClickListener(new MainClickListener(this,4));


        // The premium flag defaults to false when it was never written; when it is true, a
        // greeting toast is shown on every creation.
        boolean isPurchased = MainActivity.this.getSharedPreferences("My_Preferences", MODE_PRIVATE).getBoolean(purchasedKey, false);
        if (isPurchased) {
            Toast.makeText(MainActivity.this, "Welcome ! Premium Member", Toast.LENGTH_SHORT).show();


        }


        connectButton.setOnClickListener(new MainClickListener(this,0));

        connectedButton.setOnClickListener(new MainClickListener(this,1));

        menuButton.setOnClickListener(new MainClickListener(this,2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectionReceiver);
        unregisterReceiver(connectAgainReceiver);

        //If app is closed while its connecting
        if (connectingDialog != null && connectingDialog.isShowing()) {
            // Only a connection already reported as connected is stopped here: the service
            // receives a STOP_SERVICE command and the shared config is cleared.
            Toast.makeText(MainActivity.this, "Disconnected cause you closed the app", Toast.LENGTH_SHORT).show();
            if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                Context context = getApplicationContext();
                Intent stopIntent = new Intent(context, V2rayVPNService.class);
                stopIntent.putExtra("COMMAND", VpnCommand.STOP_SERVICE);
                context.startService(stopIntent);
                VpnState.currentConfig = null;

            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        //If app is closed while its connecting
        if (connectingDialog != null && connectingDialog.isShowing()) {
            // onPause runs on any leave, so an attempt still showing its dialog is cancelled: the
            // dialog closes, the service gets STOP_SERVICE in any state, the shared config is
            // cleared and the connect button returns.
            connectingDialog.dismiss();

            Toast.makeText(MainActivity.this, "Disconnected cause you closed the app", Toast.LENGTH_SHORT).show();

            Context context = getApplicationContext();
            Intent stopIntent = new Intent(context, V2rayVPNService.class);
            stopIntent.putExtra("COMMAND", VpnCommand.STOP_SERVICE);
            context.startService(stopIntent);
            VpnState.currentConfig = null;
            connectButton.setVisibility(View.VISIBLE);
            disconnectedButton.setVisibility(View.GONE);

        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs before onResume, so the flag seen here was set by a previous onResume.
        // Leaving and coming back therefore tries one app-open ad, while a return from
        // AboutActivity, which cleared the flag, does not.
        if (showAppOpenAd) {

            AppSettingsModel appSettings = PreferenceStore.getAppSettings(MainActivity.this);
            int app_open_ad = appSettings.getData().getApp_open_ad();
            boolean isPurchased = MainActivity.this.getSharedPreferences("My_Preferences", MODE_PRIVATE).getBoolean("isPurchased", false);
            String app_open_ad_id = PreferenceStore.getAppSettings(MainActivity.this).getData().getApp_open_ad_id();
            AdRequest request = new AdRequest.Builder().build();
            // The ad loads only when all three hold: app_open_ad is 1, the user is not premium,
            // and the VPN is connected; the result goes to AppOpenAdCallback.
            if (app_open_ad == 1) {
                if (!isPurchased) {
                    if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                        AppOpenAd.load(MainActivity.this, app_open_ad_id, request, 1, new AppOpenAdCallback(MainActivity.this));
                    }

                }
            }

            // Reset whether or not an ad was requested, so each resume allows a single try.
            showAppOpenAd = false;
        }

    }

    /**
     * The disconnect was confirmed, or an attempt ended: the main screen shows disconnected.
     */
    public void onDisconnectConfirmed() {
        // Hides both the connected and the in-progress buttons and shows connect, which is the
        // same end state connect() uses when a config can't be read.
        statusText.setText(R.string.network_disconnected);
        connectButton.setVisibility(View.VISIBLE);
        connectedButton.setVisibility(View.GONE);
        disconnectedButton.setVisibility(View.GONE);
    }

    public void showConnectingDialog() {

        // The button swap to in-progress happens only from the disconnected state, while the
        // dialog below is shown in any state.
        if (VpnState.connectionState == VpnStatus.V2RAY_DISCONNECTED) {
            connectButton.setVisibility(View.GONE);
            disconnectedButton.setVisibility(View.VISIBLE);

        }

        // Each call replaces the field with a new dialog. The user can't cancel it, so it stays
        // until code dismisses it, as onPause and the failed-config path in connect() do.
        connectingDialog = new Dialog(this);

        connectingDialog.setContentView(R.layout.activity_connecting);

        connectingDialog.setCancelable(false);
        connectingDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bg_dialog));

        connectingDialog.show();
    }

    public void connect() {
        // A null intent means VPN consent is already granted; otherwise the else branch asks for
        // it.
        Intent intents = VpnService.prepare(this);

        if (intents == null) {

            // Ignores taps while connecting or connected.
            if (VpnState.connectionState != VpnStatus.V2RAY_DISCONNECTED) return;

            // Without a complete saved server, the server list opens with request code 1 and
            // onActivityResult stores the choice; this tap does not connect.
            if (serverName == null || serverFlag == null || serverConfig == null) {
                Intent intent = new Intent(MainActivity.this, ServersActivity.class);
                startActivityForResult(intent, 1);
            } else {
                // Goes on only when ActivityStyler.canConnect returns true; otherwise the tap does
                // nothing further here.
                if (ActivityStyler.canConnect(MainActivity.this, true)) {
                    showConnectingDialog();
                    Context context = getApplicationContext();
                    String remarkName = serverName;
                    String config = serverConfig;

                    // Get selected apps for VPN (null when none are selected)
                    android.content.SharedPreferences prefsMyApps = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    // The empty-set default keeps a missing key from yielding null; a non-empty
                    // set is copied, so the config gets its own list.
                    Set<String> selectedApps = prefsMyApps.getStringSet("selectedApps", new HashSet<>());

                    ArrayList<String> blockedApps = null;

                    if (!selectedApps.isEmpty()) {
                        blockedApps = new ArrayList<>(selectedApps);
                    }

                    // Build the VPN config
                    VpnConfig vpnConfig = new VpnConfig();

                    // Set remarkName from serverName
                    vpnConfig.serverAddress = "";
                    // These are the defaults until the JSON is read: blank address and port, SOCKS
                    // port 10808, no full config and no traffic stats, with the icon and name
                    // taken from VpnState.
                    vpnConfig.serverPort = "";
                    vpnConfig.localSocksPort = 10808;
                    vpnConfig.fullJsonConfig = null;
                    vpnConfig.enableTrafficStats = false;
                    vpnConfig.remark = remarkName;
                    vpnConfig.blockedApps = blockedApps;
                    vpnConfig.bypassedApps = null;
                    vpnConfig.applicationIcon = VpnState.applicationIcon;
                    vpnConfig.applicationName = VpnState.applicationName;

                    // Read ports and server address from the JSON config and enable traffic stats
                    try {
                        // Any failure to parse the string as JSON reaches the outer catch and sets
                        // vpnConfig to null, which ends the attempt.
                        JSONObject configJson = new JSONObject(config);
                        try {
                            // A missing "inbounds" array nulls the config, while errors for each
                            // single entry are swallowed. Example: inbounds
                            // [{"protocol":"socks","port":10809}] sets localSocksPort to 10809;
                            // with no socks entry it stays 10808, and a later socks entry
                            // overwrites an earlier one.
                            JSONArray inbounds = configJson.getJSONArray("inbounds");
                            for (int i = 0; i < inbounds.length(); i++) {
                                try {
                                    if (inbounds.getJSONObject(i).getString("protocol").equals("socks")) {
                                        vpnConfig.localSocksPort = inbounds.getJSONObject(i).getInt("port");
                                    }
                                } catch (Exception ignored) {
                                }
                                try {
                                    if (inbounds.getJSONObject(i).getString("protocol").equals("http")) {
                                        inbounds.getJSONObject(i).getInt("port");
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception e) {
                            Log.w(CoreRunner.class.getSimpleName(), "startCore warn => can`t find inbound port of socks5 or http.");
                            vpnConfig = null;
                        }
                        if (vpnConfig != null) {
                            try {
                                // Address and port come from the first outbound: settings.vnext[0]
                                // first, then settings.servers[0] if that path fails. If neither
                                // works, the exception reaches the outer catch and the config
                                // becomes null. getString also accepts a numeric port, so 443
                                // becomes "443".
                                vpnConfig.serverAddress = configJson.getJSONArray("outbounds").getJSONObject(0)
                                        .getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
                                        .getString("address");
                                vpnConfig.serverPort = configJson.getJSONArray("outbounds").getJSONObject(0)
                                        .getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
                                        .getString("port");
                            } catch (Exception e) {
                                vpnConfig.serverAddress = configJson.getJSONArray("outbounds").getJSONObject(0)
                                        .getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
                                        .getString("address");
                                vpnConfig.serverPort = configJson.getJSONArray("outbounds").getJSONObject(0)
                                        .getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
                                        .getString("port");
                            }
                            try {
                                // Existing policy and stats sections are removed so the versions
                                // built next replace them.
                                if (configJson.has("policy")) {
                                    configJson.remove("policy");
                                }
                                if (configJson.has("stats")) {
                                    configJson.remove("stats");
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                JSONObject policy = new JSONObject();
                                JSONObject levels = new JSONObject();
                                // The new policy gives user level "8" idle and handshake timeouts
                                // and turns on outbound uplink and downlink counters, and an empty
                                // stats object is added beside it.
                                levels.put("8", new JSONObject().put("connIdle", 300).put("downlinkOnly", 1)
                                        .put("handshake", 4).put("uplinkOnly", 1));
                                JSONObject system = new JSONObject().put("statsOutboundUplink", true)
                                        .put("statsOutboundDownlink", true);
                                policy.put("levels", levels);
                                policy.put("system", system);
                                configJson.put("policy", policy);
                                configJson.put("stats", new JSONObject());
                                // Only when the whole policy is built does the rewritten text
                                // replace config and traffic stats get enabled; a failure here
                                // keeps the original string with stats off.
                                config = configJson.toString();
                                vpnConfig.enableTrafficStats = true;
                            } catch (Exception ignored) {
                            }
                            // fullJsonConfig holds the rewritten text when the policy step worked,
                            // and the original string otherwise.
                            vpnConfig.fullJsonConfig = config;
                        }
                    } catch (Exception e) {
                        Log.e(PurchaseSignatureVerifier.class.getName(), "parseV2rayJsonFile failed => ", e);
                        vpnConfig = null;
                    }

                    // Published before the service starts and set to null on failure, so a failed
                    // attempt also clears any earlier config.
                    VpnState.currentConfig = vpnConfig;

                    if (vpnConfig != null) {
                        Intent startIntent = new Intent(context, V2rayVPNService.class);
                        startIntent.putExtra("COMMAND", VpnCommand.START_SERVICE);
                        // The config object travels in the intent as the "V2RAY_CONFIG" extra,
                        // with START_SERVICE as the command.
                        startIntent.putExtra("V2RAY_CONFIG", VpnState.currentConfig);
                        // Above API 25 the service is started through startForegroundService, the
                        // call Android 8.0 added for services that must enter the foreground;
                        // older versions use startService.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            ContextCompat.startForegroundService(context, startIntent);
                        } else {
                            context.startService(startIntent);
                        }
                    } else {
                        // A config that can't be read ends the attempt here.
                        connectingDialog.dismiss();
                        onDisconnectConfirmed();
                    }

                    Log.d("AdsManager", "startV2ray: VPN Started");

                    // The ad runnable is posted three seconds later on the calling thread's
                    // looper, whether or not the service was started.
                    Handler handler = new Handler();
                    handler.postDelayed(new AdLoadRunnable(this,0), 3000);

                }

            }
        } else {

            // Request POST_NOTIFICATIONS permission for Android 13 (TIRAMISU) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Requested with code 101; the outcome isn't awaited, and the VPN consent request
                // below goes ahead at once.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                        != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{"android.permission.POST_NOTIFICATIONS"},
                            101
                    );
                }
            }

            // prepare is called again and its intent goes to vpnPermissionLauncher, so
            // PermissionResultHandler receives the user's answer.
            Intent intent = VpnService.prepare(this);
            if (intent != null) {
                // Request VPN Permission
                vpnPermissionLauncher.launch(intent);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Arms the app-open ad for the next onStart, which happens only after the activity has
        // stopped and starts again.
        showAppOpenAd = true;
    }
}
