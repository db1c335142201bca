/*
 * Keeps the three plan radio buttons of SubscriptionActivity mutually exclusive and, in its
 * default mode, relays check changes for a Chip. One instance is made per button, with mode 0, 1
 * or 2 naming which package button it watches. In those modes the callback is cast to
 * SubscriptionActivity, and in any other mode it is cast to Chip, so the mode and the object
 * passed in must match.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.sellerix.rojovpn.Views.SubscriptionActivity;

public final class PlanCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final KeyEvent.Callback activity;
    public final int mode;

    public PlanCheckListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        activity = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
                // Checking this button unchecks the other two. Those setChecked(false) calls fire
                // the other buttons' own listeners with z false, which return without touching
                // anything, so the change does not bounce back here.
                if (z) {
                    subscriptionActivity.package2RadioButton.setChecked(false);
                    subscriptionActivity.package3RadioButton.setChecked(false);
                    return;
                }

                int request = SubscriptionActivity.DEFAULT_FLAG;
                return;
            case 1:
                SubscriptionActivity subscriptionActivity2 = (SubscriptionActivity) activity;
                if (z) {
                    subscriptionActivity2.package1RadioButton.setChecked(false);
                    subscriptionActivity2.package3RadioButton.setChecked(false);
                    return;
                }
                int request2 = SubscriptionActivity.DEFAULT_FLAG;
                return;
            case 2:
                SubscriptionActivity subscriptionActivity3 = (SubscriptionActivity) activity;
                if (z) {
                    subscriptionActivity3.package1RadioButton.setChecked(false);
                    subscriptionActivity3.package2RadioButton.setChecked(false);
                    return;
                }
                int request3 = SubscriptionActivity.DEFAULT_FLAG;
                return;
            default:
                // Any mode above 2 treats the callback as a Chip and forwards the event unchanged
                // to the listener held in its field s. It does nothing when that field is null.
                Chip chip = (Chip) activity;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.s;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
