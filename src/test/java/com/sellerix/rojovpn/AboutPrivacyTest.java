/*
 * Robolectric tests for AboutActivity and PrivacyPolicyActivity. reset() loads the saved settings.
 * open() builds a screen and checks its banner holder, the app-open flag and the back button. Each
 * test then compares the texts shown with the settings and repeats open() while connected.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import app.vpn.*;
import com.sellerix.rojovpn.Models.Data;
import com.sellerix.rojovpn.Views.*;
import libv2ray.Libv2ray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** About and Privacy Policy: texts from the settings, banner only while connected, back. */
@RunWith(RobolectricTestRunner.class)
public class AboutPrivacyTest {
    Data data;

    /**
     * Running both before and after each test restores the saved replies and the disconnected
     * state, since VpnState is static and would otherwise carry into other tests.
     */
    @Before
    @After
    public void reset() throws Exception {
        AppHost.saveReplies(RuntimeEnvironment.getApplication());
        data = app.ads.PreferenceStore.getAppSettings(RuntimeEnvironment.getApplication()).getData();
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the screen, checks the banner holder is empty or filled (below the content) and the app-open flag cleared, then taps back. */
    Activity open(Class<? extends Activity> type, int content, int banner, int back) {
        // Set to true first, so the check below proves that creating the screen clears it.
        MainActivity.showAppOpenAd = true;
        Activity a = Robolectric.buildActivity(type).setup().get();
        // One child in the holder means a banner was added; while disconnected the holder must
        // stay empty.
        assertEquals(VpnState.connectionState == VpnStatus.V2RAY_CONNECTED ? 1 : 0, ((ViewGroup) a.findViewById(banner)).getChildCount());
        assertFalse(MainActivity.showAppOpenAd);
        if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
            View scroll = a.findViewById(content);
            // Climbs from the content view to its nearest ScrollView ancestor, whose height
            // assertBannerBelow checks.
            while (!(scroll instanceof ScrollView)) {
                scroll = (View) scroll.getParent();
            }
            AppHost.assertBannerBelow(scroll, a.findViewById(banner));
        }
        assertFalse(a.isFinishing());
        a.findViewById(back).performClick();
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void aboutShowsSettingsVersionsAndBannerWhileConnected() {
        Activity a = open(AboutActivity.class, R.id.version_text, R.id.banner_view, R.id.back_button);
        assertEquals("About", text(a, R.id.title_text_bar));
        assertEquals("3.3", text(a, R.id.version_text));
        // The core version comes from the bundled library, so the test reads it through the same
        // call rather than comparing with a fixed string.
        assertEquals(Libv2ray.checkVersionX(), text(a, R.id.core_version_text));
        assertEquals(data.getApp_author(), text(a, R.id.app_author_text));
        assertEquals(data.getApp_email(), text(a, R.id.app_email_text));
        assertEquals(data.getApp_developed_by(), text(a, R.id.developed_by_text));
        assertEquals(data.getApp_website(), text(a, R.id.app_website_text));
        assertEquals("A V2Ray VPN client.", text(a, R.id.app_description_text).trim());
        // Switching to connected and reopening repeats every check of open() for the case with a
        // banner.
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTED;
        open(AboutActivity.class, R.id.version_text, R.id.banner_view, R.id.back_button);
    }

    @Test
    public void privacyPolicyShowsHtmlPolicyAndBannerWhileConnected() {
        Activity a = open(PrivacyPolicyActivity.class, R.id.policy, R.id.adplaceholder, R.id.back);
        assertEquals("Privacy Policy", text(a, R.id.title_text));
        // The rendered text is compared after trimming, so markup and outer whitespace do not
        // count.
        assertEquals("We keep no logs.", text(a, R.id.policy).trim());
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTED;
        open(PrivacyPolicyActivity.class, R.id.policy, R.id.adplaceholder, R.id.back);
    }
}
