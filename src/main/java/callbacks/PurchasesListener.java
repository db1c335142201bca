/*
 * Implements V0.l_2 by logging each update from its c callback: the result's a and the number of
 * purchases, with a null list counted as zero. The switch has only a default case, so every mode
 * logs the same way.
 */
package callbacks;

import android.util.Log;

import V0.g_2;

import java.util.List;

/** The splash's purchases-updated listener: the splash starts no purchase, so it only logs updates. */
public final class PurchasesListener implements V0.l_2 {

    public final int mode;

    public PurchasesListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void c(g_2 billingResult, List purchases) {
        switch (this.mode) {
            default:
                Log.d("PurchasesListener", "Purchases updated: code " + billingResult.a
                        + ", " + (purchases == null ? 0 : purchases.size()) + " purchase(s)");
                break;
        }
    }
}
