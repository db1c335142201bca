// Stand-in for AndroidX's AccessibilityActionCompat: wraps a framework node action.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class NodeAction {
    public static final NodeAction ACTION_CLICK = new NodeAction(AccessibilityAction.ACTION_CLICK);
    public final AccessibilityAction action;

    public NodeAction(AccessibilityAction action) {
        this.action = action;
    }
}
