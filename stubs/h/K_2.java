// Stand-in for AppCompat's activity delegate: keeps the host's support action bar and options menu.
package h;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

import V0.x_2;

public final class K_2 {

    public final Object t;
    public x_2 y;
    public MenuInflater z;
    public CharSequence A;
    public final WindowCallback w;

    public K_2(Activity host) {
        t = host;
        A = host.getTitle();
        w = new WindowCallback(host);
    }

    /** Picks up the window decor action bar, present only when the theme gives the window one. */
    public void C() {
        if (y == null && t instanceof Activity) {
            ActionBar bar = ((Activity) t).getActionBar();
            if (bar != null) {
                y = new e0_2(bar);
            }
        }
    }

    /** Rebuilds the options menu: on the toolbar when it is the action bar, else on the window. */
    public void b() {
        if (w.l_3 != null) {
            w.l_3.b();
        } else if (t instanceof Activity) {
            ((Activity) t).invalidateOptionsMenu();
        }
    }

    /** The host's window callback, with the toolbar action bar's menu callback when one is set. */
    public static final class WindowCallback {
        public final Window.Callback a;
        public Z_2.MenuCallback l_3;

        public WindowCallback(Window.Callback a) {
            this.a = a;
        }
    }
}
