// Stand-in for the app-set callback's binder stub: the binder the service answers through zzb.
package com.google.android.gms.internal.appset;

import android.os.Binder;
import android.os.IBinder;

public abstract class zze extends Binder implements zzf {
    public IBinder asBinder() {
        return this;
    }
}
