// Stand-in for AppCompat's window decor action bar: wraps the framework action bar of the window.
package h;

import android.app.ActionBar;

import V0.x_2;

public final class e0_2 extends x_2 {

    public final ActionBar a;

    public e0_2(ActionBar a) {
        this.a = a;
    }

    @Override
    public void z() {
        a.setDisplayShowTitleEnabled(false);
    }
}
