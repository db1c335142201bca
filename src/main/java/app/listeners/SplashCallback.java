/*
 * Receives the splash screen's two network responses and caches them for later use. Mode 0 handles
 * a ServerModel body: it shuffles the posts and stores them as JSON under SERVER_LIST. Any other
 * mode stores an AppSettingsModel as JSON under APP_SETTINGS. Both write to the My_Preferences
 * store and then raise the matching loaded flag on SplashActivity. A failed call or a
 * non-successful HTTP status goes to onLoadFailed.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.Models.ServerModel;
import com.sellerix.rojovpn.Views.SplashActivity;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashCallback implements Callback {

    public final int mode;

    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        activity = splashActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Both modes fail the same way, so a failure of either request reaches onLoadFailed.
        switch (this.mode) {
            case 0:
                activity.onLoadFailed();
                return;
            default:
                activity.onLoadFailed();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                if (response.isSuccessful()) {
                    List<Post> postList = ((ServerModel) response.body()).getPosts();

                    // Shuffle the server list
                    Collections.shuffle(postList);
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE);

                    String modelToJson = new Gson().toJson(postList);

                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // apply() writes to disk in the background, but code in the same process reads
                    // the new value at once, so setting the loaded flag straight after is enough.
                    editor.putString("SERVER_LIST", modelToJson).apply();

                    activity.serversLoaded = true;
                } else {
                    activity.onLoadFailed();
                }
                return;
            default:
                if (response.isSuccessful()) {
                    AppSettingsModel appSettingsModel = (AppSettingsModel) response.body();
                    SharedPreferences sharedPreferences2 = activity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE);

                    String modelToJson2 = new Gson().toJson(appSettingsModel);

                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    edit.putString("APP_SETTINGS", modelToJson2).apply();
                    activity.settingsLoaded = true;
                } else {
                    activity.onLoadFailed();
                }
                return;
        }
    }
}
