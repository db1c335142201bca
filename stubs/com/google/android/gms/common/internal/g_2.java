// Stand-in for Play services' GmsClient: holds the connected service binder and makes its interface.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class g_2 {
    public final IBinder binder;

    public g_2(IBinder binder) {
        this.binder = binder;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    public final IInterface getService() {
        return createServiceInterface(binder);
    }
}
