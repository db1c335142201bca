// Stand-in for the consent SDK's update-failure listener: logs the error.
package Q0;

import android.util.Log;

public final class p_2 {
    public final int mode;

    public p_2(int mode) {
        this.mode = mode;
    }

    public void onConsentInfoUpdateFailure(String message) {
        Log.w("Consent", "Consent info update failed: " + message);
    }
}
