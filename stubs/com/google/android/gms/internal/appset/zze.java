// Stand-in for the app-set callback's binder stub: transaction 1 (token, Status, AppSetResult) becomes zzb.
package com.google.android.gms.internal.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import appset.AppSetResult;

public abstract class zze extends Binder implements zzf {
    public static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetIdCallback";

    public zze() {
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Status status = zzc.zza(data, Status.CREATOR);
        zzb(status, zzc.zza(data, AppSetResult.CREATOR));
        return true;
    }
}
