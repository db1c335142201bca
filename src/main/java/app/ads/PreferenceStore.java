/*
 * Reads and clears values in the private "My_Preferences" file. App settings and the server list
 * are kept as JSON strings and parsed with Gson on each call, giving a fresh empty object or list
 * when the key is absent. The closing tag is plain text and defaults to an empty string.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import base.BaseActivity;

import com.google.gson.Gson;
import com.sellerix.rojovpn.Models.AppSettingsModel;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceStore {
    public static AppSettingsModel getAppSettings(Context context) {
        SharedPreferences preferencesRef =
                context.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE);
        Gson g = new Gson();

        String json = preferencesRef.getString("APP_SETTINGS", null);
        if (json != null) {
            // Parsing runs on every call with nothing cached, so a newly written APP_SETTINGS
            // value is seen on the next read.
            return g.fromJson(json, AppSettingsModel.class);
        } else {
            return new AppSettingsModel();
        }
    }

    public static List getServerList(Context context) {
        SharedPreferences preferencesRef =
                context.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE);
        Gson g = new Gson();

        String json = preferencesRef.getString("SERVER_LIST", null);
        if (json != null) {
            // The TypeToken keeps the element type, so items come back as Post objects rather than
            // Gson's default maps.
            return (List) g.fromJson(json, new PostListToken().getType());
        } else {
            return new ArrayList<>();
        }
    }

    public static String getClosingTag(BaseActivity activity) {
        SharedPreferences preferencesRef =
                activity.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE);
        return preferencesRef.getString("APP_CLOSING_TAG", "");
    }

    public static void removeSetting(Context context, String key) {
        SharedPreferences.Editor edit =
                context.getSharedPreferences("My_Preferences", Context.MODE_PRIVATE).edit();
        edit.remove(key);
        // apply commits in memory at once and writes to disk asynchronously, so later reads
        // already miss the key.
        edit.apply();
    }
}
