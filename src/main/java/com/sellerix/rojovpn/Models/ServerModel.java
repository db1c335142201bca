/*
 * Wraps a list of server entries with an int status; posts reads null when never filled.
 */
package com.sellerix.rojovpn.Models;

import java.util.List;

public class ServerModel {
    private List<Post> posts;
    private int status;

    public List<Post> getPosts() {
        return this.posts;
    }

    public int getStatus() {
        return this.status;
    }
}
