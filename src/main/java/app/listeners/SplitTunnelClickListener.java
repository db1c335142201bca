/*
 * Handles three buttons of the split-tunnelling screen by mode: 0 goes back, 1 blocks every app in
 * the adapter's list, and any other value unblocks them all. The bulk actions update the adapter's
 * blockedPackages collection and one boolean per package name in its preferences. They then call
 * save, show a toast and refresh the list.
 */
package app.listeners;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import app.adapters.AppBlockManager;

import com.sellerix.rojovpn.Views.SplitTunnelingActivity;

public final class SplitTunnelClickListener implements View.OnClickListener {

    public final SplitTunnelingActivity activity;
    public final int mode;

    public SplitTunnelClickListener(SplitTunnelingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                for (ResolveInfo resolveInfo : activity.appAdapter.apps) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    AppBlockManager appBlockManager = activity.appAdapter;
                    // Each package is written to preferences with its own apply() call, one per
                    // app, before save() is called once for the whole batch.
                    appBlockManager.blockedPackages.add(packageName);
                    appBlockManager.preferences.edit().putBoolean(resolveInfo.activityInfo.packageName, true).apply();
                }
                activity.appAdapter.save();
                Toast.makeText(activity, "Blocked All Apps", Toast.LENGTH_SHORT).show();
                activity.appAdapter.notifyDataSetChanged();
                return;
            default:
                for (ResolveInfo resolveInfo : activity.appAdapter.apps) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    AppBlockManager appBlockManager = activity.appAdapter;
                    // Unblocking mirrors the loop above: it removes each name and stores false
                    // under the same package-name key.
                    appBlockManager.blockedPackages.remove(packageName);
                    appBlockManager.preferences.edit().putBoolean(resolveInfo.activityInfo.packageName, false).apply();
                }
                activity.appAdapter.save();
                Toast.makeText(activity, "Unblocked All Apps", Toast.LENGTH_SHORT).show();
                activity.appAdapter.notifyDataSetChanged();
                return;
        }
    }
}
