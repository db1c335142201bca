// Stand-in for the consent SDK's update-success listener (mode 4: consent manager, consent information).
package m0;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class a_2 {
    public final Object b;

    public a_2(int mode, Object a, Object b) {
        this.b = b;
    }

    public void onConsentInfoUpdateSuccess() {
        // No consent form is needed when ads may already be requested.
        Log.d("Consent", "Consent info updated, canRequestAds=" + ((zzj) b).canRequestAds());
    }
}
