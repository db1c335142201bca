/*
 * Handles taps on MainActivity dialogs by selector. 0 confirms a disconnect: it notifies the
 * activity, closes this dialog and any connecting dialog, and sends STOP_SERVICE to
 * V2rayVPNService when connected. 1 sends the same stop if connected, then schedules a reconnect
 * through AdLoadRunnable. Any other value opens the settings' dialog link if it is set.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.sellerix.rojovpn.Models.AppSettingsModel;
import com.sellerix.rojovpn.Views.MainActivity;
import com.sellerix.rojovpn.v2ray.services.V2rayVPNService;

import app.vpn.VpnCommand;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

public final class MainDialogClickListener implements View.OnClickListener {
    public final int selector;
    public final MainActivity activity;
    public final Object payload;

    public MainDialogClickListener(MainActivity activity, Object payload, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                Dialog dialog = (Dialog) payload;
                // The activity is notified before the state check, so onDisconnectConfirmed runs
                // even when the VPN is not reported as connected.
                activity.onDisconnectConfirmed();
                dialog.dismiss();
                Dialog activeDialog = activity.connectingDialog;
                if (activeDialog != null) {
                    activeDialog.dismiss();
                }
                if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                    Context applicationContext = activity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, V2rayVPNService.class);
                    intent.putExtra("COMMAND", VpnCommand.STOP_SERVICE);
                    applicationContext.startService(intent);
                    // startService only delivers the command, so currentConfig is cleared before
                    // the service has actually stopped.
                    VpnState.currentConfig = null;
                    return;
                }
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) payload;
                if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                    Context applicationContext = activity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, V2rayVPNService.class);
                    intent.putExtra("COMMAND", VpnCommand.STOP_SERVICE);
                    applicationContext.startService(intent);
                    VpnState.currentConfig = null;
                }
                dialog.dismiss();
                Toast.makeText(activity, "Connecting again !!!", Toast.LENGTH_SHORT).show();
                // The Handler is tied to the looper of the calling thread, which is the main
                // thread for a click. AdLoadRunnable with 1 calls connect 1000 ms later.
                new Handler().postDelayed(new AdLoadRunnable(activity, 1), 1000);
                return;
            }
            default: {
                AppSettingsModel appSettingsModel = (AppSettingsModel) payload;
                // A null dialog link throws NullPointerException at isEmpty. An empty link does
                // nothing.
                if (!appSettingsModel.getData().getDialog_link().isEmpty()) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appSettingsModel.getData().getDialog_link())));
                    return;
                }
                return;
            }
        }
    }
}
