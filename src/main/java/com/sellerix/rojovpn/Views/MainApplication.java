/*
 * Runs once when the app process starts, before any activity: picks a storage directory, copies
 * the geo data assets there, puts the app icon and name into VpnState, registers a receiver for
 * connection-info broadcasts, starts push messaging and clears MainActivity.showAppOpenAd.
 */
package com.sellerix.rojovpn.Views;

import com.google.android.gms.internal.base.zao;

import receivers.ConnectionInfoReceiver;

import app.vpn.VpnState;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.onesignal.OneSignal;
import com.sellerix.rojovpn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        String defaultName = getString(R.string.app_name);

        // getExternalFilesDir returns null when shared storage is unavailable, so that case is
        // handled before any path is read: the app-private directory takes its place.
        File extFilesDir = getExternalFilesDir("assets");

        // Ends up as the external assets directory when it exists, otherwise the private one;
        // getDir creates its directory if needed, so the copy below has a folder to write into.
        String internalPath;
        if (extFilesDir == null) {
            internalPath = getDir("assets", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            if (!extFilesDir.exists()) {
                File privateDir = getDir("assets", Context.MODE_PRIVATE);
                internalPath = privateDir.getAbsolutePath();
            } else {
                internalPath = extFilesDir.getAbsolutePath();
            }
        }

        // Copies the geo data files out of the bundled assets
        try {
            // Matching uses String.contains on this joined list, so an asset named geoip.dat
            // matches; each match is written over any file of the same name already in
            // internalPath.
            String ASSET_EXTENSION = "geosite.dat,geoip.dat";
            for (String asset : getAssets().list("")) {
                if (ASSET_EXTENSION.contains(asset)) {
                    File outFile = new File(internalPath, asset);
                    try (InputStream is = getAssets().open(asset);
                         OutputStream os = new FileOutputStream(outFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at the end of the stream, which ends the loop; each
                        // chunk of up to 1024 bytes is written as it is read, and both streams
                        // close when the try block exits.
                        while ((length = is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops the copy at that asset, so later assets are not copied, but
            // startup goes on.
            Log.e("Utilities", "copyAssets failed=>", e);
        }

        int notificationIcon = R.drawable.notify_icon;
        // Set in Application.onCreate so the values are in place before any activity of the
        // process is created.
        VpnState.applicationIcon = notificationIcon;
        VpnState.applicationName = defaultName;

        ConnectionInfoReceiver receiver = new ConnectionInfoReceiver();
        // The receiver only gets broadcasts whose action is exactly this string.
        IntentFilter filter = new IntentFilter("ROJO_CONNECTION_INFO");

        // From API 33 the platform takes export flags for receivers registered at runtime, so
        // registration goes through zao there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            zao.zaa(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }

        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");

        MainActivity.showAppOpenAd = false;
    }
}
