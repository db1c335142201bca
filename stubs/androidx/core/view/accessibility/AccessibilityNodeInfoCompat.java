// Stand-in for AndroidX's AccessibilityNodeInfoCompat: wraps a framework node.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public AccessibilityNodeInfo unwrap() {
        return info;
    }

    public void addAction(AccessibilityActionCompat action) {
        info.addAction(action.action);
    }

    // Wraps a framework node action.
    public static final class AccessibilityActionCompat {
        public static final AccessibilityActionCompat ACTION_CLICK = new AccessibilityActionCompat(AccessibilityAction.ACTION_CLICK);
        public final AccessibilityAction action;

        public AccessibilityActionCompat(AccessibilityAction action) {
            this.action = action;
        }
    }
}
