// Stand-in for the app-set GmsClient: its service interface is the zzg proxy over the service binder.
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.g_2;

public final class zzd extends g_2 {
    public zzd(IBinder binder) {
        super(binder);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new zzg(binder);
    }
}
