// Stand-in for AppCompat's activity base: activity-result launchers, the delegate and its action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AppCompatActivity extends Activity {

    private final SparseArray<ActivityResultLauncher> launchers = new SparseArray<>();
    private AppCompatDelegateImpl delegate;

    /** Registers a launcher; its result comes back through onActivityResult. */
    public final ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback<ActivityResult> callback) {
        // Codes count up by registration; AndroidX picks random codes and throws when registering
        // after the activity has started.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, 0xC000 + launchers.size(), callback, contract);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        // Null until initWindowDecorActionBar has run, unlike AppCompat, whose delegate runs that
        // first.
        return getDelegate().mActionBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode));
        }
    }
}
