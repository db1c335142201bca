/*
 * Checks start-up from two sides. First it checks MainApplication's effects: the geo files written
 * to the external "assets" folder, the VpnState name and icon, the OneSignal context, and the
 * handling of the "ROJO_CONNECTION_INFO" broadcast. Then it runs SplashActivity against a local
 * ApiServer, with no network, against a server that fails, and with purchases handed out by
 * BillingConnector. Results are read from "My_Preferences" and PreferenceStore. Time is moved
 * forward with AppHost.run or by idling the main looper.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import app.ads.PreferenceStore;
import app.vpn.*;
import apiserver.ApiServer;
import billing.BillingConnector;
import com.android.billingclient.api.Purchase;
import com.onesignal.OneSignal;
import com.sellerix.rojovpn.Views.*;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.*;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Start: MainApplication, then the splash loads both replies and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("My_Preferences", 0);

    @Before
    public void reset() {
        // The same static call sets the purchases in restoreSavesAPurchaseTheStoreHolds, so
        // calling it with nulls stops one test's purchases from reaching the next.
        BillingConnector.deliverPurchases(null, null);
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
    }

    SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void startReachesMainWithBothRepliesSaved() throws Exception {
        assertTrue(app instanceof MainApplication);
        for (String geo : new String[] {"geosite.dat", "geoip.dat"}) {
            assertTrue(geo, new File(app.getExternalFilesDir("assets"), geo).length() > 0);
        }
        assertEquals(app.getString(R.string.app_name), VpnState.applicationName);
        assertEquals(R.drawable.notify_icon, VpnState.applicationIcon);
        assertSame(app, OneSignal.context);
        app.sendBroadcast(new Intent("ROJO_CONNECTION_INFO").putExtra("STATE", VpnStatus.V2RAY_CONNECTED));
        // The receiver runs on the main looper, so the new state is only visible after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VpnStatus.V2RAY_CONNECTED, VpnState.connectionState);
        // Putting the state back to disconnected lets the splash below start from a disconnected
        // state.
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;

        // The splash loads from port 8080. The failure test also binds 8080, so the finally block
        // stops this server to free the port.
        ApiServer api = ApiServer.start(8080);
        try {
            SplashActivity splash = splash();
            // The wait is capped at 100 steps, so a splash that never finishes fails the test
            // instead of hanging it.
            for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
                AppHost.run(1000);
            }
            assertTrue(splash.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            api.stop();
        }
        // The saved server list must have as many entries as "posts" in servers.json, and the
        // saved settings must keep its app_email.
        assertEquals(new JSONObject(AppHost.data("servers.json")).getJSONArray("posts").length(),
                PreferenceStore.getServerList(app).size());
        assertEquals(new JSONObject(AppHost.data("settings.json")).getJSONObject("data").getString("app_email"),
                PreferenceStore.getAppSettings(app).getData().getApp_email());
        // The default is true, so this only passes if start-up actually wrote false.
        assertFalse(prefs.getBoolean("isPurchased", true));
    }

    @Test
    public void offlineRetriesThreeTimesThenFinishes() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        long last = SystemClock.uptimeMillis();
        // The first "No Internet" toast appears on create. Each round idles in 50 ms steps (at
        // most 5000 ms) until the next toast, which must come 3000 ± 100 ms after the one before.
        // The rounds take the count from 1 to 4, and the fourth toast is the final failure
        // message.
        for (int i = 1; i <= 3; i++) {
            assertEquals("No Internet Connection. Retrying...", ShadowToast.getTextOfLatestToast());
            for (int t = 0; t < 100 && ShadowToast.shownToastCount() == i; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(3000, SystemClock.uptimeMillis() - last, 100);
            last = SystemClock.uptimeMillis();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Unable to establish connection"));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedLoadIsToldAndBlocksNavigation() throws Exception {
        HttpServer error = null;
        // In step 0 nothing listens on 8080. In step 1 every path answers 500 with no body, since
        // a length of -1 means no response body.
        for (int step = 0; step < 2; step++) {
            if (step == 1) {
                error = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
                error.createContext("/", e -> {
                    e.sendResponseHeaders(500, -1);
                    e.close();
                });
                error.start();
            }
            SplashActivity splash = splash();
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
                AppHost.run(100);
            }
            // After the first toast, 10 more seconds pass, so any late move to the main screen
            // would have happened by the asserts.
            AppHost.run(10000);
            assertEquals("Failed to load data. Please try again later.", ShadowToast.getTextOfLatestToast());
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // A failed load must save neither the server list nor the settings.
            assertFalse(prefs.contains("SERVER_LIST") || prefs.contains("APP_SETTINGS"));
            // Resetting the toasts lets the next step's wait start again from zero.
            ShadowToast.reset();
        }
        error.stop(0);
    }

    @Test
    public void restoreSavesAPurchaseTheStoreHolds() throws Exception {
        // A purchaseState of 2 is a pending purchase in Play Billing, so restore must not mark the
        // user as purchased.
        BillingConnector.deliverPurchases(null, List.of(new Purchase("{\"purchaseState\":2}", "")));
        splash();
        // Both loads fail (no API here); their replies are taken before the test goes on.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 2; i++) {
            AppHost.run(100);
        }
        // The default is true, so the assert proves that restore wrote false.
        assertFalse(prefs.getBoolean("isPurchased", true));
        BillingConnector.deliverPurchases(null, List.of(new Purchase("{\"productId\":\"monthly_plan\"}", "")));
        splash();
        // Each splash shows two failure toasts, so the second one is done at four.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 4; i++) {
            AppHost.run(100);
        }
        assertTrue(prefs.getBoolean("isPurchased", false));
    }
}
