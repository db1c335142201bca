/*
 * Drives MainActivity through connecting and disconnecting on Robolectric. setUp saves the replies
 * and a selected server. A button tap makes MainActivity send service intents, which
 * startService() and deliverStop() hand to V2rayVPNService by hand. AppHost.run() then advances
 * time so dialogs, buttons, texts and VpnState can be checked.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.v2ray.services.V2rayVPNService;

import app.core.CoreRunner;
import app.vpn.VpnCommand;
import app.vpn.VpnConfig;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Connect, disconnect and reconnect from the main screen through V2rayVPNService. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * Server config with a socks inbound on port 2080, a policy holding only an old key, and a
     * tagged proxy outbound with one vnext server on port 443. configFromVnextAndServersOutbounds
     * checks what connect() makes of each part.
     */
    static final String VNEXT = "{\"inbounds\":[{\"protocol\":\"socks\",\"port\":2080}],\"policy\":{\"old\":1},"
            + "\"outbounds\":[{\"tag\":\"proxy\",\"settings\":{\"vnext\":[{\"address\":\"10.0.0.5\",\"port\":443}]}}]}";
    /**
     * Same values as View.VISIBLE and View.GONE. connected() adds two visibilities and expects 16,
     * meaning both buttons are gone.
     */
    static final int VISIBLE = 0, GONE = 8;
    Application app;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.saveReplies(app);
        // VpnState and CoreRunner are static, so a state, config or running core left by an
        // earlier test is cleared before each one.
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        VpnState.currentConfig = null;
        CoreRunner.stop();
        // Robolectric's default is consent missing.
        ShadowVpnService.setPrepareResult(null);
        server(VNEXT);
    }

    void server(String config) {
        // Writes the selected server's keys under the names MainActivity reads, including severID
        // as it stands. commit() makes them visible before the activity is built.
        app.getSharedPreferences("My_Preferences", 0).edit().putString("serverName", "Germany")
                .putString("serverFlag", "http://127.0.0.1:8080/flags/de.png")
                .putString("serverConfig", config).putInt("severID", 1).commit();
    }

    MainActivity main() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Hands the service the intent MainActivity sent, as the host would. */
    V2rayVPNService startService() {
        Intent sent = shadowOf(app).getNextStartedService();
        // A missing intent or a different command fails the test here, before any service exists.
        assertEquals(VpnCommand.START_SERVICE, sent.getSerializableExtra("COMMAND"));
        return Robolectric.buildService(V2rayVPNService.class, sent).create().startCommand(0, 1).get();
    }

    void deliverStop(V2rayVPNService service) throws Exception {
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(VpnCommand.STOP_SERVICE, sent.getSerializableExtra("COMMAND"));
        // Start id 2 follows the 1 used in startService(). run(100) lets the resulting state
        // change reach MainActivity.
        service.onStartCommand(sent, 0, 2);
        AppHost.run(100);
        assertEquals(VpnStatus.V2RAY_DISCONNECTED, VpnState.connectionState);
        assertEquals(VISIBLE, main.connectButton.getVisibility());
    }

    V2rayVPNService connected() throws Exception {
        main.connectButton.performClick();
        assertTrue(main.connectingDialog.isShowing());
        assertEquals(VISIBLE, main.disconnectedButton.getVisibility());
        V2rayVPNService service = startService();
        // 3.5 s of virtual time lets the connecting dialog close and the connected button show.
        AppHost.run(3500);
        assertFalse(main.connectingDialog.isShowing());
        assertEquals(VISIBLE, main.connectedButton.getVisibility());
        assertEquals(2 * GONE, main.connectButton.getVisibility() + main.disconnectedButton.getVisibility());
        return service;
    }

    @Test
    public void configFromVnextAndServersOutbounds() throws Exception {
        // A selected app stored here shows up in the config's blockedApps.
        app.getSharedPreferences("MyPrefs", 0).edit().putStringSet("selectedApps", java.util.Collections.singleton("a.b")).commit();
        // connect() is called without a tap. The start intent it sends is only peeked at later and
        // never delivered.
        main().connect();
        VpnConfig config = VpnState.currentConfig;
        assertEquals(2080, config.localSocksPort);
        assertEquals("10.0.0.5:443 Germany [a.b]", config.serverAddress + ":" + config.serverPort + " " + config.remark + " " + config.blockedApps);
        JSONObject json = new JSONObject(config.fullJsonConfig);
        // connect() adds a level 8 with connIdle 300, drops the old policy key, and adds stats
        // with traffic stats turned on.
        assertEquals(300, json.getJSONObject("policy").getJSONObject("levels").getJSONObject("8").getInt("connIdle"));
        assertFalse(json.getJSONObject("policy").has("old"));
        assertTrue(json.has("stats") && config.enableTrafficStats);
        assertEquals(config.fullJsonConfig, ((VpnConfig) shadowOf(app).peekNextStartedService().getSerializableExtra("V2RAY_CONFIG")).fullJsonConfig);

        // Back to disconnected with no selected apps, then a config with only an http inbound and
        // a servers outbound.
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        app.getSharedPreferences("MyPrefs", 0).edit().clear().commit();
        main.serverConfig = "{\"inbounds\":[{\"protocol\":\"http\",\"port\":8118}],"
                + "\"outbounds\":[{\"settings\":{\"servers\":[{\"address\":\"h.example\",\"port\":8443}]}}]}";
        main.connect();
        config = VpnState.currentConfig;
        // With no socks inbound the local port falls back to 10808. The address comes from the
        // servers list, and blockedApps is null when nothing was selected.
        assertEquals(10808, config.localSocksPort);
        assertEquals("h.example:8443 null", config.serverAddress + ":" + config.serverPort + " " + config.blockedApps);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void connectReachesConnectedAndShowsFigures() throws Exception {
        // One selected package is the app itself and one is not installed; only the installed one
        // reaches the service's disallowedApps.
        app.getSharedPreferences("MyPrefs", 0).edit().putStringSet("selectedApps", new java.util.HashSet<>(Arrays.asList(app.getPackageName(), "not.installed"))).commit();
        main();
        V2rayVPNService service = connected();
        assertEquals(Arrays.asList(app.getPackageName()), service.disallowedApps);
        // After the next update, 2048 downlink bytes show as 2.00 KB and 512 uplink bytes show as
        // 512 B.
        CoreRunner.controller.addTraffic("proxy", "downlink", 2048);
        CoreRunner.controller.addTraffic("proxy", "uplink", 512);
        AppHost.run(1500);
        // 3.5 s in connected() plus 1.5 s here gives the five seconds shown.
        assertEquals("Connection time: 00:00:05", main.durationText.getText().toString());
        assertEquals("2.00 KB 512 B", main.downloadText.getText() + " " + main.uploadText.getText());
        assertEquals(main.getString(R.string.tap_to_disconnect), main.statusText.getText().toString());
        // A non-null headline view means a native ad was bound to the template.
        assertNotNull(((TemplateView) main.findViewById(R.id.my_template)).headlineView);
        AppHost.assertBannerBelow(main.findViewById(R.id.my_template), main.findViewById(R.id.banner_container));
    }

    @Test
    public void consentMissingAsksTheLauncher() throws Exception {
        // A non-null prepare intent means consent is missing, so a tap asks for it instead of
        // starting the service.
        ShadowVpnService.setPrepareResult(new Intent("CONSENT"));
        main();
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Each answer gets its own toast, and
        // neither starts the service.
        for (int result : new int[]{-1, 0}) {
            main.connectButton.performClick();
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals("CONSENT", asked.getAction());
            shadowOf(main).receiveResult(asked, result, null);
            assertEquals(result == -1 ? "Permission granted please click again on connection button" : "Permission not granted.",
                    ShadowToast.getTextOfLatestToast());
        }
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void disconnectThroughConfirmDialog() throws Exception {
        main();
        V2rayVPNService service = connected();
        // The tap first shows a loading dialog. After 100 ms that dialog has closed and the
        // confirm dialog is the latest one.
        main.connectedButton.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppHost.run(100);
        assertFalse(loading.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog the no button is the one that disconnects: it closes the dialog, clears
        // currentConfig and sends the stop command.
        confirm.findViewById(R.id.noButton).performClick();
        assertFalse(confirm.isShowing());
        assertNull(VpnState.currentConfig);
        deliverStop(service);
        assertFalse(CoreRunner.isRunning());
        assertEquals(GONE, main.connectedButton.getVisibility());
    }

    @Test
    public void reconnectOnConnectAgain() throws Exception {
        // Ads off (purchased): the connecting dialog still closes.
        app.getSharedPreferences("My_Preferences", 0).edit().putBoolean("isPurchased", true).commit();
        main();
        V2rayVPNService service = connected();
        // With isPurchased set no native ad is bound, so the headline view stays null.
        assertNull(((TemplateView) main.findViewById(R.id.my_template)).headlineView);
        // This is the same broadcast ResultCallback sends, and MainActivity answers it with an
        // offer dialog.
        app.sendBroadcast(new Intent("connectAgain"));
        AppHost.run(100);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(0x7f120020), ((TextView) offer.findViewById(R.id.speedtest_button)).getText().toString());
        offer.findViewById(R.id.yes_button).performClick();
        assertFalse(offer.isShowing());
        assertEquals("Connecting again !!!", ShadowToast.getTextOfLatestToast());
        // Yes first stops the running service. After one more second the connecting dialog shows
        // again and a second start command arrives.
        deliverStop(service);
        AppHost.run(1000);
        assertTrue(main.connectingDialog.isShowing());
        startService();
        AppHost.run(3500);
        assertFalse(main.connectingDialog.isShowing());
        assertEquals(VpnStatus.V2RAY_CONNECTED, VpnState.connectionState);
    }

    @Test
    public void leavingWhileConnectingStops() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.connectButton.performClick();
        V2rayVPNService service = startService();
        // Pausing while the connect attempt runs closes the dialog, shows a toast, clears the
        // config and sends the stop command.
        controller.pause();
        assertFalse(main.connectingDialog.isShowing());
        assertEquals("Disconnected cause you closed the app", ShadowToast.getTextOfLatestToast());
        assertNull(VpnState.currentConfig);
        deliverStop(service);
        assertEquals(GONE, main.disconnectedButton.getVisibility());
    }

    @Test
    public void invalidConfigEndsTheAttempt() throws Exception {
        // With a config that is not JSON, the attempt ends without starting a service and the
        // screen returns to disconnected.
        server("{not json");
        main().connectButton.performClick();
        AppHost.run(3500);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(VpnState.currentConfig);
        assertFalse(main.connectingDialog.isShowing());
        assertEquals(VISIBLE, main.connectButton.getVisibility());
        assertEquals(GONE, main.disconnectedButton.getVisibility());
        assertEquals(main.getString(R.string.network_disconnected), main.statusText.getText().toString());

        // A config the core refuses: the service goes foreground before it stops itself.
        VpnConfig refused = new VpnConfig();
        refused.fullJsonConfig = "{}";
        // Built from an intent made by hand rather than one MainActivity sent, so only the
        // service's own handling is tested.
        V2rayVPNService service = Robolectric.buildService(V2rayVPNService.class, new Intent()
                .putExtra("COMMAND", VpnCommand.START_SERVICE).putExtra("V2RAY_CONFIG", refused)).create().startCommand(0, 1).get();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Even a refused config leaves the shared state disconnected.
        assertEquals(VpnStatus.V2RAY_DISCONNECTED, VpnState.connectionState);
    }
}
