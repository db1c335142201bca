/*
 * Handles the results of billing-library purchase flows for SubscriptionActivity, turning them
 * into toasts, the saved subscribed flag and the subscribe button label. The callback c walks each
 * returned Purchase. It first issues a consume request through the activity's billingClient, with
 * a fresh PurchaseListener as receiver. Then, for purchases in state 1, it checks the signature
 * with PurchaseSignatureVerifier and, if the purchase JSON says the purchase is not acknowledged,
 * issues an acknowledge request answered by the activity's shared purchaseListener.
 * onPurchaseFailed and onSubscribed receive those two requests; all state lives in the activity.
 */
package app.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import app.billing.PurchaseSignatureVerifier;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.sellerix.rojovpn.Views.SubscriptionActivity;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

// Listener to observe the updates for checkout.
    public final class PurchaseListener implements V0.l_2 {

        /**
         * The activity whose billingClient, base64Key, purchaseListener, subscribe button and
         * preference helpers every method here uses; being final, it is fixed at construction.
         */
        public final SubscriptionActivity activity;

        public PurchaseListener(SubscriptionActivity subscriptionActivity) {
            activity = subscriptionActivity;
        }

        /**
         * Receiver for the acknowledge request: only a result whose field a is 0 marks the user
         * subscribed. Every other result is dropped silently, with no toast.
         */
        public final void onSubscribed(V0.g_2 billingResult) {
            if (billingResult.a == 0) {
                int request = SubscriptionActivity.DEFAULT_FLAG;
                activity.saveSubscribedState(true);

                // Show the subscribed status
                activity.subscribeButton.setText("Subscribed");
            }
        }

        /**
         * Receiver for the consume request: shows an error toast whenever field a of the result is
         * not 0 and otherwise stays silent, so a completed consume gives no feedback.
         */
        public final void onPurchaseFailed(V0.g_2 billingResult) {
            if (billingResult.a != 0) {
                int request = SubscriptionActivity.DEFAULT_FLAG;
                activity.showToast("Error while purchasing !");
            }
        }

        // Implement the callback on purchase updates
        @Override
        public final void c(
                V0.g_2 billingResult,
                List list) {

            // The branches below key on this code. A code matched by none of them, or a code of 0
            // arriving with a null list, leaves the UI and the saved state untouched.
            int billingResponseCode = billingResult.a;
            SubscriptionActivity subscriptionActivity = activity;

            if (billingResponseCode == 0 && list != null) {
                for (Iterator it = list.iterator(); it.hasNext(); ) {

                    // Get the item object
                    Purchase purchase = (Purchase) it.next();
                    int request = SubscriptionActivity.DEFAULT_FLAG;

                    // Reads the token from the purchase JSON under "token", falling back to
                    // "purchaseToken" when that key is absent; if both are missing, optString
                    // yields an empty string.
                    String purchaseToken = purchase.c.optString(
                        "token",
                        purchase.c.optString(
                            "purchaseToken"
                    ));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException(
                            "Purchase token must be set"
                        );
                    } else {
                        // Consume the purchase
                        V0.a_2 consumeParams = new V0.a_2(3);
                        // The token goes into field b of the params built with 3, and the same
                        // params object is handed to both objects passed to h below.
                        consumeParams.b = purchaseToken;

                        // Each purchase gets its own listener for the consume result, all pointing
                        // at the same activity.
                        PurchaseListener consumeListener = new PurchaseListener(subscriptionActivity);
                        V0.b_2 billingClient = subscriptionActivity.billingClient;
                        // When a() returns false no request is made: the fixed result V0.u_2.j is
                        // logged through L and passed straight to onPurchaseFailed.
                        if (!billingClient.a()) {
                            // Billing client is not ready
                            V0.t_2 logger = billingClient.f;
                            V0.g_2 result = V0.u_2.j;
                            zzgh event = V0.s_2.a(2, 4, result);
                            ((Q0.v_2) logger).L(event);
                            consumeListener.onPurchaseFailed(result);
                        } else if (billingClient.h(
                                new V0.o_2(billingClient, consumeParams, consumeListener, 0),
                                30000L,
                                new M.a_2(billingClient, consumeListener, consumeParams, 5, 0),
                                billingClient.d()) == null) {
                            // When h returns null, the result of f() is logged and passed to
                            // onPurchaseFailed, which shows the error toast unless its field a is
                            // 0.
                            V0.g_2 result = billingClient.f();
                            V0.t_2 logger = billingClient.f;
                            zzgh event = V0.s_2.a(25, 4, result);
                            ((Q0.v_2) logger).L(event);
                            consumeListener.onPurchaseFailed(result);
                        }
                    }

                    // Signature checking and acknowledgement run only for purchases in state 1.
                    // They run right after the consume request above is issued, without waiting
                    // for its answer.
                    if (purchase.getPurchaseState() == 1) {
                        // base64Key, purchase.a and purchase.b are passed to verifyPurchase in
                        // that order. An IOException from it gets the same toast as a failed
                        // check.
                        String purchaseSignature = subscriptionActivity.base64Key;
                        String purchaseToken2 = purchase.a;
                        String purchaseOriginalJson = purchase.b;
                        try {
                            if (PurchaseSignatureVerifier.verifyPurchase(
                                    purchaseSignature,
                                    purchaseToken2,
                                    purchaseOriginalJson
                            )) {

                                // Signature verification is successful
                                // Check if the purchase is already acknowledged
                                JSONObject jsonObject = purchase.c;
                                // A purchase whose JSON lacks the "acknowledged" key counts as
                                // acknowledged because of the true default, so it goes straight to
                                // the subscribed state in the else branch.
                                boolean isAcknowledged = jsonObject
                                        .optBoolean(
                                    "acknowledged",
                                                true);
                                if (!isAcknowledged) {
                                    String acknowledgePurchaseToken = jsonObject.optString(
                                        "token",
                                        jsonObject
                                            .optString(
                                            "purchaseToken"
                                        )
                                    );
                                    // Token is missing from the purchase data
                                    if (acknowledgePurchaseToken == null) {

                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    // Send acknowledgement call
                                    V0.a_2 acknowledgeParams = new V0.a_2(
                                        1
                                    );
                                    acknowledgeParams.b = acknowledgePurchaseToken;

                                    V0.b_2 acknowledgeClient = subscriptionActivity.billingClient;
                                    boolean isReady = acknowledgeClient.a();
                                    // Unlike the consume path, the acknowledge answer goes to the
                                    // activity's shared purchaseListener rather than to a new
                                    // instance.
                                    PurchaseListener acknowledgeListener = subscriptionActivity.purchaseListener;
                                    if (!isReady) {
                                        V0.t_2 logger = acknowledgeClient.f;
                                        V0.g_2 result = V0.u_2.j;
                                        zzgh event = V0.s_2.a(2, 3, result);
                                        ((Q0.v_2) logger).L(event);
                                        acknowledgeListener.onSubscribed(result);
                                    } else if (TextUtils.isEmpty(acknowledgeParams.a())) {
                                        zzb.zzl("BillingClient", "Please provide a valid purchase token.");
                                        V0.t_2 logger = acknowledgeClient.f;
                                        V0.g_2 result = V0.u_2.g;
                                        zzgh event = V0.s_2.a(26, 3, result);
                                        ((Q0.v_2) logger).L(event);
                                        acknowledgeListener.onSubscribed(result);
                                    } else if (acknowledgeClient.l) {
                                        if (acknowledgeClient.h(
                                                new V0.o_2(acknowledgeClient, acknowledgeParams, acknowledgeListener, 4),
                                                30000L,
                                                new n.j_2(acknowledgeClient, acknowledgeListener, 19),
                                                acknowledgeClient.d()) == null) {
                                            V0.g_2 result = acknowledgeClient.f();
                                            V0.t_2 logger = acknowledgeClient.f;
                                            zzgh event = V0.s_2.a(25, 3, result);
                                            ((Q0.v_2) logger).L(event);
                                            acknowledgeListener.onSubscribed(result);
                                        }
                                    } else {
                                        V0.t_2 logger = acknowledgeClient.f;
                                        V0.g_2 result = V0.u_2.b;
                                        zzgh event = V0.s_2.a(27, 3, result);
                                        ((Q0.v_2) logger).L(event);
                                        acknowledgeListener.onSubscribed(result);
                                    }

                                    // Purchase operation success with acknowledgement
                                    subscriptionActivity.showToast("Purchase successful");
                                    // Together with the toast above, this marks the user
                                    // subscribed as soon as the acknowledge call is issued,
                                    // whatever its outcome. onSubscribed may set the same flag
                                    // again when the answer arrives.
                                    subscriptionActivity.saveSubscribedState(true);
                                    subscriptionActivity.subscribeButton.setText("Subscribed");
                                } else {
                                    // An already acknowledged purchase is marked subscribed with
                                    // no toast.
                                    subscriptionActivity.saveSubscribedState(true);
                                    subscriptionActivity.subscribeButton.setText("Subscribed");
                                }
                            } else {
                                // Complain for invalid purchase
                                Toast.makeText(subscriptionActivity, "Error: Invalid Purchase", 0).show();
                            }
                        } catch (IOException e) {
                            Toast.makeText(subscriptionActivity, "Error: Invalid Purchase", 0).show();
                        }
                    } else if (purchase.getPurchaseState() == 2) {
                        // Purchases in state 2 or 0 clear the subscribed flag, and a purchase in
                        // any other state changes nothing.
                        subscriptionActivity.showToast("Pending");
                        subscriptionActivity.saveSubscribedState(false);
                    } else if (purchase.getPurchaseState() == 0) {
                        subscriptionActivity.showToast("Unpectfied State");
                        subscriptionActivity.saveSubscribedState(false);
                    }
                }
            } else if (billingResponseCode == 7) {
                // Already purchased state
                int request3 = SubscriptionActivity.DEFAULT_FLAG;
                // This branch needs no purchase list and marks the user subscribed without any
                // signature check.
                subscriptionActivity.showToast("Already Subscribed !");
                subscriptionActivity.saveSubscribedState(true);
                subscriptionActivity.subscribeButton.setText("Subscribed");

            } else if (billingResponseCode == -2) {
                int request4 = SubscriptionActivity.DEFAULT_FLAG;
                // Each of the remaining handled codes shows its own toast and clears the
                // subscribed flag; none of them retries the purchase.
                subscriptionActivity.showToast("Feature not supported !");
                subscriptionActivity.saveSubscribedState(false);
            } else if (billingResponseCode == 12) {
                int request5 = SubscriptionActivity.DEFAULT_FLAG;
                subscriptionActivity.showToast("Network Error !");
                subscriptionActivity.saveSubscribedState(false);
            } else if (billingResponseCode == 1) {
                int request6 = SubscriptionActivity.DEFAULT_FLAG;
                subscriptionActivity.showToast("Cancelled !");
                subscriptionActivity.saveSubscribedState(false);
            } else if (billingResponseCode == 6) {
                // Error case
                int request7 = SubscriptionActivity.DEFAULT_FLAG;
                subscriptionActivity.showToast("Error !!!");
                subscriptionActivity.saveSubscribedState(false);
            }
        }
    }
