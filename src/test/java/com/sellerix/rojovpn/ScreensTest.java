package com.sellerix.rojovpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;


import com.sellerix.rojovpn.Views.AboutActivity;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.Views.PrivacyPolicyActivity;
import com.sellerix.rojovpn.Views.ServersActivity;
import com.sellerix.rojovpn.Views.SpeedTestActivity;
import com.sellerix.rojovpn.Views.SplashActivity;
import com.sellerix.rojovpn.Views.SplitTunnelingActivity;
import com.sellerix.rojovpn.Views.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each of the eight screens opens with its views and resources, with the API replies saved. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyScreenOpens() throws Exception {
        AppHost.saveReplies(RuntimeEnvironment.getApplication());
        Class<?>[] screens = {SplashActivity.class, MainActivity.class, ServersActivity.class,
                SubscriptionActivity.class, SpeedTestActivity.class, SplitTunnelingActivity.class,
                AboutActivity.class, PrivacyPolicyActivity.class};
        for (Class<?> type : screens) {
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            assertFalse(type.getSimpleName(), activity.isFinishing());
            assertTrue(type.getSimpleName(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }
}
