// Stand-in for AndroidX's ExploreByTouchHelper: exposes a host view's virtual children through a node provider.
package androidx.customview.widget;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ExploreByTouchHelper extends View.AccessibilityDelegate {
    public final View host;

    public ExploreByTouchHelper(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViews(List<Integer> virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);

    // The host node lists the virtual ids as children; each virtual node is filled by onPopulateNodeForVirtualView.
    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
                if (id == HOST_VIEW_ID) {
                    AccessibilityNodeInfo info = new AccessibilityNodeInfo(host);
                    host.onInitializeAccessibilityNodeInfo(info);
                    ArrayList<Integer> ids = new ArrayList<>();
                    getVisibleVirtualViews(ids);
                    for (int child : ids) {
                        info.addChild(host, child);
                    }
                    return info;
                }
                AccessibilityNodeInfo info = new AccessibilityNodeInfo(host, id);
                // No defaults or checks here: AndroidX presets the node and throws when the
                // callback gives it no text, description or parent bounds.
                onPopulateNodeForVirtualView(id, AccessibilityNodeInfoCompat.wrap(info));
                return info;
            }
        };
    }
}
