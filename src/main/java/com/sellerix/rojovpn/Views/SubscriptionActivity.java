package com.sellerix.rojovpn.Views;

import app.ads.PreferenceStore;

import app.listeners.PlanCheckListener;
import app.listeners.PurchaseListener;
import app.listeners.SubscriptionClickListener;

import app.util.ActivityStyler;

import Q0.l_2;
import Q0.v_2;

import V0.b_2;
import V0.r_2;
import V0.s_2;
import V0.t_2;
import V0.y_2;
import V0.z_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgl;
import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.R;

import java.util.concurrent.ExecutorService;

/**
 * Activity that lets users pick a premium plan and buy it through Google Play Billing.
 *
 * <p>This class manages billing interactions via a billing client, reads the plan
 * configuration from app settings, and controls UI logic for selecting subscription plans,
 * processing purchases, and displaying subscription status. It also stores the subscription
 * state locally.</p>
 *
 * <p><b>Key Features:</b></p>
 * - Supports three premium plans with their prices and, for the second and third plan, a monthly rate (price / 6 and price / 12).<br>
 * - Uses {@link RadioButton}s for package selection with validation logic.<br>
 * - Starts Google Play Billing when a plan is chosen and purchase is initiated.<br>
 * - Shows "Subscribed" on the button when a subscription was stored.<br>
 */

public class SubscriptionActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    // Value the package argument must match for a purchase to start
    public final int expectedPackageIndex = 1;

    // Key for storing subscription status in shared preferences
    public final String subscribedKey = "isPurchased";

    // Base64-encoded Google Play billing public key
    public String base64Key = "";

    // SKU identifiers and corresponding prices
    public String package1ProductId = "", package2ProductId = "", package3ProductId = "";
    public double package1Price, package2Price, package3Price;
    public int package1Status, package2Status, package3Status;

    // Listener for purchase updates, passed to the billing client
    public final PurchaseListener purchaseListener = new PurchaseListener(this);
    public final PurchaseListener secondaryPurchaseListener = new PurchaseListener(this);
    public b_2 billingClient;

    public TextView titleView;
    public ImageView backButton;
    public TextView package1PriceText, package1DescriptionText;
    public TextView package2PriceText, package2MonthlyText;
    public TextView package3PriceText, package3MonthlyText;
    public TextView serverCountText;
    public AppCompatButton subscribeButton;

    // UI radio buttons used for plan selection
    public RadioButton package1RadioButton, package2RadioButton, package3RadioButton;

    // Additional monthly pricing for semiannual plan
    public double package2MonthlyPrice;

    /**
     * Handles purchase requests when a selected plan is confirmed.
     *
     * @param radio      The RadioButton that must be checked
     * @param index      The value compared with {@link #expectedPackageIndex}
     * @param productId  The SKU identifier for the package
     */
    public final void purchaseIfSelected(RadioButton radio, int index, String productId) {
        // An unchecked radio button does nothing, not even a toast.
        if (radio.isChecked()) {
            // Only an index equal to expectedPackageIndex (1) starts a purchase. Any other value
            // shows the toast, whatever the radio or product ID.
            if (index == expectedPackageIndex) {
                // Initiates purchase request through billing client
                billingClient.c(new l_2(this, productId));
            } else {
                // Package is not available for purchase
                showToast("Package unavailable!");
            }
        }
    }

    /**
     * Called when the activity is first created.
     * Loads plan data, calculates monthly prices, initializes UI elements,
     * and sets up the billing client for purchase processing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the UI layout
        setContentView(R.layout.activity_subscription);

        // Initialize UI components
        titleView = findViewById(R.id.title_text);
        backButton = findViewById(R.id.back_btn);
        package1PriceText = findViewById(R.id.package_one_price_txt);
        package1DescriptionText = findViewById(R.id.package_one_des_txt);
        package2PriceText = findViewById(R.id.package_two_one_price_txt);
        package2MonthlyText = findViewById(R.id.package_two_one_per_month_txt);
        package3PriceText = findViewById(R.id.package_three_one_price_txt);
        package3MonthlyText = findViewById(R.id.package_three_one_per_month_txt);
        serverCountText = findViewById(R.id.server_count_txt);
        subscribeButton = findViewById(R.id.subscribe_btn);

        // RadioButtons for selecting plan type
        package1RadioButton = findViewById(R.id.package_one_rd_btn);
        package2RadioButton = findViewById(R.id.package_two_rd_btn);
        package3RadioButton = findViewById(R.id.package_three_rd_btn);

        titleView.setText("Premium Plans");
        backButton.setOnClickListener(new SubscriptionClickListener(this, 1));

        // Apply common activity styling
        ActivityStyler.applyStyle(this);

        // Clear the main screen flag
        MainActivity.showAppOpenAd = false;

        // Load configuration stored in preferences
        AppSettingsModel settings = PreferenceStore.getAppSettings(this);
        // Settings are read once here, so changed settings only show after the activity is created
        // again.
        base64Key = settings.getData().getBase64key();

        // Load SKU product IDs
        package1ProductId = settings.getData().getPackage1_product_id();
        package2ProductId = settings.getData().getPackage2_product_id();
        package3ProductId = settings.getData().getPackage3_product_id();

        // Load pricing
        package1Price = settings.getData().getPackage1_price();
        package2Price = settings.getData().getPackage2_price();
        package3Price = settings.getData().getPackage3_price();

        // Load status (whether package is active)
        package1Status = settings.getData().getPackage1_status();
        package2Status = settings.getData().getPackage2_status();
        package3Status = settings.getData().getPackage3_status();

        // Calculate monthly price equivalents
        package2MonthlyPrice = package2Price / 6.0;
        double annualMonthlyPrice = package3Price / 12.0;

        // Format strings for UI display
        String formattedPrice = getString(R.string.ss);
        // String.valueOf(double) prints the raw value, e.g. 30 becomes "30.0", not "30.00" as in
        // the monthly fields.
        String package1Price = String.format(formattedPrice, String.valueOf(this.package1Price));
        String package2Price = String.format(formattedPrice, String.valueOf(this.package2Price));
        String package3Price = String.format(formattedPrice, String.valueOf(this.package3Price));

        String package1Desc = String.format(getString(R.string.nn), String.valueOf(this.package1Price));
        // Rounds to two decimals with the default locale, e.g. 29.99 / 6 = 4.998… gives "$5.00".
        // Some locales use a comma as the separator.
        String package2Monthly = String.format("$%.2f", package2MonthlyPrice);
        String package3Monthly = String.format("$%.2f", annualMonthlyPrice);

        // Apply pricing info to UI
        package1PriceText.setText(package1Price);
        package1DescriptionText.setText(package1Desc);

        package2PriceText.setText(package2Price);
        package2MonthlyText.setText(package2Monthly);

        package3PriceText.setText(package3Price);
        package3MonthlyText.setText(package3Monthly);

        // Server count display
        String serverCount = String.valueOf(settings.getData().getPaidServerCount());
        String serverLabel = getResources().getString(R.string.pps, serverCount);
        serverCountText.setText(serverLabel);

        // Handle plan selection via radio buttons
        package1RadioButton.setOnCheckedChangeListener(new PlanCheckListener(this, 0));
        package2RadioButton.setOnCheckedChangeListener(new PlanCheckListener(this, 1));
        package3RadioButton.setOnCheckedChangeListener(new PlanCheckListener(this, 2));

        // If user has already subscribed, update button label
        SharedPreferences prefs = getSharedPreferences("My_Preferences", MODE_PRIVATE);
        // A missing key reads as false, so the button keeps its layout label until a purchase is
        // saved.
        if (prefs.getBoolean(subscribedKey, false)) {
            subscribeButton.setText("Subscribed");
        }

        // Initialize billing client
        if (purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        billingClient = purchaseListener != null
                ? new b_2(this, purchaseListener)
                : new b_2(this);

        // Handle purchase button click
        subscribeButton.setOnClickListener(new SubscriptionClickListener(this, 0));
    }

    /**
     * Ends the billing client connection when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2 client = this.billingClient;
        // Null when onCreate stopped before the billing client was built.
        if (client != null) {
            t_2 logger = client.f;
            // The event is logged before any teardown step, so it is recorded even if a later step
            // throws.
            zzgl event = s_2.b(12);
            ((v_2) logger).M(event);
            try {
                // Both receivers are unregistered with the same context a that d holds.
                if (client.d != null) {
                    z_2 broadcastManager = client.d;
                    y_2 receiver = broadcastManager.d;
                    Context context = broadcastManager.a;
                    receiver.b(context);
                    broadcastManager.e.b(context);
                }
                if (client.h != null) {
                    r_2 connection = client.h;
                    Object lock = connection.k;
                    // m and l change together under the connection's lock k, so any code holding
                    // that lock sees both updates at once, never just one.
                    synchronized (lock) {
                        connection.m = null;
                        connection.l = true;
                    }
                }
                // Unbinds only when both h and g are set. Nulling h afterwards means a repeated
                // teardown skips the unbind.
                if (client.h != null && client.g != null) {
                    zzb.zzk("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executor = client.u;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones. The field is
                    // then nulled so the executor is not reused.
                    executor.shutdownNow();
                    client.u = null;
                }
            } catch (Exception e) {
                zzb.zzm("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Runs even when teardown throws, so client.a is always left at 3 once onDestroy
                // has run.
                client.a = 3;
            }
        }
    }

    /**
     * Saves the user's subscription status to local storage.
     *
     * @param isSubscribed true if user has an active subscription
     */
    public final void saveSubscribedState(boolean isSubscribed) {
        SharedPreferences prefs = getSharedPreferences("My_Preferences", MODE_PRIVATE);
        // The file name and key must match the read in onCreate. apply() writes to disk
        // asynchronously, but later reads in this process see the new value at once.
        prefs.edit().putBoolean(subscribedKey, isSubscribed).apply();
    }

    /**
     * Utility toast helper.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
