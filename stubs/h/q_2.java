// Stand-in for AppCompat's activity base: activity-result launchers, the delegate and its action bar.
package h;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.c_2;

import V0.x_2;

public class q_2 extends Activity {

    private final SparseArray<c_2> launchers = new SparseArray<>();
    private K_2 delegate;

    /** Registers a launcher; its result comes back through onActivityResult. */
    public final c_2 j(ActivityResultCallback callback, f.c_2 contract) {
        c_2 launcher = new c_2(this, 0xC000 + launchers.size(), callback, contract);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public K_2 l() {
        if (delegate == null) {
            delegate = new K_2(this);
        }
        return delegate;
    }

    public x_2 m() {
        return l().y;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2 launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode));
        }
    }
}
