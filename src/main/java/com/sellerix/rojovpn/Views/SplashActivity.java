/*
 * Holds app start until the network, data loading and billing are under way. checkConnection
 * retries up to three times, 3 seconds apart, then closes; when online it calls startLoading,
 * which queues two SplashTask loads in the background, and then connects billing. NavigationTask
 * runs once settingsLoaded and serversLoaded are both true, checked every 3 seconds through
 * navigateAfterDelay and checkStartupState, and onLoadFailed sets navigationBlocked so the checks
 * stop being re-posted.
 */
package com.sellerix.rojovpn.Views;

import base.BaseActivity;

import billing.BillingConnector;

import callbacks.PurchasesListener;

import app.listeners.SplashTask;

import tasks.NavigationTask;

import app.util.ActivityStyler;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.internal.B_2;
import com.sellerix.rojovpn.R;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ProgressBar progressBar;
    public BillingConnector billingClient;
    public int retryCount = 0;
    public final String purchasedKey = "isPurchased";
    public int pendingTasks = 0;
    public boolean settingsLoaded = false;
    public boolean serversLoaded = false;
    public boolean navigationBlocked = false;
    public final PurchasesListener purchasesListener = new PurchasesListener(26);

    public final void startLoading() {
        AsyncTask.execute(new SplashTask(this, 1));
        AsyncTask.execute(new SplashTask(this, 2));

        // AsyncTask.execute returns at once, so the two flags may still be false here, in which
        // case the 3-second check is used; if both are already set, navigation is posted after 1
        // ms.
        if (!navigationBlocked) {
            if (settingsLoaded && serversLoaded) {
                Handler handler = new Handler();
                handler.postDelayed(new NavigationTask(14, this, handler), 1L);
            } else {
                navigateAfterDelay();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressBar);
        checkConnection();
        ActivityStyler.setStatusBarMargin(this);
    }

    public final void navigateAfterDelay() {
        new Handler().postDelayed(new SplashTask(this, 3), 3000L);
    }

    /**
     * Runs 3 seconds after loading was queued: navigates once both replies are saved, else waits
     * again, unless a failed load blocked navigation.
     */
    public final void checkStartupState() {
        // Both flags set wins even when navigationBlocked is true; the block only stops further
        // checks from being posted.
        if (settingsLoaded && serversLoaded) {
            Handler handler = new Handler();
            handler.post(new NavigationTask(14, this, handler));
        } else if (!navigationBlocked) {
            navigateAfterDelay();
        }
    }

    /**
     * A load failed (server down or an HTTP error): the splash stays and tells the user.
     */
    public final void onLoadFailed() {
        navigationBlocked = true;
        Toast.makeText(this, "Failed to load data. Please try again later.", Toast.LENGTH_LONG).show();
    }

    public final void checkConnection() {
        if (ActivityStyler.isNetworkAvailable(this, false)) {
            // Loading is queued before billing connects, so the two overlap.
            startLoading();
            PurchasesListener listener = this.purchasesListener;
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            } else {
                BillingConnector billingClient;
                if (listener != null) {
                    billingClient = new BillingConnector(this, listener);
                } else {
                    billingClient = new BillingConnector(this);
                }
                this.billingClient = billingClient;
                billingClient.startConnection(new B_2(this, 23));
            }
        } else if (retryCount < 3) {
            Toast.makeText(this, "No Internet Connection. Retrying...", Toast.LENGTH_SHORT).show();
            retryCount++;
            Handler handler = new Handler();
            handler.postDelayed(new SplashTask(this, 0), 3000L);
        } else {
            Toast.makeText(this, "Unable to establish connection. Please check your internet connection and try again later.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
