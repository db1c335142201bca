// Stand-in for Play services' GmsClient: holds the connected service binder and makes its interface.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GmsClient {
    public final IBinder binder;

    public GmsClient(IBinder binder) {
        this.binder = binder;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    public final IInterface getService() {
        return createServiceInterface(binder);
    }
}
