/*
 * Runs the split-tunneling screen under Robolectric and checks that the choice of apps reaches
 * MainActivity.connect. setUp registers two launcher apps, Alpha and Beta, in the shadow package
 * manager and stores "com.beta" in the "selectedApps" set of "MyPrefs" before any screen is built.
 * The tests then toggle rows and use select-all and deselect-all, reading the result as
 * VpnState.currentConfig.blockedApps. box() finds a row by its label, and connect() resets the
 * static connection state before each call. A second test checks that the banner appears only
 * while connected and that back finishes the screen.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.Views.SplitTunnelingActivity;

import app.vpn.VpnState;
import app.vpn.VpnStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Launcher apps listed with their saved choice; the choice reaches MainActivity.connect. */
@RunWith(RobolectricTestRunner.class)
public class SplitTunnelingTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        // VpnState is static, so setUp puts the state back to disconnected; otherwise each test
        // would start from the state the previous test left.
        app = RuntimeEnvironment.getApplication();
        AppHost.saveReplies(app);
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        // In Robolectric, a null prepare result means VpnService.prepare reports that no consent
        // screen is needed, so connect() can go ahead without an extra activity.
        ShadowVpnService.setPrepareResult(null);
        // commit() writes the preferences synchronously, so the screen sees them when it is
        // created; Beta therefore starts checked and Alpha unchecked, as the first test asserts.
        app.getSharedPreferences("MyPrefs", 0).edit().clear()
                .putStringSet("selectedApps", Collections.singleton("com.beta")).commit();
        // Each ResolveInfo is registered for this MAIN/LAUNCHER intent, so a query for launcher
        // activities lists Alpha and Beta next to the app's own launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String name : new String[] {"Alpha", "Beta"}) {
            ResolveInfo info = new ResolveInfo();
            // loadLabel returns nonLocalizedLabel when it is set, which gives the row text that
            // box() matches on.
            info.nonLocalizedLabel = name;
            info.activityInfo = new ActivityInfo();
            info.activityInfo.applicationInfo = new ApplicationInfo();
            // Both package fields get the same name ("com.alpha" or "com.beta"), so the same value
            // is found whichever one is read; these are the strings compared in selectedApps and
            // blockedApps.
            info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "com." + name.toLowerCase();
            info.activityInfo.name = "com." + name.toLowerCase() + ".Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
    }

    /** The check box of the row labelled name, checking label and icon on the way. */
    static CheckBox box(SplitTunnelingActivity a, String name) {
        // Only the list's current child views are searched; this works here because all three rows
        // are laid out at once.
        for (int i = 0; i < a.appList.getChildCount(); i++) {
            View row = a.appList.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.app_name)).getText().toString())) {
                assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
                return row.findViewById(R.id.app_checkbox);
            }
        }
        // A missing row fails the test with the label it was looking for.
        throw new AssertionError(name);
    }

    static List<String> connect(MainActivity main) {
        // The state is reset before every call so that each connect() acts as a fresh connection.
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        main.connect();
        // A null list means that no app is blocked; it is returned as it is.
        List<String> blocked = VpnState.currentConfig.blockedApps;
        if (blocked != null) {
            // The list is sorted in place so that the expected lists do not depend on row order.
            Collections.sort(blocked);
        }
        return blocked;
    }

    @Test
    public void rowsTogglesAndSelectAllReachConnect() throws Exception {
        SplitTunnelingActivity a = Robolectric.buildActivity(SplitTunnelingActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity gets a minimal server (one outbound entry) so that connect() has a config
        // to build on.
        main.serverName = main.serverFlag = "Germany";
        main.serverConfig = "{\"inbounds\":[],\"outbounds\":[{\"settings\":{\"servers\":[{\"address\":\"h\",\"port\":1}]}}]}";
        assertEquals("Split Tunneling", a.titleView.getText().toString());
        assertEquals(3, a.appList.getChildCount()); // with this app's own launcher entry
        assertTrue(!box(a, "Alpha").isChecked() && box(a, "Beta").isChecked());

        // Each click flips its box: Alpha becomes checked and Beta unchecked, so connect gives
        // only ["com.alpha"].
        box(a, "Alpha").performClick();
        box(a, "Beta").performClick();
        assertEquals(Collections.singletonList("com.alpha"), connect(main));
        // A new screen shows the flipped choice, which proves that each toggle is saved as soon as
        // it is made.
        SplitTunnelingActivity again = Robolectric.buildActivity(SplitTunnelingActivity.class).setup().get();
        assertTrue(box(again, "Alpha").isChecked() && !box(again, "Beta").isChecked());

        a.selectAllButton.performClick();
        assertEquals("Blocked All Apps", ShadowToast.getTextOfLatestToast());
        assertTrue(box(a, "Alpha").isChecked() && box(a, "Beta").isChecked());
        // Select-all also blocks the app's own package, and after sorting "com.sellerix.rojovpn"
        // comes after "com.beta".
        assertEquals(Arrays.asList("com.alpha", "com.beta", app.getPackageName()), connect(main));

        a.deselectAllButton.performClick();
        assertEquals("Unblocked All Apps", ShadowToast.getTextOfLatestToast());
        assertTrue(!box(a, "Alpha").isChecked() && !box(a, "Beta").isChecked());
        // Once every box is cleared, blockedApps is null rather than an empty list.
        assertNull(connect(main));
    }

    @Test
    public void bannerOnlyWhileConnectedAndBack() throws Exception {
        SplitTunnelingActivity a = Robolectric.buildActivity(SplitTunnelingActivity.class).setup().get();
        // While disconnected, this ViewGroup has no children.
        assertEquals(0, ((ViewGroup) a.findViewById(0x7f090249)).getChildCount());
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTED;
        SplitTunnelingActivity b = Robolectric.buildActivity(SplitTunnelingActivity.class).setup().get();
        // The banner is read only after AppHost.run(100), because the test expects the ad to be
        // loaded by then.
        AppHost.run(100);
        AdView banner = (AdView) ((ViewGroup) b.findViewById(0x7f090249)).getChildAt(0);
        assertTrue(banner.loaded && banner.adUnitId.equals("test-banner-ad-id2"));
        // The banner view must sit below the container that holds the app list.
        AppHost.assertBannerBelow((View) b.findViewById(R.id.app_recycler).getParent(), b.findViewById(0x7f090249));
        b.backButton.performClick();
        assertTrue(b.isFinishing());
    }
}
