package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetRequest;

/**
 * Remote call that fetches app set info and completes the task through a zzo callback.
 */
public final class zzm implements RemoteCall {
    public final zzp zza;

    public zzm(zzp client) {
        this.zza = client;
    }

    @Override
    public final void accept(Object clientObject, Object resultObject) {
        zzp client = this.zza;
        // The casts assume the framework passes a zzd client and a TaskCompletionSource; any other type
        // throws ClassCastException here.
        zzd gmsClient = (zzd) clientObject;
        TaskCompletionSource resultSink = (TaskCompletionSource) resultObject;
        ((zzg) gmsClient.getService()).zzc(new AppSetRequest(null, null), new zzo(client, resultSink));
    }
}
