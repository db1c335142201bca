// Stand-in for the app-set callback interface: told one request's status and result.
package com.google.android.gms.internal.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import appset.AppSetResult;

public interface zzf extends IInterface {
    void zzb(Status status, AppSetResult result);
}
