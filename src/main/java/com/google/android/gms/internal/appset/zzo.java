package com.google.android.gms.internal.appset;

import tasks.TaskResultSink;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import appset.AppSetInfo;
import appset.AppSetResult;

/**
 * Callback that completes the task sink once per call, with either info or an exception.
 */
final class zzo extends zze {
    final TaskResultSink zza;

    public zzo(zzp client, TaskResultSink resultSink) {
        this.zza = resultSink;
    }

    @Override
    public final void zzb(Status status, AppSetResult result) {
        // A null result becomes null info, so a successful status can still complete the task with
        // null.
        AppSetInfo info = result != null ? new AppSetInfo(result.id, result.scope) : null;
        TaskResultSink resultSink = this.zza;
        // A status code of zero or below is a success; a status carrying a resolution yields a resolvable exception.
        if (status.k <= 0) {
            resultSink.setResult(info);
        } else {
            resultSink.setException(status.m != null ? new ResolvableApiException(status) : new ApiException(status));
        }
    }
}
