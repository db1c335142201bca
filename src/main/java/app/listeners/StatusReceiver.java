/*
 * A broadcast receiver bound to a MainActivity, with two behaviours chosen by selector. With 0, it
 * reads a status broadcast and updates the duration, traffic and status texts, and which of three
 * connection buttons is visible. It does this only while no connecting dialog is showing. With any
 * other value, it ignores the intent content. If the shared VpnState says connected, it offers a
 * reconnect dialog whose Connect button uses MainDialogClickListener with selector 1.
 */
package app.listeners;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.MainActivity;

import app.ads.DialogDismissListener;
import app.vpn.VpnState;
import app.vpn.VpnStatus;

import java.io.Serializable;
import java.util.Objects;

public final class StatusReceiver extends BroadcastReceiver {
    public final int selector;
    public final MainActivity activity;

    public StatusReceiver(MainActivity mainActivity, int selector) {
        this.selector = selector;
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainActivity mainActivity = this.activity;
        switch (selector) {
            case 0:
                Dialog dialog = mainActivity.connectingDialog;
                // While the connecting dialog is showing, the broadcast is dropped, so the screen
                // keeps its last values.
                if (dialog == null || !dialog.isShowing()) {
                    TextView textView = mainActivity.durationText;
                    BaseBundle extras = intent.getExtras();
                    // A broadcast without extras throws NullPointerException here, before any text
                    // is changed.
                    Objects.requireNonNull(extras);
                    textView.setText("Connection time: " + extras.getString("DURATION"));
                    mainActivity.downloadText.setText(intent.getExtras().getString("DOWNLOAD_TRAFFIC"));
                    mainActivity.uploadText.setText(intent.getExtras().getString("UPLOAD_TRAFFIC"));
                    // STATE is matched through its toString, so any Serializable whose text equals
                    // one of the three names is accepted.
                    Serializable serializable = intent.getExtras().getSerializable("STATE");
                    Objects.requireNonNull(serializable);
                    String state = serializable.toString();
                    // The hash selects a candidate name and equals confirms it. Any text that is
                    // not matched leaves stateIndex at -1. For example, V2RAY_CONNECTING gives 1
                    // and V2RAY_DISCONNECTED gives 2.
                    int hashCode = state.hashCode();
                    int stateIndex = -1;
                    switch (hashCode) {
                        case -1787869224:
                            if (state.equals("V2RAY_CONNECTED")) {
                                stateIndex = 0;
                                break;
                            }
                            break;
                        case 410633129:
                            if (state.equals("V2RAY_CONNECTING")) {
                                stateIndex = 1;
                                break;
                            }
                            break;
                        case 471955180:
                            if (state.equals("V2RAY_DISCONNECTED")) {
                                stateIndex = 2;
                                break;
                            }
                            break;
                    }
                    // Connected shows connectedButton, and disconnected shows connectButton. Both
                    // fall through to hide disconnectedButton. Connecting returns early and leaves
                    // connectedButton as it was.
                    if (stateIndex != 0) {
                        if (stateIndex == 1) {
                            mainActivity.statusText.setText(R.string.connecting);
                            mainActivity.connectButton.setVisibility(View.GONE);
                            mainActivity.disconnectedButton.setVisibility(View.VISIBLE);
                            return;
                        } else if (stateIndex != 2) {
                            return;
                        } else {
                            mainActivity.statusText.setText(R.string.tap_to_connect);
                            mainActivity.connectButton.setVisibility(View.VISIBLE);
                            mainActivity.connectedButton.setVisibility(View.GONE);
                        }
                    } else {
                        mainActivity.statusText.setText(R.string.tap_to_disconnect);
                        mainActivity.connectButton.setVisibility(View.GONE);
                        mainActivity.connectedButton.setVisibility(View.VISIBLE);
                    }
                    mainActivity.disconnectedButton.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // Only the shared VpnState decides this branch; nothing from the intent is read.
                if (VpnState.connectionState == VpnStatus.V2RAY_CONNECTED) {
                    Dialog reconnectDialog = new Dialog(mainActivity);
                    reconnectDialog.setContentView(R.layout.dialog_speedtest);
                    // The view with id speedtest_button serves as the dialog's message text.
                    TextView messageText = (TextView) reconnectDialog.findViewById(R.id.speedtest_button);
                    AppCompatButton noButton = (AppCompatButton) reconnectDialog.findViewById(R.id.no_button);
                    AppCompatButton yesButton = (AppCompatButton) reconnectDialog.findViewById(R.id.yes_button);
                    messageText.setText(mainActivity.getString(R.string.reconnect_message));
                    // The No button only closes the dialog, through DialogDismissListener with 2.
                    noButton.setOnClickListener(new DialogDismissListener(reconnectDialog, 2));
                    yesButton.setText("Connect");
                    yesButton.setOnClickListener(new MainDialogClickListener(mainActivity, reconnectDialog, 1));
                    reconnectDialog.show();
                    return;
                }
                return;
        }
    }
}
