// Stand-in for Play services' GmsClient: holds the connected service binder and makes its interface once.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class g_2 {
    public final IBinder binder;
    private IInterface service;

    public g_2(IBinder binder) {
        this.binder = binder;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    public final synchronized IInterface getService() {
        if (binder == null || !binder.isBinderAlive()) {
            throw new IllegalStateException("Not connected to the service");
        }
        if (service == null) {
            service = createServiceInterface(binder);
        }
        return service;
    }
}
