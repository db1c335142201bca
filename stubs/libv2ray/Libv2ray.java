// Stand-in for the V2Ray core library (libv2ray): checks the JSON config it is started with and keeps per-outbound traffic counters; it proxies nothing.
package libv2ray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Libv2ray {

    /**
     * Returns a fixed string, where libv2ray reports the version of its bundled core.
     */
    public static String checkVersionX() {
        return "v2ray core stand-in 5.0.0";
    }

    public static CoreController newCoreController() {
        return new CoreController();
    }

    /** One core: started with a JSON config, stopped, asked for its traffic counters. */
    public static final class CoreController {
        private final Map<String, Long> counters = new HashMap<>();
        private boolean running;

        /** Throws when the config is not JSON or has no outbounds. */
        public synchronized void startLoop(String configJson) throws Exception {
            new JSONObject(configJson).getJSONArray("outbounds");
            counters.clear();
            running = true;
        }

        public synchronized void stopLoop() {
            running = false;
        }

        public synchronized boolean isRunning() {
            return running;
        }

        /** Bytes counted through an outbound tag in a direction ("uplink" or "downlink"). */
        public synchronized long queryStats(String tag, String direct) {
            Long bytes = counters.get(tag + ">>>" + direct);
            return bytes == null ? 0 : bytes;
        }

        /** Counts bytes passing an outbound while running; called by what carries the traffic (the tun side). */
        public synchronized void addTraffic(String tag, String direct, long bytes) {
            if (running) {
                counters.merge(tag + ">>>" + direct, bytes, Long::sum);
            }
        }
    }
}
