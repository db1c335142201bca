/*
 * Packs an app set request and a callback into a parcel and hands it to the inherited binder call,
 * bound to the service descriptor given in the constructor.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import appset.AppSetRequest;

public final class zzg extends zza implements IInterface {
    public final void zzc(AppSetRequest request, zzf callback) {
        Parcel data = zza();
        zzc.zzb(data, request);
        zzc.zzc(data, callback);
        // Parcel values are read back in the order they were written, so the request must stay
        // before the callback.
        zzb(1, data);
    }

    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }
}
