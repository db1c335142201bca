// Stand-in for AppCompat's toolbar: the framework toolbar, with back collapsing an expanded action view.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class Toolbar extends android.widget.Toolbar {

    private boolean backCollapses;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backCollapses = enabled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is caught as a key event here, where AppCompat registers a back-invoked callback
        // with the window instead.
        if (backCollapses && event.getKeyCode() == KeyEvent.KEYCODE_BACK && hasExpandedActionView()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                collapseActionView();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
