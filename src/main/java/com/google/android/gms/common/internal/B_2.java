/*
 * One class serving four roles picked by mode, with target cast to whatever type that mode needs.
 * Ad load success and failure both call closeDialog, which dismisses a dialog only for modes 20
 * and 21. onServerClick acts only for 22, and billing setup acts only for 23. A mode without a
 * case does nothing in each method, so a mismatched mode fails silently instead of with a cast
 * error.
 */
package com.google.android.gms.common.internal;

import android.app.Dialog;
import android.content.Context;

import V0.g_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.Views.ServersActivity;
import com.sellerix.rojovpn.Views.SplashActivity;

import java.util.List;

import listeners.AdLoadListener;

/**
 * 20: after-connect interstitial listener (closes MainActivity's connecting dialog);
 * 21: ad listener that closes the given dialog; 22: server row click; 23: splash billing setup
 * (saves whether a purchase is owned).
 */
public final class B_2 implements AdLoadListener, BillingClientStateListener {

    public final Object target;
    public final int mode;

    public B_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    private void closeDialog() {
        Dialog dialog;
        switch (this.mode) {
            case 20:
                dialog = ((MainActivity) target).connectingDialog;
                break;
            case 21:
                dialog = (Dialog) target;
                break;
            default:
                return;
        }
        // These checks make a second call, or a call after the dialog was dismissed, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onLoadFailed() {
        closeDialog();
    }

    @Override
    public final void onLoadSucceeded() {
        closeDialog();
    }

    public final void onServerClick(Post post) {
        switch (this.mode) {
            case 22:
                ServersActivity.selectServer((ServersActivity) target, post);
                break;
        }
    }

    @Override
    public final void onBillingSetupFinished(g_2 billingResult) {
        switch (this.mode) {
            case 23:
                SplashActivity activity = (SplashActivity) target;
                if (billingResult.a == 0) {
                    // Purchases are queried only when setup's a is 0. Otherwise the saved flag is
                    // left as it was.
                    activity.billingClient.queryPurchasesAsync((result, purchases) -> {
                        if (result.a == 0) {
                            boolean purchased = false;
                            for (Object purchase : purchases) {
                                // Any purchase whose state is 1 makes the flag true. An empty list
                                // writes false, so a previously stored true is cleared.
                                purchased |= ((Purchase) purchase).getPurchaseState() == 1;
                            }
                            activity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE).edit()
                                    .putBoolean(activity.purchasedKey, purchased).apply();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // The splash does not retry: isPurchased keeps its saved value.
    }
}
