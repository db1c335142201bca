// Stand-in for the app-set GmsClient: its service interface is the zzg proxy over the service binder.
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.GmsClient;

public final class zzd extends GmsClient {
    public zzd(IBinder binder) {
        super(binder);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new zzg(binder);
    }
}
