/*
 * Registers a broadcast receiver on a context, choosing between the flag-taking registerReceiver
 * overload and the two-argument one by the result of zan.zaa().
 */
package com.google.android.gms.internal.base;

import compat.CompatBase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends CompatBase {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (zan.zaa()) {
            // 2 is the receiver-exported flag
            return context.registerReceiver(broadcastReceiver, intentFilter, true != zan.zaa() ? 0 : 2);
        }
        // This path passes no flag argument.
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
