// Stand-in for Play Billing's broadcast manager: registers receiver d (purchases updated) and e (flow ended) on context a.
package V0;

import android.content.Context;

import billing.BillingConnector;

public final class z_2 {
    public final Context a;
    public final y_2 d;
    public final y_2 e;

    public z_2(Context context, BillingConnector client) {
        a = context;
        d = new y_2(client, BillingConnector.ACTION_PURCHASES_UPDATED);
        e = new y_2(client, BillingConnector.ACTION_FLOW_RESULT);
        d.a(context);
        e.a(context);
    }
}
