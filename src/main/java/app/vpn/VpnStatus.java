/*
 * Serializable enum carried in the STATE extra of every status broadcast.
 */
package app.vpn;

/**
 * The three states of the VPN connection, as the service reports them in STATE.
 */
public enum VpnStatus {
    V2RAY_CONNECTING,
    V2RAY_CONNECTED,
    V2RAY_DISCONNECTED
}
