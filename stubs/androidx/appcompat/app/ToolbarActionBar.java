// Stand-in for AppCompat's toolbar action bar: the toolbar shows the title and the options menu.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toolbar;

public final class ToolbarActionBar extends ActionBar {

    public final Toolbar toolbar;
    public final ToolbarMenuCallback mMenuCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.AppCompatWindowCallback callback) {
        this.toolbar = toolbar;
        toolbar.setTitle(title);
        mMenuCallback = new ToolbarMenuCallback(toolbar, callback.wrapped);
        toolbar.setOnMenuItemClickListener(mMenuCallback);
    }

    @Override
    public void onDestroy() {
        toolbar.setOnMenuItemClickListener(null);
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean showTitle) {
        // Hiding clears the title, so a later true leaves it empty; AppCompat hides it by a
        // display flag and can show it again.
        toolbar.setTitle(showTitle ? toolbar.getTitle() : null);
    }

    /** Fills the toolbar menu from the activity's options menu and hands item clicks back to it. */
    public static final class ToolbarMenuCallback implements Toolbar.OnMenuItemClickListener {
        public final Toolbar toolbar;
        public final Window.Callback callback;

        public ToolbarMenuCallback(Toolbar toolbar, Window.Callback callback) {
            this.toolbar = toolbar;
            this.callback = callback;
        }

        public void populateOptionsMenu() {
            Menu menu = toolbar.getMenu();
            menu.clear();
            if (callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)) {
                callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        }
    }
}
