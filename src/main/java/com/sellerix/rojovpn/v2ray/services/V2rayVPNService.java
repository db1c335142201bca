/*
 * Android VpnService that runs the V2Ray core through CoreRunner behind a tun interface.
 * onStartCommand maps COMMAND to startVpn or stopVpn. startVpn goes foreground, clears any earlier
 * session with release, starts the core, builds the tun and starts the one-second loop. The
 * service object is the Runnable reposted on the main-thread handler, and release removes it.
 * VpnState.connectionState is set at each step, so it matches the STATE extra.
 */
package com.sellerix.rojovpn.v2ray.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import app.core.CoreRunner;
import app.vpn.VpnCommand;
import app.vpn.VpnConfig;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Runs the V2Ray core behind a tun device. "COMMAND" START_SERVICE (with "V2RAY_CONFIG") connects,
 * STOP_SERVICE disconnects; while connected it broadcasts ROJO_CONNECTION_INFO every second.
 */
public class V2rayVPNService extends VpnService implements Runnable {
    public static final String ACTION_CONNECTION_INFO = "ROJO_CONNECTION_INFO";
    public static final String CHANNEL_ID = "rojo_vpn";
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The packages kept out of the tun by the last start (unknown ones are skipped). */
    public final ArrayList<String> disallowedApps = new ArrayList<>();
    public ParcelFileDescriptor tunInterface;
    public VpnConfig config;
    public long startTime;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a missing or unknown command, falls through both branches.
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        Object command = intent == null ? null : intent.getSerializableExtra("COMMAND");
        if (command == VpnCommand.START_SERVICE) {
            startVpn((VpnConfig) intent.getSerializableExtra("V2RAY_CONFIG"));
        } else if (command == VpnCommand.STOP_SERVICE) {
            stopVpn();
        }
        return START_NOT_STICKY;
    }

    public void startVpn(VpnConfig vpnConfig) {
        // Foreground first: the service was started with startForegroundService and may stop below.
        Notification.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    String.valueOf(VpnState.applicationName), NotificationManager.IMPORTANCE_LOW));
            notification = new Notification.Builder(this, CHANNEL_ID);
        } else {
            notification = new Notification.Builder(this);
        }
        // ID 1 is reused on every start, so a restart updates the one notification instead of
        // adding another.
        startForeground(1, notification
                .setSmallIcon(VpnState.applicationIcon)
                .setContentTitle(VpnState.applicationName)
                .setContentText(vpnConfig == null ? null : "Connected to " + vpnConfig.remark)
                .setOngoing(true)
                .build());
        // Clears the previous session's ticker, core, tun and disallowed list, so a START while
        // connected replaces the session instead of stacking a second one.
        release();
        if (vpnConfig == null) {
            stopVpn();
            return;
        }
        config = vpnConfig;
        // CONNECTING is set before the core starts. A core failure goes to stopVpn, which sets
        // DISCONNECTED and broadcasts it.
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTING;
        try {
            CoreRunner.start(vpnConfig);
        } catch (Exception e) {
            Log.e("V2rayVPNService", "core refused the config", e);
            stopVpn();
            return;
        }
        Builder builder = new Builder();
        builder.setSession(vpnConfig.remark == null ? "VPN" : vpnConfig.remark).setMtu(1500);
        try {
            builder.addAddress(InetAddress.getByAddress(new byte[]{10, 10, 14, 1}), 30);
            builder.addRoute(InetAddress.getByAddress(new byte[4]), 0);
        } catch (Exception e) {
            Log.w("V2rayVPNService", "tun address", e);
        }
        if (vpnConfig.blockedApps != null) {
            for (String app : vpnConfig.blockedApps) {
                try {
                    // getApplicationInfo throws for a package that is not installed, so such names
                    // are logged and skipped before addDisallowedApplication sees them.
                    getPackageManager().getApplicationInfo(app, 0);
                    disallowedApps.add(app);
                    builder.addDisallowedApplication(app);
                } catch (Exception e) {
                    Log.w("V2rayVPNService", "not disallowed: " + app, e);
                }
            }
        }
        try {
            tunInterface = builder.establish();
        } catch (Exception e) {
            Log.w("V2rayVPNService", "no tun", e);
        }
        // A null tun means the host gives none (no consent, or a test host): the core runs anyway.
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTED;
        // Sets the base for the elapsed time. elapsedRealtime keeps counting through deep sleep
        // and ignores wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        run();
    }

    /** One status broadcast; while connected it runs again a second later. */
    @Override
    public void run() {
        // Formats elapsed seconds as hh:mm:ss, so 3725 s gives 01:02:05. Past 99 hours the hours
        // field grows to three digits.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        boolean stats = config != null && config.enableTrafficStats;
        broadcast(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                CoreRunner.formatBytes(stats ? CoreRunner.downlink() : 0),
                CoreRunner.formatBytes(stats ? CoreRunner.uplink() : 0));
        // Reposted every second until release removes it. startVpn runs release first, so only one
        // tick chain exists at a time.
        handler.postDelayed(this, 1000);
    }

    public void stopVpn() {
        release();
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        // The last broadcast carries DISCONNECTED with a zero time and "0 B" for both counters.
        broadcast("00:00:00", CoreRunner.formatBytes(0), CoreRunner.formatBytes(0));
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /** Stops the ticker and the core and closes the tun. */
    public void release() {
        handler.removeCallbacks(this);
        CoreRunner.stop();
        disallowedApps.clear();
        if (tunInterface != null) {
            try {
                tunInterface.close();
            } catch (Exception ignored) {
            }
            tunInterface = null;
        }
    }

    public void broadcast(String duration, String download, String upload) {
        Intent info = new Intent(ACTION_CONNECTION_INFO);
        info.setPackage(getPackageName());
        info.putExtra("STATE", VpnState.connectionState);
        info.putExtra("DURATION", duration);
        info.putExtra("DOWNLOAD_TRAFFIC", download);
        info.putExtra("UPLOAD_TRAFFIC", upload);
        sendBroadcast(info);
    }

    @Override
    public void onRevoke() {
        stopVpn();
    }

    @Override
    public void onDestroy() {
        // Only a live session is torn down here. After stopVpn the state is already DISCONNECTED,
        // so release does not run twice and no broadcast is sent.
        if (VpnState.connectionState != VpnStatus.V2RAY_DISCONNECTED) {
            release();
            VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        }
        super.onDestroy();
    }
}
