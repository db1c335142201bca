/*
 * Retrofit client for the server list and the app settings. getApi builds a new Retrofit instance
 * on every call, with the base URL taken from a string resource and Gson turning the JSON replies
 * into ServerModel and AppSettingsModel. Both requests send the given tag as the "tag" query
 * parameter.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Models.ServerModel;
import com.sellerix.rojovpn.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server-list and settings API. The base URL is the string resource api_base_url.
 */
public final class ServerApiClient {
    private ServerApiClient() {
    }

    public interface Api {
        @GET("servers")
        Call<ServerModel> fetchServers(@Query("tag") String tag);

        @GET("settings")
        Call<AppSettingsModel> fetchSettings(@Query("tag") String tag);
    }

    /**
     * Retrofit rejects a base URL that does not end in "/", and the relative paths servers and
     * settings resolve beneath it.
     */
    public static Api getApi(Context context) {
        // Replies are handed over on the main thread, as the callers update views.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Api.class);
    }
}
