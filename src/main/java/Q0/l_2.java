/*
 * Billing-client state listener for SubscriptionActivity. When setup finishes with a result whose
 * a is 0, it launches the purchase flow for productId through the activity's billingClient. A
 * disconnect sends u_2.j to the activity's purchaseListener.
 */
package Q0;

import V0.g_2;
import V0.u_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.sellerix.rojovpn.Views.SubscriptionActivity;

/** Once billing is connected, launches the purchase flow for one product. */
public final class l_2 implements BillingClientStateListener {

    public final SubscriptionActivity activity;
    public final String productId;

    public l_2(SubscriptionActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public final void onBillingSetupFinished(g_2 billingResult) {
        g_2 result = billingResult;
        if (result.a == 0) {
            // The outcome reaches the activity's purchase listener.
            result = activity.billingClient.launchBillingFlow(activity, productId);
        }
        // Both paths reach this line, so a setup result whose a is nonzero is passed on as is,
        // with no launch.
        activity.purchaseListener.onPurchaseFailed(result);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        activity.purchaseListener.onPurchaseFailed(u_2.j);
    }
}
