// Stand-in for Play Billing's internal log helper.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzk(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzl(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzm(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
