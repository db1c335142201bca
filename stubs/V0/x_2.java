// Stand-in for AppCompat's action bar base.
package V0;

public abstract class x_2 {

    /** Releases what the action bar holds when it is replaced; nothing by default. */
    public void q() {
    }

    /** Hides the action bar's own title: the screens show their own label. */
    public abstract void z();
}
