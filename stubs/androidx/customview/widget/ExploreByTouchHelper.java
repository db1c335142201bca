// Stand-in for AndroidX's ExploreByTouchHelper: exposes a host view's virtual children through a node provider.
package touch;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

import accessibility.NodeInfoWrapper;

public abstract class VirtualViewHelper extends View.AccessibilityDelegate {
    public final View host;

    public VirtualViewHelper(View host) {
        this.host = host;
    }

    public abstract void collectVirtualViewIds(ArrayList ids);

    public abstract void populateVirtualViewNode(int id, NodeInfoWrapper node);

    // The host node lists the virtual ids as children; each virtual node is filled by populateVirtualViewNode.
    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
                if (id == HOST_VIEW_ID) {
                    AccessibilityNodeInfo info = new AccessibilityNodeInfo(host);
                    host.onInitializeAccessibilityNodeInfo(info);
                    ArrayList<Integer> ids = new ArrayList<>();
                    collectVirtualViewIds(ids);
                    for (int child : ids) {
                        info.addChild(host, child);
                    }
                    return info;
                }
                AccessibilityNodeInfo info = new AccessibilityNodeInfo(host, id);
                populateVirtualViewNode(id, new NodeInfoWrapper(info));
                return info;
            }
        };
    }
}
