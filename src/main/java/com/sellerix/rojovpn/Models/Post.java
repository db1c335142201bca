/*
 * Describes one server entry: a name, an address, a protocol, a flag image link, a latency text
 * and a config string, plus int markers for active, paid and ad display. Every field is read-only
 * except the latency, which has a setter so that a measured value can replace the received one.
 */
package com.sellerix.rojovpn.Models;

public class Post {
    private int active;
    private String createdAt;
    private String flagURL;
    private int id;
    private int isPaid;
    private String protocol;
    private String serverIP;
    private String serverName;
    private String serverPing;
    private int showAds;
    private String updatedAt;
    private String v2rayConfig;

    public int getId() {
        return this.id;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getServerIP() {
        return this.serverIP;
    }

    public int getShowAds() {
        return this.showAds;
    }

    public String getServerPing() {
        return this.serverPing;
    }

    /**
     * Overwrites the stored text with no format check, and null is accepted.
     */
    public void setServerPing(String serverPing) {
        this.serverPing = serverPing;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public String getV2rayConfig() {
        return this.v2rayConfig;
    }

    public String getFlagURL() {
        return this.flagURL;
    }

    public int getActive() {
        return this.active;
    }

    public int getIsPaid() {
        return this.isPaid;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }
}
