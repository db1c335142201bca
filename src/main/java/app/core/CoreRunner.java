/*
 * Static holder for the single running V2Ray core controller. start replaces any running core,
 * starts the new one with the config's JSON and records the tag of the first outbound. uplink and
 * downlink use that tag to query the core's stats. All of these are synchronized on the class, so
 * starts, stops and queries never interleave.
 */
package app.core;

import app.vpn.VpnConfig;

import java.util.Locale;

import libv2ray.Libv2ray;

import org.json.JSONObject;

/**
 * Starts and stops the V2Ray core and reads its traffic counters for the first outbound.
 */
public final class CoreRunner {
    public static Libv2ray.CoreController controller;
    public static String outboundTag = "proxy";

    private CoreRunner() {
    }

    /** Starts the core with the config's JSON; throws when the core refuses it. */
    public static synchronized void start(VpnConfig config) throws Exception {
        // Stopping first keeps at most one core running, so a second start restarts the core
        // instead of adding another loop.
        stop();
        Libv2ray.CoreController core = Libv2ray.newCoreController();
        core.startLoop(config.fullJsonConfig);
        // A first outbound without a "tag" falls back to "proxy".
        outboundTag = new JSONObject(config.fullJsonConfig).getJSONArray("outbounds")
                .getJSONObject(0).optString("tag", "proxy");
        // Assigned last, so controller is set only once the loop has started and the tag is known.
        controller = core;
    }

    public static synchronized void stop() {
        if (controller != null) {
            controller.stopLoop();
            controller = null;
        }
    }

    public static synchronized boolean isRunning() {
        return controller != null && controller.isRunning();
    }

    public static synchronized long uplink() {
        return controller == null ? 0 : controller.queryStats(outboundTag, "uplink");
    }

    public static synchronized long downlink() {
        return controller == null ? 0 : controller.queryStats(outboundTag, "downlink");
    }

    /** 512 → "512 B", 1536 → "1.50 KB". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides until the value is below 1024 or the unit is TB. For example, 1536 gives 1.5 KB,
        // and 5 × 1024⁵ bytes stays in TB as "5120.00 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
