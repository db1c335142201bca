// Stand-in for Play Billing's BillingClient: connects at once (binds no Play service) and answers unpaid:
// it owns no purchases and every purchase flow ends USER_CANCELED (1). Only a test's own call to
// deliverPurchases puts purchases in its store.
package billing;

import V0.g_2;
import V0.r_2;
import V0.s_2;
import V0.u_2;
import V0.z_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;

public class BillingConnector {
    /** App-only broadcast: every live client hands the stored purchases to its listener with OK. */
    public static final String ACTION_PURCHASES_UPDATED = "billing.PURCHASES_UPDATED";
    /** App-only broadcast: the purchase flow of client "client" ended with response code "code". */
    public static final String ACTION_FLOW_RESULT = "billing.FLOW_RESULT";
    private static final List<Purchase> owned = new ArrayList<>();
    // Every purchase of the last delivery, consumed or not: an acknowledgement is marked on its JSON.
    private static final List<Purchase> handed = new ArrayList<>();

    // State: 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int a;
    public final Context e;
    public final V0.l_2 listener;
    public final V0.t_2 f = new Q0.v_2();
    // Its receivers hear purchase updates once a connection was started.
    public z_2 d;
    public r_2 h;
    // The bound billing service; the stand-in binds none, so it stays null.
    public Object g;
    public ExecutorService u = Executors.newCachedThreadPool();
    // Acknowledging is supported once connected.
    public boolean l;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingConnector(Context context) {
        // No listener check, where Play Billing's builder throws when built without a
        // purchases-updated listener.
        this(context, null);
    }

    public BillingConnector(Context context, V0.l_2 listener) {
        e = context.getApplicationContext();
        this.listener = listener;
    }

    /** Connects at once: cb hears OK on the main looper (at once when already connected). */
    public void startConnection(BillingClientStateListener cb) {
        f.M(s_2.b(6));
        if (a == 2) {
            cb.onBillingSetupFinished(u_2.i);
        } else if (a == 3) {
            cb.onBillingSetupFinished(u_2.j);
        } else {
            // A client still connecting starts over here; Play Billing instead answers
            // DEVELOPER_ERROR to a call made while connecting.
            a = 1;
            if (d == null) {
                d = new z_2(e, this);
            }
            r_2 connection = new r_2(this, cb);
            h = connection;
            handler.post(connection::a);
        }
    }

    public boolean a() {
        return a == 2 && h != null;
    }

    public Handler d() {
        return handler;
    }

    /** The result for a call that could not be started. */
    public g_2 f() {
        return a == 0 || a == 3 ? u_2.j : u_2.e;
    }

    /** Runs task on the executor; onTimeout runs on cbHandler if it is not done after timeoutMs. */
    public Future h(Callable task, long timeoutMs, Runnable onTimeout, Handler cbHandler) {
        ExecutorService executor = u;
        if (executor == null) {
            return null;
        }
        try {
            Future future = executor.submit(task);
            cbHandler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
            return future;
        } catch (Exception ex) {
            zzb.zzm("BillingClient", "Async task failed to start", ex);
            return null;
        }
    }

    /** cb hears, on the main looper, OK and the owned purchases (none unless a test handed some). */
    public void queryPurchasesAsync(V0.l_2 cb) {
        f.M(s_2.b(9));
        boolean ready = a();
        List<Purchase> list = ready ? ownedPurchases() : new ArrayList<>();
        handler.post(() -> cb.c(ready ? u_2.i : u_2.j, list));
    }

    /** Opens no purchase UI: the flow ends USER_CANCELED for this client's purchases-updated listener. */
    public g_2 launchBillingFlow(Activity activity, String productId) {
        f.M(s_2.b(2));
        if (!a()) {
            return u_2.j;
        }
        // activity goes unused, since no purchase screen opens; Play Billing starts its purchase
        // activity from it.
        e.sendBroadcast(new Intent(ACTION_FLOW_RESULT).setPackage(e.getPackageName())
                .putExtra("client", System.identityHashCode(this)).putExtra("code", u_2.c.a)
                .putExtra("product", productId));
        return u_2.i;
    }

    /**
     * Test hook: makes list the purchases the store owns (queries return them) and, given a context,
     * broadcasts them to every live client's purchases-updated listener with OK. null clears.
     */
    public static void deliverPurchases(Context context, List<Purchase> list) {
        synchronized (owned) {
            owned.clear();
            handed.clear();
            if (list != null) {
                owned.addAll(list);
                handed.addAll(list);
            }
        }
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_PURCHASES_UPDATED).setPackage(context.getPackageName()));
        }
    }

    public static List<Purchase> ownedPurchases() {
        synchronized (owned) {
            return new ArrayList<>(owned);
        }
    }

    /** Consumes (drops from the store) or acknowledges (marks) the handed purchase with this token, if any. */
    public static void settle(String token, boolean consume) {
        synchronized (owned) {
            for (Purchase p : handed) {
                if (token.equals(p.c.optString("token", p.c.optString("purchaseToken")))) {
                    if (consume) {
                        owned.remove(p);
                    } else {
                        try {
                            p.c.put("acknowledged", true);
                        } catch (JSONException ignored) {
                        }
                    }
                    return;
                }
            }
        }
    }
}
