/*
 * Tests SubscriptionActivity. open() saves the replies, overwrites APP_SETTINGS with settings.json
 * carrying the chosen base64key and package2_status 0, sets isPurchased, and builds the screen.
 * The tests check the plan texts, how plan choice and subscribe behave, purchases delivered
 * through BillingConnector.deliverPurchases and signed with a freshly made RSA key, the listener's
 * reply codes, and what happens on destroy. billingClient.a is the connection value the tests
 * read: 0 before connecting, 2 once connected and 3 after destroy.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import V0.g_2;

import billing.BillingConnector;

import com.android.billingclient.api.Purchase;
import com.sellerix.rojovpn.Views.SubscriptionActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Subscription screen: plans from the settings, choosing and subscribing, purchases handed by billing. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This clears purchases left in BillingConnector by an earlier test.
        BillingConnector.deliverPurchases(null, null);
    }

    private ActivityController<SubscriptionActivity> open(String key, boolean purchased) throws Exception {
        AppHost.saveReplies(app);
        JSONObject settings = new JSONObject(AppHost.data("settings.json"));
        // With package2_status set to 0, choosing plan 2 later gives "Package unavailable!" and
        // billing is never connected.
        settings.getJSONObject("data").put("base64key", key).put("package2_status", 0);
        app.getSharedPreferences("My_Preferences", 0).edit().putString("APP_SETTINGS", settings.toString())
                .putBoolean("isPurchased", purchased).commit();
        return Robolectric.buildActivity(SubscriptionActivity.class).setup();
    }

    private boolean purchased() {
        return app.getSharedPreferences("My_Preferences", 0).getBoolean("isPurchased", false);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String toast() throws Exception {
        // Toasts posted after a click only show once pending work has run, so this runs first.
        AppHost.run(300);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsThePlansFromTheSettings() throws Exception {
        SubscriptionActivity a = open("", false).get();
        assertEquals("$4.99", text(a.package1PriceText));
        assertEquals("Billed $4.99 every month", text(a.package1DescriptionText));
        assertEquals("$19.99", text(a.package2PriceText));
        assertEquals("$3.33", text(a.package2MonthlyText));
        assertEquals("$29.99", text(a.package3PriceText));
        assertEquals("$2.50", text(a.package3MonthlyText));
        assertEquals("Access to 2 premium servers", text(a.serverCountText));
        assertFalse(text(a.subscribeButton).equals("Subscribed"));
        // A screen opened with isPurchased true shows "Subscribed" on its button.
        assertEquals("Subscribed", text(open("", true).get().subscribeButton));
    }

    @Test
    public void choosingAPlanAndSubscribing() throws Exception {
        SubscriptionActivity a = open("", false).get();
        // Subscribing with no plan chosen only shows a toast.
        a.subscribeButton.performClick();
        assertEquals("Please select a plan", toast());
        // The three radio buttons act as one group: clicking one clears the one chosen before.
        a.package1RadioButton.performClick();
        a.package2RadioButton.performClick();
        assertFalse(a.package1RadioButton.isChecked());
        assertTrue(a.package2RadioButton.isChecked());
        a.subscribeButton.performClick();
        assertEquals("Package unavailable!", toast());
        // An unavailable plan leaves billing unconnected (0).
        assertEquals(0, a.billingClient.a);
        a.package3RadioButton.performClick();
        assertFalse(a.package2RadioButton.isChecked());
        a.package1RadioButton.performClick();
        assertFalse(a.package3RadioButton.isChecked());
        assertTrue(a.package1RadioButton.isChecked());

        // Billing connects, the flow for plan 1 starts, and the stand-in's user cancels it.
        a.saveSubscribedState(true);
        a.subscribeButton.performClick();
        assertEquals("Already subscribed!", toast());
        a.saveSubscribedState(false);
        a.subscribeButton.performClick();
        assertEquals("Cancelled !", toast());
        // The billing connection is up (2) and the flow broadcast names the product of plan 1.
        assertEquals(2, a.billingClient.a);
        Intent flow = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(BillingConnector.ACTION_FLOW_RESULT, flow.getAction());
        assertEquals("monthly_plan", flow.getStringExtra("product"));
        assertFalse(purchased());
    }

    @Test
    public void handlesPurchasesSignedWithTheKey() throws Exception {
        // The encoded public key becomes base64key, so purchases signed with its private key pass
        // the check.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        ActivityController<SubscriptionActivity> c = open(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()), false);
        SubscriptionActivity a = c.get();
        a.package1RadioButton.performClick();
        a.subscribeButton.performClick();
        assertEquals("Cancelled !", toast());
        Purchase bought = purchase(keys, 1, false);
        BillingConnector.deliverPurchases(app, Collections.singletonList(bought));
        assertEquals("Purchase successful", toast());
        // Acknowledgement runs in the background, so the test waits up to 50 steps of 100 ms for
        // the flag on the purchase.
        for (int i = 0; i < 50 && !bought.c.optBoolean("acknowledged"); i++) {
            AppHost.run(100);
        }
        assertTrue(bought.c.optBoolean("acknowledged"));
        assertTrue(purchased());
        assertEquals("Subscribed", text(a.subscribeButton));

        // Already acknowledged: saved without a new toast; a bad signature or a pending one is not.
        ShadowToast.reset();
        a.saveSubscribedState(false);
        // An already acknowledged purchase is saved again without any toast.
        BillingConnector.deliverPurchases(app, Collections.singletonList(purchase(keys, 1, true)));
        assertEquals(null, toast());
        assertTrue(purchased());
        Purchase good = purchase(keys, 1, false);
        // Changing "tok1" to "tik1" alters the signed JSON while keeping the old signature, so the
        // check fails.
        BillingConnector.deliverPurchases(app, Collections.singletonList(new Purchase(good.a.replace("tok", "tik"), good.b)));
        assertEquals("Error: Invalid Purchase", toast());
        // A purchase signed by a different key fails the same check.
        BillingConnector.deliverPurchases(app, Collections.singletonList(purchase(KeyPairGenerator.getInstance("RSA").generateKeyPair(), 1, false)));
        assertEquals("Error: Invalid Purchase", toast());
        BillingConnector.deliverPurchases(app, Collections.singletonList(purchase(keys, 2, false)));
        assertEquals("Pending", toast());
        // After the pending purchase, the flag reads false.
        assertFalse(purchased());

        // The check stays in force without a key.
        a.base64Key = "";
        BillingConnector.deliverPurchases(app, Collections.singletonList(purchase(keys, 1, false)));
        assertEquals("Error: Invalid Purchase", toast());
        assertFalse(purchased());

        // Ending the screen ends the billing connection: no more updates reach it.
        c.destroy();
        assertEquals(3, a.billingClient.a);
        ShadowToast.reset();
        // This pending purchase would show "Pending" if the screen were still listening.
        BillingConnector.deliverPurchases(app, Collections.singletonList(purchase(keys, 2, false)));
        assertEquals(null, toast());
    }

    private static Purchase purchase(KeyPair keys, int state, boolean acknowledged) throws Exception {
        // The token is "tok" plus the state (for example "tok1"), so it is never empty; the
        // acknowledge call only succeeds for a non-empty token.
        String json = new JSONObject().put("productId", "monthly_plan").put("purchaseToken", "tok" + state)
                .put("purchaseState", state).put("acknowledged", acknowledged).toString();
        // The signature is SHA1withRSA over the UTF-8 JSON, Base64 encoded, which is the form Play
        // uses for purchase signatures.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return new Purchase(json, Base64.getEncoder().encodeToString(signer.sign()));
    }

    @Test
    public void responseCodesAndBack() throws Exception {
        SubscriptionActivity a = open("", false).get();
        // These are Play Billing response codes: 7 item already owned, -2 feature not supported,
        // 12 network error, 1 user canceled, 6 error.
        int[] codes = {7, -2, 12, 1, 6};
        String[] says = {"Already Subscribed !", "Feature not supported !", "Network Error !", "Cancelled !", "Error !!!"};
        for (int i = 0; i < codes.length; i++) {
            // The listener is called directly with no purchases, which bypasses billing.
            a.purchaseListener.c(new g_2(codes[i], ""), null);
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
            // The flag is true only right after code 7, so each of the other codes clears it.
            assertEquals(codes[i] == 7, purchased());
        }
        // The "Subscribed" label set by code 7 stays after the later codes.
        assertEquals("Subscribed", text(a.subscribeButton));
        a.backButton.performClick();
        // The back click's work runs on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
