// Stand-in for AppCompat's action bar base.
package androidx.appcompat.app;

public abstract class ActionBar {

    /** Releases what the action bar holds when it is replaced; nothing by default. */
    public void onDestroy() {
    }

    public abstract void setDisplayShowTitleEnabled(boolean showTitle);
}
