// Stand-in for the Play services app-set client: runs the app-set call (zzm) on its connected client.
package com.google.android.gms.internal.appset;

import tasks.TaskResultSink;

public final class zzp {
    public final zzd client;

    public zzp(zzd client) {
        this.client = client;
    }

    // The sink completes when the service answers through the callback.
    public TaskResultSink getAppSetIdInfo() {
        TaskResultSink sink = new TaskResultSink();
        new zzm(this).accept(client, sink);
        return sink;
    }
}
