// Stand-in for the app's consent manager from the ads library glue: the activity and a once-only init flag.
package Q0;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GoogleMobileAdsConsentManager {
    public final Activity activity;
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public GoogleMobileAdsConsentManager(Activity activity) {
        this.activity = activity;
    }
}
