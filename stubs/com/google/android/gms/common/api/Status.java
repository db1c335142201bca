// Stand-in for Play services' Status: a code (0 or below is success), a message and an optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int k;
    public final String l;
    public final PendingIntent m;

    public Status(int code, String message, PendingIntent resolution) {
        k = code;
        l = message;
        m = resolution;
    }
}
