// Stand-in for Play Billing's broadcast receivers: hand updated purchases or a purchase flow's end to the client's listener.
package V0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import billing.BillingConnector;

public final class y_2 extends BroadcastReceiver {
    public final BillingConnector client;
    public final String action;
    public boolean registered;

    public y_2(BillingConnector client, String action) {
        this.client = client;
        this.action = action;
    }

    public void a(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter(action);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            registered = true;
        }
    }

    public void b(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        l_2 listener = client.listener;
        if (listener == null) {
            return;
        }
        if (BillingConnector.ACTION_PURCHASES_UPDATED.equals(intent.getAction())) {
            // The purchases come from BillingConnector.ownedPurchases() and the intent's extras
            // are ignored, unlike Play Billing, which reads the purchases from the broadcast.
            listener.c(u_2.i, BillingConnector.ownedPurchases());
        } else if (intent.getIntExtra("client", 0) == System.identityHashCode(client)) {
            listener.c(new g_2(intent.getIntExtra("code", u_2.e.a), "Purchase flow ended"), null);
        }
    }
}
