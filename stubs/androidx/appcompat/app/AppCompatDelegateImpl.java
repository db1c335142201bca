// Stand-in for AppCompat's activity delegate: keeps the host's support action bar and options menu.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public final class AppCompatDelegateImpl {

    public final Object mHost;
    public ActionBar mActionBar;
    public MenuInflater mMenuInflater;
    public CharSequence mTitle;
    public final AppCompatWindowCallback mAppCompatWindowCallback;

    public AppCompatDelegateImpl(Activity host) {
        mHost = host;
        mTitle = host.getTitle();
        mAppCompatWindowCallback = new AppCompatWindowCallback(host);
    }

    /** Picks up the window decor action bar, present only when the theme gives the window one. */
    public void initWindowDecorActionBar() {
        if (mActionBar == null && mHost instanceof Activity) {
            android.app.ActionBar bar = ((Activity) mHost).getActionBar();
            if (bar != null) {
                mActionBar = new WindowDecorActionBar(bar);
            }
        }
    }

    /** Rebuilds the options menu: on the toolbar when it is the action bar, else on the window. */
    public void invalidateOptionsMenu() {
        if (mAppCompatWindowCallback.mActionBarCallback != null) {
            // The menu is filled at once; AppCompat's toolbar action bar posts the rebuild to run
            // later.
            mAppCompatWindowCallback.mActionBarCallback.populateOptionsMenu();
        } else if (mHost instanceof Activity) {
            ((Activity) mHost).invalidateOptionsMenu();
        }
    }

    /** The host's window callback, with the toolbar action bar's menu callback when one is set. */
    public static final class AppCompatWindowCallback {
        public final Window.Callback wrapped;
        public ToolbarActionBar.ToolbarMenuCallback mActionBarCallback;

        public AppCompatWindowCallback(Window.Callback wrapped) {
            this.wrapped = wrapped;
        }
    }
}
