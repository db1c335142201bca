/*
 * Handles the subscription screen's buttons: mode 0 starts a purchase for the selected plan, and
 * any other mode goes back. Before buying, it reads the flag stored under activity.subscribedKey
 * in My_Preferences, so a user already marked subscribed gets a toast instead of a second
 * purchase. The plan comes from whichever package radio button is checked, and that button, its
 * status and its product id are passed to purchaseIfSelected.
 */
package app.listeners;

import android.view.View;

import com.sellerix.rojovpn.Views.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;
    public final int mode;

    public SubscriptionClickListener(
            SubscriptionActivity subscriptionActivity, int mode) {
        this.mode = mode;
        activity = subscriptionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int request = SubscriptionActivity.DEFAULT_FLAG;
                String message;
                // Check if already subscribed
                if (activity.getSharedPreferences("My_Preferences",
                        0).getBoolean(
                                activity.subscribedKey,
                                false   // Not subscribed by default
                )) {
                    message = "Already subscribed!";
                } else {
                    // Not subscribed,do purchasing
                    if (
                            activity.package1RadioButton.isChecked()) {
                        activity.purchaseIfSelected(
                                activity.package1RadioButton,
                                activity.package1Status,
                                activity.package1ProductId
                        );
                        return;
                    } else if (
                            activity.package2RadioButton.isChecked()) {
                        activity.purchaseIfSelected(
                                activity.package2RadioButton,
                                activity.package2Status,
                                activity.package2ProductId
                        );
                        return;
                    } else if (
                            activity.package3RadioButton.isChecked()) {
                        activity.purchaseIfSelected(
                                activity.package3RadioButton,
                                activity.package3Status,
                                activity.package3ProductId
                        );
                        return;
                    } else {
                        message = "Please select a plan";
                    }
                }
                activity.showToast(message);
                return;
            default:
                int request2 = SubscriptionActivity.DEFAULT_FLAG;
                activity.onBackPressed();
                return;
        }
    }
}
