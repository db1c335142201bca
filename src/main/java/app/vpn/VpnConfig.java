/*
 * Plain serializable data holder for one connection. It crosses the Intent as a Serializable
 * extra, so its field types must stay serializable.
 */
package app.vpn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One connection as MainActivity.connect builds it and sends it to V2rayVPNService as
 * "V2RAY_CONFIG".
 */
public class VpnConfig implements Serializable {
    public String serverAddress;
    public String serverPort;
    public int localSocksPort;
    /** The full core config (JSON) the core is started with. */
    public String fullJsonConfig;
    /**
     * When false, the service broadcasts zero traffic instead of querying the core.
     */
    public boolean enableTrafficStats;
    /** Shown as the tun session name. */
    public String remark;
    /** Packages kept out of the tunnel; null when none. */
    public ArrayList<String> blockedApps;
    public ArrayList<String> bypassedApps;
    public int applicationIcon;
    public String applicationName;
}
