// Stand-in for AppCompat's toolbar action bar: the toolbar shows the title and the options menu.
package h;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toolbar;

import V0.x_2;

public final class Z_2 extends x_2 {

    public final Toolbar toolbar;
    public final MenuCallback n;

    public Z_2(Toolbar toolbar, CharSequence title, K_2.WindowCallback callback) {
        this.toolbar = toolbar;
        toolbar.setTitle(title);
        n = new MenuCallback(toolbar, callback.a);
        toolbar.setOnMenuItemClickListener(n);
    }

    @Override
    public void q() {
        toolbar.setOnMenuItemClickListener(null);
    }

    @Override
    public void z() {
        toolbar.setTitle(null);
    }

    /** Fills the toolbar menu from the activity's options menu and hands item clicks back to it. */
    public static final class MenuCallback implements Toolbar.OnMenuItemClickListener {
        public final Toolbar toolbar;
        public final Window.Callback callback;

        public MenuCallback(Toolbar toolbar, Window.Callback callback) {
            this.toolbar = toolbar;
            this.callback = callback;
        }

        public void b() {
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
