/*
 * Receives the server-list response for ServersActivity. On a failure or an unsuccessful response,
 * it stops the refresh spinner, dismisses the loading dialog and shows again the servers the
 * activity already held. On success it stores the posts on the activity. When forceRefresh is set,
 * it pings every server and waits for all pings on a separate thread before showing the list;
 * otherwise it shows the list at once. When saveList is set, it also saves the list as JSON.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.Models.ServerModel;
import com.sellerix.rojovpn.Views.ServersActivity;

import tasks.ServerPingTask;
import common.ThreadPool;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServerListCallback implements Callback {
    public final ServersActivity activity;
    public final boolean forceRefresh;
    public final boolean saveList;

    public ServerListCallback(ServersActivity serversActivity, boolean forceRefresh, boolean saveList) {
        this.activity = serversActivity;
        this.forceRefresh = forceRefresh;
        this.saveList = saveList;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ServersActivity serversActivity = this.activity;
        Toast.makeText(serversActivity, "Failed to refresh servers !", Toast.LENGTH_SHORT).show();
        // This runs without a throwable when it is called for an unsuccessful response, because
        // the throwable is never read.
        serversActivity.swipeRefresh.setRefreshing(false);
        Dialog dialog = serversActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        serversActivity.showServers(serversActivity.servers);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // An unsuccessful HTTP response is handled as a failure.
        if (!response.isSuccessful()) {
            onFailure(call, null);
        } else {
            List<Post> posts = ((ServerModel) response.body()).getPosts();
            ServersActivity serversActivity = this.activity;
            // posts and servers now refer to the same list, so the pings and the later shuffle act
            // on one list object.
            serversActivity.servers = posts;
            // Shown once the pings are done, on the main thread.
            Runnable show = () -> {
                // The shuffle reorders the list in place, so both the display and the saved JSON
                // get the shuffled order.
                Collections.shuffle(serversActivity.servers);
                serversActivity.showServers(serversActivity.servers);
                if (this.saveList) {
                    serversActivity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE).edit().remove("SERVER_LIST").apply();
                    // The list is saved under SERVER_LIST in My_Preferences as the Gson JSON of
                    // the posts.
                    serversActivity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE).edit().putString("SERVER_LIST", new Gson().toJson(serversActivity.servers)).apply();
                }
                serversActivity.swipeRefresh.setRefreshing(false);
                Dialog dialog = serversActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(serversActivity, "Refreshed successfully", Toast.LENGTH_SHORT).show();
            };
            if (this.forceRefresh) {
                try {
                    // Every ping task started below shares this pool of 25.
                    ThreadPool threadPool = new ThreadPool(25);
                    // One count per server. await returns only when the count reaches zero, so it
                    // blocks a thread of its own, not the main thread; an empty list returns at once.
                    CountDownLatch countDownLatch = new CountDownLatch(posts.size());
                    for (Post post : posts) {
                        new ServerPingTask(post, threadPool, countDownLatch).execute(new Void[0]);
                    }
                    new Thread(() -> {
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The view and dialog updates in show must run on the main thread, so the
                        // waiting thread hands show back to it.
                        serversActivity.runOnUiThread(show);
                    }).start();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            show.run();
        }
    }
}
