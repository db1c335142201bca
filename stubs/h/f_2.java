// Stand-in for AppCompat's drawer toggle: the toolbar's navigation button opens and closes the start drawer.
package h;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public final class f_2 implements DrawerLayout.DrawerListener, View.OnClickListener {

    public final c_2 a;
    public final DrawerLayout b;
    public final Drawable c;
    /** String resources describing the button: open the drawer (d), close it (e); 0 when absent. */
    public final int d, e;
    public boolean f;

    public f_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new c_2(activity, toolbar);
        b = drawerLayout;
        c = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size).mutate();
        c.setTint(Color.WHITE);
        d = activity.getResources().getIdentifier("navigation_drawer_open", "string", activity.getPackageName());
        e = activity.getResources().getIdentifier("navigation_drawer_close", "string", activity.getPackageName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this);
        }
    }

    /** Would show how far the drawer is open (0 closed to 1 open); the placeholder icon stays as it is. */
    public void d(float slideOffset) {
    }

    @Override
    public void onClick(View view) {
        View drawer = b.e(Gravity.START);
        if (drawer != null && DrawerLayout.n(drawer)) {
            b.closeDrawer(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a.b(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a.b(c, d);
    }
}
