// Stand-in for AppCompat's drawer toggle delegate: puts the toggle's icon on the toolbar (or action bar).
package h;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

public final class c_2 {

    public final Activity activity;
    public final Toolbar toolbar;

    public c_2(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    /** Whether the navigation icon can show: always on a toolbar, with home-as-up on an action bar. */
    public boolean c() {
        if (toolbar != null) {
            return true;
        }
        ActionBar bar = activity.getActionBar();
        return bar != null && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    public void b(Drawable icon, int contentDescriptionRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescriptionRes);
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().setHomeAsUpIndicator(icon);
            activity.getActionBar().setHomeActionContentDescription(contentDescriptionRes);
        }
    }
}
