/*
 * Starts the local API server on port 8080 and opens SplashActivity with a launcher intent. It
 * then advances time until the splash finishes, starts whatever the splash asked for, and prints
 * that screen's texts.
 */
package com.sellerix.rojovpn;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;

import com.sellerix.rojovpn.Views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the API stand-in on 127.0.0.1:8080, then the app as a tap on its launcher icon opens
 * it (the host has already run MainApplication.onCreate), run until it rests; prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ApiServer api = ApiServer.start(8080);
        try {
            Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
            // At most 100 steps of one virtual second each, so a splash that never finishes ends
            // the loop after 100 s.
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                AppHost.run(1000);
            }
            Activity next = AppHost.startNext(screen);
            if (next != null) {
                screen = next;
                AppHost.run(2000);
            }
            System.out.println(AppHost.screen(screen));
        } finally {
            // Stopped in finally so the port is freed even when the run fails.
            api.stop();
        }
    }
}
