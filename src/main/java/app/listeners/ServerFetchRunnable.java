/*
 * Requests the server list with the stored closing tag and enqueues the call. The result reaches a
 * ServerListCallback that carries the same forceRefresh and saveList flags. Because enqueue runs
 * the request off the calling thread, run returns at once.
 */
package app.listeners;

import com.sellerix.rojovpn.Views.ServersActivity;

import app.api.ServerApiClient;
import app.ads.PreferenceStore;

public final class ServerFetchRunnable implements Runnable {
    public final ServersActivity activity;
    public final boolean forceRefresh;
    public final boolean saveList;

    public ServerFetchRunnable(ServersActivity serversActivity, boolean forceRefresh, boolean saveList) {
        this.activity = serversActivity;
        this.forceRefresh = forceRefresh;
        this.saveList = saveList;
    }

    @Override
    public final void run() {
        ServerApiClient.getApi(activity).fetchServers(PreferenceStore.getClosingTag(activity)).enqueue(new ServerListCallback(activity, this.forceRefresh, this.saveList));
    }
}
