/*
 * Sent as a Serializable extra, and the service compares the received value by identity.
 */
package app.vpn;

/**
 * What V2rayVPNService is asked to do, sent as the "COMMAND" extra.
 */
public enum VpnCommand {
    START_SERVICE,
    STOP_SERVICE
}
