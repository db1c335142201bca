package results;

import android.view.MenuItem;

/**
 * The drawer's item-selected listener (NavigationView.setNavigationItemSelectedListener).
 */
public interface ResultListener {
    boolean onNavigationItemSelected(MenuItem item);
}
