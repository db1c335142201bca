// Stand-in for Play Billing's service connection: tells listener m when the (in-process) connection is up.
package V0;

import android.content.ComponentName;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public final class r_2 implements android.content.ServiceConnection {
    public final billing.BillingConnector client;
    public final Object k = new Object();
    public BillingClientStateListener m;
    // Set when the client ended the connection: no more callbacks.
    public boolean l;

    public r_2(billing.BillingConnector client, BillingClientStateListener listener) {
        this.client = client;
        m = listener;
    }

    private BillingClientStateListener live() {
        synchronized (k) {
            return l ? null : m;
        }
    }

    /** The connection is up. */
    public void a() {
        // OK is reported as soon as the service connects, unlike Play Billing, which first asks
        // the service what billing it supports.
        BillingClientStateListener cb = live();
        if (cb != null) {
            client.a = 2;
            client.l = true;
            cb.onBillingSetupFinished(u_2.i);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingClientStateListener cb = live();
        if (cb != null) {
            client.a = 0;
            cb.onBillingServiceDisconnected();
        }
    }
}
