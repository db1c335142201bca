/*
 * Helpers shared by the Robolectric tests and the launch run. data() and saveReplies() put the
 * files under stubs/apiserver into SharedPreferences as the splash would. run() advances the main
 * looper while giving background threads real time. screen(), startNext() and assertBannerBelow()
 * inspect what the app did.
 */
package com.sellerix.rojovpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Assert;
import org.robolectric.Robolectric;

/**
 * The host's part for tests and the start: saves the API stand-in's data as the splash would,
 * lets the main looper and the app's own threads run, and reads what a screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    public static String data(String name) throws Exception {
        // The path is relative to the working directory the tests run in, and each file is read
        // whole as UTF-8.
        return new String(Files.readAllBytes(Paths.get("stubs/apiserver", name)), "UTF-8");
    }

    /** Saves settings.json and the posts of servers.json where the splash saves its replies. */
    public static void saveReplies(Context context) throws Exception {
        String posts = new org.json.JSONObject(data("servers.json")).getJSONArray("posts").toString();
        // commit() writes synchronously, so an activity built right after already reads both keys.
        context.getSharedPreferences("My_Preferences", 0).edit()
                .putString("APP_SETTINGS", data("settings.json"))
                .putString("SERVER_LIST", posts)
                .commit();
    }

    /** Runs the main looper for the given virtual time, in small steps, giving other threads real time. */
    public static void run(long millis) throws InterruptedException {
        // Virtual time moves in 100 ms steps with a 10 ms real sleep between them, so pool threads
        // can post back. For example, run(3500) takes 35 steps and about 350 ms of real time. A
        // value that is not a multiple of 100 rounds up: 150 runs two steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // A final idle runs anything the last step left posted for the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After layout: the content keeps a height and the holder's banner takes its ad's size. */
    public static void assertBannerBelow(View content, View holder) {
        shadowOf(Looper.getMainLooper()).idle();
        // The holder's first child must be an AdView; otherwise the cast fails the test.
        AdView banner = (AdView) ((ViewGroup) holder).getChildAt(0);
        float density = content.getResources().getDisplayMetrics().density;
        Assert.assertTrue(content.getHeight() > 0);
        // The banner's height must equal its ad size in dp times the density, rounded; for
        // example, 50 dp at density 2.0 gives 100 px.
        Assert.assertEquals(Math.round(banner.adSize.height * density), banner.getHeight());
    }

    /** Starts the next activity the given one asked for, as the system would. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            // Builds the named class with the intent that was sent, so its extras reach the new
            // activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts (else hints) of the visible TextViews, one a line, in layout order; blank ones left out. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden groups
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
