// Stand-in for Play services' RemoteCall: one call on a connected client that completes a result sink.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object resultSink);
}
