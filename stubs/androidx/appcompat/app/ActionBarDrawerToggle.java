// Stand-in for AppCompat's drawer toggle: the toolbar's navigation button opens and closes the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public final class ActionBarDrawerToggle implements DrawerLayout.DrawerListener, View.OnClickListener {

    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final Drawable mSlider;
    /** String resources describing the button: open the drawer, close it; 0 when absent. */
    public final int mOpenDrawerContentDescRes, mCloseDrawerContentDescRes;
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        mActivityImpl = new Delegate(activity, toolbar);
        mDrawerLayout = drawerLayout;
        // A framework menu icon tinted white, where AppCompat draws a DrawerArrowDrawable that
        // turns into an arrow as the drawer slides.
        mSlider = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size).mutate();
        mSlider.setTint(Color.WHITE);
        // Looked up by resource name; AppCompat's toggle takes both description ids as constructor
        // arguments.
        mOpenDrawerContentDescRes = activity.getResources().getIdentifier("navigation_drawer_open", "string", activity.getPackageName());
        mCloseDrawerContentDescRes = activity.getResources().getIdentifier("navigation_drawer_close", "string", activity.getPackageName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this);
        }
    }

    /** Would show how far the drawer is open (0 closed to 1 open); the placeholder icon stays as it is. */
    public void setPosition(float position) {
    }

    @Override
    public void onClick(View view) {
        View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Icon and description both change here; AppCompat only changes the description when the
        // drawer opens or closes.
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }

    /** Puts the toggle's icon on the toolbar (or action bar). */
    public static final class Delegate {

        public final Activity activity;
        public final Toolbar toolbar;

        public Delegate(Activity activity, Toolbar toolbar) {
            this.activity = activity;
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show: always on a toolbar, with home-as-up on an action bar. */
        public boolean isNavigationVisible() {
            if (toolbar != null) {
                return true;
            }
            android.app.ActionBar bar = activity.getActionBar();
            return bar != null && (bar.getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }

        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            if (toolbar != null) {
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescRes);
            } else if (activity.getActionBar() != null) {
                activity.getActionBar().setHomeAsUpIndicator(upDrawable);
                activity.getActionBar().setHomeActionContentDescription(contentDescRes);
            }
        }
    }
}
