// Stand-in for AndroidX's drawer layout: the second child is the start drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();
    private View drawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawer == null && getChildCount() == 2) {
            drawer = child;
            child.setVisibility(GONE);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** The drawer on the given side (start or left); null for any other. */
    public View findDrawerWithGravity(int gravity) {
        return gravity == Gravity.START || gravity == Gravity.LEFT ? drawer : null;
    }

    public static boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        set(findDrawerWithGravity(gravity), true);
    }

    public void closeDrawer(int gravity) {
        set(findDrawerWithGravity(gravity), false);
    }

    private void set(View drawerView, boolean open) {
        // A side with no drawer is ignored, where AndroidX's openDrawer and closeDrawer throw
        // IllegalArgumentException.
        if (drawerView == null || isDrawerOpen(drawerView) == open) {
            return;
        }
        // Switches at once and calls listeners now; AndroidX slides the drawer and calls them when
        // it settles.
        drawerView.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            if (open) {
                listener.onDrawerOpened(drawerView);
            } else {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    /** A touch outside the open drawer closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && drawer != null && isDrawerOpen(drawer)) {
            Rect bounds = new Rect();
            drawer.getHitRect(bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                set(drawer, false);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
