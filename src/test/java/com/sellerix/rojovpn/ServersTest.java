/*
 * Drives ServersActivity with the saved API replies and reads its two RecyclerViews through rows()
 * and its server list through pings(). Network work is waited on by await(), which advances with
 * AppHost.run(100) up to 1000 times. Tests that start a local HTTP server on port 8080 keep its
 * shutdown in stop, so tearDown frees the port even after a failure. Picking a server finishes the
 * activity with RESULT_OK and the chosen Post's name, flag, config and id as extras, which
 * assertReturned compares with the activity's own list.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PreferenceStore;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

import com.google.android.gms.ads.AdView;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.Views.ServersActivity;
import com.sellerix.rojovpn.Views.SubscriptionActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The servers screen: its two lists, refresh (button and swipe) and the three ways to pick a server. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    /**
     * Pings in id order as pings() formats them. A saving refresh stores exactly these; after
     * measuring, the shown list differs from them.
     */
    private static final String API_PINGS = "Germany=45,Netherlands=60,United States=120,Japan=80";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null unless the test starts a server.
     */
    private Runnable stop;

    @Before
    public void setUp() throws Exception {
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        // Writes the saved replies back to the preferences before each test.
        AppHost.saveReplies(app);
    }

    @After
    public void tearDown() {
        if (stop != null) {
            stop.run();
        }
    }

    @Test
    public void freeListKeepsStoredOrderPaidListSortsByPingAndBackCloses() throws Exception {
        // Reversing the stored list shows that the free list keeps stored order (Japan before
        // Germany) while the paid list is sorted by ping ascending (60 before 120).
        JSONArray posts = new JSONObject(AppHost.data("servers.json")).getJSONArray("posts");
        JSONArray reversed = new JSONArray();
        for (int i = posts.length() - 1; i >= 0; i--) {
            reversed.put(posts.get(i));
        }
        saveList(reversed.toString());
        ServersActivity a = open();
        assertEquals("Japan 80 ms,Germany 45 ms", rows(a.freeServersView));
        assertEquals("Netherlands 60 ms,United States 120 ms", rows(a.paidServersView));
        // Not connected: no interstitial dialog, no banner.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // No children while disconnected, unlike the connected test, where this view holds a
        // loaded AdView.
        assertEquals(0, ((ViewGroup) a.findViewById(0x7f090137)).getChildCount());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshFetchesPingsShowsSavesWhenAskedAndSwipeRefreshes() throws Exception {
        // An empty stored list, so any rows must come from the refresh.
        saveList("[]");
        apiserver.ApiServer api = apiserver.ApiServer.start(8080);
        // Saved so tearDown stops the server even if an assertion fails.
        stop = api::stop;
        ServersActivity a = open();
        assertEquals("", rows(a.freeServersView));
        a.findViewById(R.id.toolbar_refresh_btn).performClick();
        // The pings queue behind a gate, after the fetch: the reply is taken and the main thread
        // goes on meanwhile.
        CountDownLatch gate = new CountDownLatch(1);
        // This task holds the serial executor for up to 5 seconds, so anything queued after it
        // waits until gate.countDown().
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A button refresh shows both the loading dialog and the layout's spinner.
        assertTrue(dialog.isShowing() && a.swipeRefresh.isRefreshing());
        assertEquals("Refreshing servers. Please wait...", ShadowToast.getTextOfLatestToast());
        // The fetched list arrives while the dialog is still up, which shows that the dialog waits
        // for the pings.
        await(() -> a.servers.size() == 4);
        assertTrue(dialog.isShowing());
        // Releasing the gate lets the queued pings run, after which the dialog closes.
        gate.countDown();
        await(() -> !dialog.isShowing());
        assertEquals("Refreshed successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(a.swipeRefresh.isRefreshing());
        assertEquals(2, a.freeServersView.getChildCount());
        assertEquals(2, a.paidServersView.getChildCount());
        // Pinged: the API's pings are replaced by measured ones; the button's refresh saves nothing.
        assertNotEquals(API_PINGS, pings(a.servers));
        // The stored list is still "[]", so this refresh wrote nothing back.
        assertEquals("[]", app.getSharedPreferences("My_Preferences", 0).getString("SERVER_LIST", null));
        ImageView flag = a.freeServersView.getChildAt(0).findViewById(R.id.server_flag_img);
        await(() -> flag.getDrawable() instanceof BitmapDrawable);

        // This refresh saves the fetched list; the store then holds the API pings, not the
        // measured ones.
        a.refreshServers(false, true);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(API_PINGS, pings(PreferenceStore.getServerList(app)));
        assertEquals(4, a.servers.size());

        Dialog last = ShadowDialog.getLatestDialog();
        // Showing an empty list first means the count after the swipe comes from the swipe's own
        // refresh.
        a.showServers(new ArrayList<>());
        swipe(a.swipeRefresh);
        assertTrue(a.swipeRefresh.isRefreshing());
        await(() -> !a.swipeRefresh.isRefreshing());
        // The swipe shows the layout's own spinner, no loading dialog.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(4, a.freeServersView.getChildCount() + a.paidServersView.getChildCount());
    }

    @Test
    public void failedRefreshTellsAndShowsTheOldList() throws Exception {
        // Answers every request with status 500 and no body (-1), so the refresh fails.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", e -> {
            e.sendResponseHeaders(500, -1);
            e.close();
        });
        server.start();
        stop = () -> server.stop(0);
        ServersActivity a = open();
        // Clears the rows, so what shows after the failure must be redrawn from the stored list.
        a.showServers(new ArrayList<>());
        a.findViewById(R.id.toolbar_refresh_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> !dialog.isShowing());
        assertEquals("Failed to refresh servers !", ShadowToast.getTextOfLatestToast());
        assertFalse(a.swipeRefresh.isRefreshing());
        assertEquals("Germany 45 ms,Japan 80 ms", rows(a.freeServersView));
    }

    @Test
    public void freeServerWhileConnectedReconnectsAndReturnsIt() throws Exception {
        // While connected, opening the screen leaves an ad dialog that has been shown and closed,
        // and loads a banner.
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTED;
        ServersActivity a = open();
        Dialog adDialog = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(adDialog));
        assertFalse(adDialog.isShowing());
        AdView banner = (AdView) ((ViewGroup) a.findViewById(0x7f090137)).getChildAt(0);
        assertTrue(banner.loaded);
        assertEquals("test-banner-ad-id2", banner.adUnitId);
        AppHost.assertBannerBelow(a.swipeRefresh, a.findViewById(0x7f090137));
        // A free server picked while connected sends the "connectAgain" broadcast, then returns
        // server 1.
        a.freeServersView.getChildAt(0).performClick();
        assertEquals("connectAgain", shadowOf(a).getBroadcastIntents().get(0).getAction());
        assertReturned(a, 1);
    }

    @Test
    public void paidServerNeedsPurchaseAdServerNeedsReward() throws Exception {
        ServersActivity a = open();
        // Child 1 (server 3) without a purchase gives a toast and the subscription screen, and the
        // activity stays open.
        a.paidServersView.getChildAt(1).performClick();
        assertEquals("You are not a premium member !", ShadowToast.getTextOfLatestToast());
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // Child 0 (server 2) shows a dialog, which is closed after 100 ms, and then the activity
        // returns server 2.
        a.paidServersView.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !a.isFinishing());
        AppHost.run(100);
        assertFalse(dialog.isShowing());
        assertReturned(a, 2);

        // After a purchase both paid rows return at once: child 1 gives server 3, and child 0
        // gives server 2 with no dialog left showing.
        app.getSharedPreferences("My_Preferences", 0).edit().putBoolean("isPurchased", true).commit();
        ServersActivity b = open();
        b.paidServersView.getChildAt(1).performClick();
        assertReturned(b, 3);
        ServersActivity c = open();
        c.paidServersView.getChildAt(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertReturned(c, 2);
    }

    private ServersActivity open() {
        return Robolectric.buildActivity(ServersActivity.class).setup().get();
    }

    private void saveList(String json) {
        app.getSharedPreferences("My_Preferences", 0).edit().putString("SERVER_LIST", json).commit();
    }

    private static String rows(RecyclerView list) {
        // "name ping" for each child that is laid out, joined with commas.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.server_name_txt)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.server_ping_txt)).getText());
        }
        return String.join(",", out);
    }

    private static String pings(List<Post> posts) {
        String[] out = new String[posts.size()];
        for (Post p : posts) {
            // Places each Post at id - 1, so ids must run from 1 to n with no gaps; otherwise an
            // index is out of bounds or an entry prints as "null".
            out[p.getId() - 1] = p.getServerName() + "=" + p.getServerPing();
        }
        return String.join(",", out);
    }

    private static void swipe(ViewGroup view) {
        // Positions are scaled by density, so the drag is 60 dp per step on any screen: down at y
        // 5, then moves of 60 dp and 120 dp, with event times 0, 1 and 2 ms.
        float dp = view.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 10, 5 + i * 60 * dp, 0));
        }
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Bounded at 1000 rounds, so a condition that never holds fails the test instead of
        // hanging it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            AppHost.run(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertReturned(ServersActivity a, int id) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // Ends with the last Post whose id matches; if none matches, the next line throws
        // NullPointerException.
        Post post = null;
        for (Post p : a.servers) {
            post = p.getId() == id ? p : post;
        }
        assertEquals(post.getServerName(), result.getStringExtra("serverName"));
        assertEquals(post.getFlagURL(), result.getStringExtra("serverFlag"));
        assertEquals(post.getV2rayConfig(), result.getStringExtra("serverConfig"));
        assertEquals(id, result.getIntExtra("severID", 0));
    }
}
