// Stand-in for Play Billing's BillingClient as the subscription screen names it: billing.BillingConnector, c = startConnection.
package V0;

import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;

public class b_2 extends billing.BillingConnector {
    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, l_2 listener) {
        super(context, listener);
    }

    public void c(BillingClientStateListener cb) {
        startConnection(cb);
    }
}
