// Stand-in for the consent SDK's consent information: an update answers at once, success, ads allowed.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class zzj {
    public boolean canRequestAds;

    /**
     * Always succeeds here; onFailure is never called.
     */
    public void requestConsentInfoUpdate(Activity activity, c2.g_2 params, m0.a_2 onSuccess, Q0.p_2 onFailure) {
        canRequestAds = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }
}
