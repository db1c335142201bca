// Stand-in for Play Billing's acknowledge time-out task (mode 19): tells the listener the call timed out.
package n;

import V0.s_2;
import V0.u_2;

import app.listeners.PurchaseListener;

import billing.BillingConnector;

public final class j_2 implements Runnable {
    public final BillingConnector client;
    public final PurchaseListener listener;
    public final int mode;

    public j_2(BillingConnector client, PurchaseListener listener, int mode) {
        this.client = client;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            default:
                client.f.L(s_2.a(24, 3, u_2.k));
                listener.onSubscribed(u_2.k);
                break;
        }
    }
}
