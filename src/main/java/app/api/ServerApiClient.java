package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Models.ServerModel;
import com.sellerix.rojovpn.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server-list and settings API. The base URL is the string resource api_base_url.
 */
public final class ServerApiClient {
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    private ServerApiClient() {
    }

    public interface Api {
        @GET("servers")
        Call<ServerModel> fetchServers(@Query("tag") String tag);

        @GET("settings")
        Call<AppSettingsModel> fetchSettings(@Query("tag") String tag);
    }

    public static synchronized Api getApi(Context context) {
        String baseUrl = context.getString(R.string.api_base_url);
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            // Replies are handed over on the main thread, as the callers update views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.create(Api.class);
    }
}
