// Stand-in for the app's consent manager from the ads library glue: the activity and a once-only init flag.
package Q0;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class e_2 {
    public final Object l;
    public final Object m = new AtomicBoolean(false);

    public e_2(Activity activity) {
        this.l = activity;
    }
}
