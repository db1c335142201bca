/*
 * Receives the remote reply to an app set request and completes a task with it. A success status
 * gives an AppSetIdInfo built from the result's id and scope, and a failure status gives an
 * exception.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetResult;

final class zzo extends zze {
    /**
     * The client passed to the constructor is not kept; only this sink is stored.
     */
    final TaskCompletionSource zza;

    public zzo(zzp client, TaskCompletionSource resultSink) {
        this.zza = resultSink;
    }

    @Override
    public final void zzb(Status status, AppSetResult result) {
        // A null result yields a null info, so a success status without a result completes the
        // task with null.
        AppSetIdInfo info = result != null ? new AppSetIdInfo(result.id, result.scope) : null;
        TaskCompletionSource resultSink = this.zza;
        // A status code of zero or below is a success; a status carrying a resolution yields a resolvable exception.
        if (status.getStatusCode() <= 0) {
            resultSink.setResult(info);
        } else {
            resultSink.setException(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
        }
    }
}
