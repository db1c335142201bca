/*
 * Connects the servers list's pull-to-refresh gesture to ServersActivity.refreshServers. Both
 * boolean arguments are fixed, so every swipe makes the same refresh call.
 */
package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellerix.rojovpn.Views.ServersActivity;

/**
 * Mode 18: a swipe on the servers list refreshes it as the toolbar's refresh button does.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ServersActivity activity;
    public final int mode;

    public RefreshListener(ServersActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onRefresh() {
        // The layout marks itself refreshing before calling, so the swipe shows its own spinner
        // and refreshServers skips the loading dialog.
        activity.refreshServers(true, false);
    }
}
