// Stand-in for Play Billing's consume (mode 0) / acknowledge (mode 4) call, run on the client's executor.
package V0;

import app.listeners.PurchaseListener;

import billing.BillingConnector;

import java.util.concurrent.Callable;

public final class o_2 implements Callable<Object> {
    public final BillingConnector client;
    public final a_2 params;
    public final PurchaseListener listener;
    public final int mode;

    public o_2(BillingConnector client, a_2 params, PurchaseListener listener, int mode) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Object call() {
        String token = params.a();
        // Any non-empty token succeeds and is settled locally, unlike Play Billing, where the Play
        // Store checks the token.
        g_2 result = token == null || token.isEmpty() ? u_2.g : u_2.i;
        if (result == u_2.i) {
            BillingConnector.settle(token, mode == 0);
        }
        client.d().post(() -> {
            switch (this.mode) {
                case 0:
                    listener.onPurchaseFailed(result);
                    break;
                default:
                    listener.onSubscribed(result);
                    break;
            }
        });
        return null;
    }
}
