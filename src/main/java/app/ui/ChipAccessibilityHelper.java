/*
 * Exposes a Material Chip to accessibility services as up to two virtual views through
 * ExploreByTouchHelper. getVisibleVirtualViews lists the ids, and onPopulateNodeForVirtualView
 * fills each node's description, bounds, click action and enabled state. The helper is attached to
 * the second constructor argument, while node data is read from the first.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.sellerix.rojovpn.R;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    // Virtual view 0 is the chip body, 1 is the close icon when it is shown.
    @Override
    public final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        virtualViewIds.add(0);
        if (chip.c()) {
            ChipDrawable drawable = chip.o;
            if (drawable != null && drawable.closeIconVisible && chip.r != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.unwrap();
        // Any id other than 1, including 0, gets an empty description and bounds from a static
        // field of Chip, with no click action added.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.G);
            return;
        }
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        // Without a custom close-icon description, one is built from a string resource with the
        // chip text as its argument, or an empty string when the text is empty, and trimmed so an
        // empty text leaves no stray spaces.
        if (closeIconContentDescription == null) {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int resId = R.string.chip_close_icon_description;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = TextUtils.isEmpty(text) ? "" : text;
            accessibilityNodeInfo.setContentDescription(context.getString(resId, formatArgs).trim());
        } else {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
