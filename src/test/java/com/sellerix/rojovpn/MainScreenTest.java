/*
 * Drives MainActivity under Robolectric and checks the saved server card, the update and notice
 * dialogs, the status views, the drawer, the premium button and the open ads. setUp clears the
 * preferences and then writes the saved API replies back, so every test starts from the same
 * APP_SETTINGS, which set() patches and open() then reads. open() builds a fresh activity, drains
 * the main looper and keeps the newest dialog in d, which shown() and the button clicks use
 * afterward. Ad behaviour is measured by counting log lines under tag "f". Static flags outlive a
 * test, so setUp resets them before each one.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import apiserver.ApiServer;
import app.ads.AdLoader2;
import app.vpn.*;
import static app.vpn.VpnStatus.*;
import static com.sellerix.rojovpn.R.id.*;
import com.google.android.gms.ads.MobileAds;
import com.sellerix.rojovpn.Views.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Main screen jobs, with the API stand-in's replies saved. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Message prefixes counted by logs(): OPEN_AD counts loaded open ads and INT_AD counts loaded
     * interstitials.
     */
    private static final String OPEN_AD = "onAdLoaded: App", INT_AD = "onAdLoaded: Normal";
    /**
     * Values that next() can return: SUB is the short class name of the subscription screen, and
     * VIEW is the prefix put before a view intent's data URI.
     */
    private static final String SUB = ".Views.SubscriptionActivity", VIEW = "android.intent.action.VIEW ";
    /**
     * Preference keys that hold the chosen server; the servers screen returns its result extras
     * under the same names, and savedServerPickerAndDrop reads them in this order.
     */
    private static final String[] KEYS = {"serverName", "serverFlag", "serverConfig", "severID"};
    private SharedPreferences prefs;
    /**
     * Null when the last open() showed no dialog; forceUpdateDialog relies on this to tell whether
     * a dialog appeared.
     */
    private Dialog d; // last dialog of the last open()

    @Before
    public void setUp() throws Exception {
        // Same file name and mode 0 as the app uses, so whatever the tests write here is what
        // MainActivity reads.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("My_Preferences", 0);
        prefs.edit().clear().commit();
        // This runs after the clear, so APP_SETTINGS exists again; set() parses that string and
        // would fail without it.
        AppHost.saveReplies(RuntimeEnvironment.getApplication());
        // These statics keep their values across tests in one JVM, so each is put back to the
        // state the tests assume.
        VpnState.connectionState = V2RAY_DISCONNECTED;
        MainActivity.showAppOpenAd = false;
        AdLoader2.adCount = 0;
        MobileAds.initialized = false;
        // Clears the logs so that logs() counts only this test's ad events.
        ShadowLog.clear();
    }

    /**
     * kv alternates key and value; set("force_update", 1, "force_version_code", 23), for example,
     * puts both into APP_SETTINGS.data and commits. A kv of odd length throws
     * ArrayIndexOutOfBoundsException when it reaches the last key.
     */
    private void set(Object... kv) throws Exception {
        JSONObject s = new JSONObject(prefs.getString("APP_SETTINGS", null));
        for (int i = 0; i < kv.length; i += 2) s.getJSONObject("data").put((String) kv[i], kv[i + 1]);
        prefs.edit().putString("APP_SETTINGS", s.toString()).commit();
    }

    private MainActivity open() {
        // Resetting first leaves d null unless this activity shows a dialog; otherwise a dialog
        // from an earlier open() would be picked up.
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start and resume; idle() then runs the work those steps posted,
        // such as showing a dialog.
        idle();
        d = ShadowDialog.getLatestDialog();
        return main;
    }

    /**
     * Runs the tasks that are due now on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // idle() after the click lets effects posted by the click handler show before the test
        // asserts.
        v.performClick();
        idle();
    }

    private void buy(boolean b) {
        prefs.edit().putBoolean("isPurchased", b).commit();
    }

    /**
     * Returns null when nothing was started, the short class name for an explicit intent, or VIEW
     * followed by the data URI for an implicit one. Each call takes one started intent off the
     * queue.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : VIEW + i.getData();
    }

    private static long logs(String msg) {
        // Counts the messages under tag "f" logged since the ShadowLog.clear() in setUp.
        return ShadowLog.getLogsForTag("f").stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    /**
     * Looks only at direct children. With text null it returns the first ImageButton, which is how
     * the toolbar's navigation button is found; otherwise it returns the first TextView whose text
     * matches exactly, or null if none does.
     */
    private static View find(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (text == null ? v instanceof ImageButton : v instanceof TextView && text.equals(t(v))) return v;
        }
        return null;
    }

    private static String t(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Title, ok visibility, cancel visibility and cancelability; "Notice 8 0 false", for example,
     * means ok is GONE (8), cancel is VISIBLE (0) and the dialog can't be cancelled. Needs d to be
     * non-null.
     */
    private String shown() {
        return t(d.findViewById(dialog_title)) + " " + d.findViewById(ok_button).getVisibility() + " "
                + d.findViewById(cancel_button).getVisibility() + " " + shadowOf(d).isCancelable();
    }

    private static void waitFlag(MainActivity main) throws Exception {
        // Polls up to 100 times, with AppHost.run(100) each round, until the flag loaded from its
        // URL shows as a BitmapDrawable.
        for (int i = 0; i < 100 && !(main.serverFlagImage.getDrawable() instanceof BitmapDrawable); i++) AppHost.run(100);
        assertTrue(main.serverFlagImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void savedServerPickerAndDrop() throws Exception {
        // Port 0 takes any free port, and the flag URLs are built from api.port().
        ApiServer api = ApiServer.start(0);
        try {
            String flags = "http://127.0.0.1:" + api.port() + "/flags/";
            // The server is stored before open(), so MainActivity has to restore it at startup.
            prefs.edit().putString("serverName", "Germany").putString("serverFlag", flags + "de.png")
                    .putString("serverConfig", "{}").putInt("severID", 1).commit();
            MainActivity main = open();
            assertEquals("Germany", t(main.serverNameText));
            waitFlag(main);

            // Tapping the card starts ServersActivity for a result with request code 1, as the
            // next assertion checks.
            click(main.serverCard);
            ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(".Views.ServersActivity 1", req.intent.getComponent().getShortClassName() + " " + req.requestCode);
            // Clearing the image makes waitFlag prove that the France flag was loaded, rather than
            // passing on the Germany flag left in place.
            main.serverFlagImage.setImageDrawable(null);
            shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("serverName", "France")
                    .putExtra("serverFlag", flags + "fr.png").putExtra("serverConfig", "cfg").putExtra("severID", 2));
            assertEquals("France", t(main.serverNameText));
            waitFlag(main);
            String saved = "";
            // Joins the four stored values with trailing spaces; the int id 2 prints as "2".
            for (String k : KEYS) saved += prefs.getAll().get(k) + " ";
            assertEquals("France " + flags + "fr.png cfg 2 ", saved);

            // With severID set to 99, the next start removes all four keys and leaves the name
            // empty.
            prefs.edit().putInt("severID", 99).commit();
            main = open();
            for (String k : KEYS) assertFalse(k, prefs.contains(k));
            assertEquals("", t(main.serverNameText));
        } finally {
            // Stops the server in finally, so its port is freed even when an assertion fails.
            api.stop();
        }
    }

    @Test
    public void forceUpdateDialog() throws Exception {
        MainActivity main = null;
        for (int k = 0; k < 3; k++) { // only force_update 1 and 23 < force_version_code
            set("force_update", k > 0 ? 1 : 0, "force_version_code", k == 1 ? 23 : 24);
            main = open();
            // k=0 sets force_update 0 and k=1 sets version code 23, and neither shows a dialog;
            // only k=2 (1 and 24) shows one, so d holds that dialog after the loop.
            assertEquals(k == 2, d != null);
        }
        // "0 0 true": with the default texts both buttons are visible and the dialog can be
        // cancelled.
        assertEquals("Update available 0 0 true", shown());
        click(d.findViewById(ok_button));
        assertEquals(VIEW + "https://example.com/app.apk", next(main));
        click(d.findViewById(cancel_button));
        // Cancel closes the dialog but leaves the activity running.
        assertFalse(d.isShowing() || main.isFinishing());

        set("force_yes_button", "", "force_no_button", "Exit");
        // An empty yes text with "Exit" as the no text: the dialog can't be cancelled, ok only
        // closes it, and the no button finishes the activity.
        main = open();
        assertFalse(shadowOf(d).isCancelable());
        click(d.findViewById(ok_button));
        assertFalse(d.isShowing());
        assertNull(next(main));
        click(d.findViewById(cancel_button));
        assertTrue(main.isFinishing());
    }

    @Test
    public void noticeDialog() throws Exception {
        set("show_dialog", 1, "show_yes_button", 0, "dialog_no_button", "Exit");
        MainActivity main = open();
        // show_yes_button 0 hides ok, and the "Exit" text makes the dialog impossible to cancel,
        // with cancel finishing the activity.
        assertEquals("Notice 8 0 false", shown());
        click(d.findViewById(cancel_button));
        assertTrue(main.isFinishing());

        set("show_yes_button", 1, "show_no_button", 0, "dialog_no_button", "Close");
        main = open();
        // Now ok is visible and cancel is GONE. performClick still fires on a gone view, so the
        // close-only behaviour of cancel is checked as well.
        assertEquals("Notice 0 8 true", shown());
        click(d.findViewById(ok_button));
        assertEquals(VIEW + "https://example.com", next(main));
        click(d.findViewById(cancel_button));
        assertFalse(d.isShowing() || main.isFinishing());

        set("dialog_link", "");
        // With an empty dialog_link, ok starts nothing.
        main = open();
        click(d.findViewById(ok_button));
        assertNull(next(main));
    }

    @Test
    public void statusAdsStartAndDrawer() {
        // Indexed by ordinal, so the order must match VpnStatus.values(). Each entry is the status
        // text, then the visibility of the connect, disconnected and connected buttons (0 VISIBLE,
        // 8 GONE).
        String[] want = {"Connecting... 8 0 8", "Connected 8 8 0", "Not connected 0 8 8"};
        MainActivity m = null;
        for (VpnStatus s : VpnStatus.values()) {
            VpnState.connectionState = s;
            m = open();
            assertEquals(want[s.ordinal()], t(m.statusText) + " " + m.connectButton.getVisibility() + " "
                    + m.disconnectedButton.getVisibility() + " " + m.connectedButton.getVisibility());
        }
        // Any open() leaves the ads library initialized and muted.
        assertTrue(MobileAds.initialized && MobileAds.appMuted);

        // Each item maps to its screen by dropping spaces; "Privacy Policy", for example, gives
        // ".Views.PrivacyPolicyActivity". The drawer must be GONE again before each round, so
        // picking an item has to hide it.
        String[] items = {"About", "Privacy Policy", "Speed Test", "Split Tunneling"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(View.GONE, m.navigationView.getVisibility());
            click(find(m.toolbar, null));
            assertEquals(View.VISIBLE, m.navigationView.getVisibility());
            click(find(m.navigationView, items[i]));
            assertEquals(".Views." + items[i].replace(" ", "") + "Activity", next(m));
        }
    }

    @Test
    public void premiumButtonAndWelcome() throws Exception {
        MainActivity main = open();
        // No toast while the user has not bought; the welcome toast is checked after a purchase at
        // the end.
        assertNull(ShadowToast.getTextOfLatestToast());
        // While disconnected the button goes straight to the subscription screen with no ad.
        click(main.menuButton);
        assertEquals(SUB, next(main));
        VpnState.connectionState = V2RAY_CONNECTED;
        // Indexed by tap, and want[0] is unused. While connected, taps 1, 3 and 5 each log an
        // interstitial, so the count runs 1, 1, 2, 2, 3.
        long[] want = {0, 1, 1, 2, 2, 3};
        for (int tap = 1; tap <= 5; tap++) {
            click(main.menuButton);
            assertEquals(SUB, next(main));
            assertEquals("tap " + tap, want[tap], logs(INT_AD));
        }
        set("interstital_ad", 0);
        // Taps 0 and 1 run with the ad setting off, and taps 2 and 3 with it on but with
        // isPurchased true, so none of the four adds to the count of 3.
        for (int tap = 0; tap < 4; tap++) {
            if (tap == 2) set("interstital_ad", 1);
            buy(tap > 1);
            click(main.menuButton);
        }
        assertEquals(3, logs(INT_AD));

        // isPurchased is still true from the last tap, which gives the welcome toast.
        open();
        assertEquals("Welcome ! Premium Member", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appOpenAdOnStart() throws Exception {
        for (int k = 0; k < 4; k++) { // flag unset; disconnected; app_open_ad 0; purchased
            // Each round removes one condition: k=0 leaves showAppOpenAd false, k=1 is
            // disconnected, k=2 sets app_open_ad 0 and k=3 has bought. No round logs an open ad.
            MainActivity.showAppOpenAd = k > 0;
            VpnState.connectionState = k == 1 ? V2RAY_DISCONNECTED : V2RAY_CONNECTED;
            set("app_open_ad", k == 2 ? 0 : 1);
            buy(k == 3);
            open();
        }
        assertEquals(0, logs(OPEN_AD));

        buy(false);
        MainActivity.showAppOpenAd = true;
        // One controller is kept so the same activity goes through repeated stop and restart
        // cycles.
        var c = Robolectric.buildActivity(MainActivity.class).setup();
        for (int n = 1; n <= 3; n++) {
            idle();
            // n=1 gives 1 ad after the first start and n=2 gives 2 after one restart. Before the
            // last restart the About screen is opened, and the count stays at 2.
            assertEquals(Math.min(n, 2), logs(OPEN_AD));
            if (n == 2) {
                click(find(c.get().navigationView, "About"));
                AppHost.startNext(c.get());
            }
            // A full background and foreground cycle reaches the open-ad check again on the next
            // resume.
            c.pause().stop().restart().resume();
        }
    }
}
