/*
 * Copies the VpnStatus carried in a broadcast's STATE extra into the shared static
 * VpnState.connectionState, which classes such as ResultCallback read.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.vpn.VpnState;
import app.vpn.VpnStatus;

import java.io.Serializable;

/**
 * App-wide receiver of ROJO_CONNECTION_INFO: keeps VpnState.connectionState in step with STATE.
 */
public final class ConnectionInfoReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable state = intent.getSerializableExtra("STATE");
        // A missing extra, or one of another type, fails instanceof and leaves the current state
        // unchanged.
        if (state instanceof VpnStatus) {
            VpnState.connectionState = (VpnStatus) state;
        }
    }
}
