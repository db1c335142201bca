// Stand-in for Play Billing's consume time-out task: tells the listener the call timed out.
package M;

import V0.s_2;
import V0.u_2;

import app.listeners.PurchaseListener;

import billing.BillingConnector;

public final class a_2 implements Runnable {
    public final BillingConnector client;
    public final PurchaseListener listener;
    public final int operation;
    public final int mode;

    public a_2(BillingConnector client, PurchaseListener listener, V0.a_2 params, int operation, int mode) {
        this.client = client;
        this.listener = listener;
        this.operation = operation;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            default:
                client.f.L(s_2.a(24, operation, u_2.k));
                listener.onPurchaseFailed(u_2.k);
                break;
        }
    }
}
