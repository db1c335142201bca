// Stand-in for AppCompat's window decor action bar: wraps the framework action bar of the window.
package androidx.appcompat.app;

public final class WindowDecorActionBar extends ActionBar {

    private final android.app.ActionBar bar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
