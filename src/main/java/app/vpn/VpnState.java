/*
 * Static fields shared across the process. connectionState is volatile, so a write on one thread
 * is seen by reads on others. The other fields are plain.
 */
package app.vpn;

/**
 * App-wide VPN state: the service and ConnectionInfoReceiver keep connectionState current; the
 * main screen sets currentConfig; MainApplication sets the notification icon and name.
 */
public final class VpnState {
    public static volatile VpnStatus connectionState = VpnStatus.V2RAY_DISCONNECTED;
    public static VpnConfig currentConfig;
    public static int applicationIcon;
    public static String applicationName;

    private VpnState() {
    }
}
