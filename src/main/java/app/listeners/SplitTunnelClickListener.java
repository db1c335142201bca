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
                    String str = resolveInfo.activityInfo.packageName;
                    AppBlockManager appBlockManager = activity.appAdapter;
                    appBlockManager.blockedPackages.add(str);
                    appBlockManager.preferences.edit().putBoolean(resolveInfo.activityInfo.packageName, true).apply();
                }
                activity.appAdapter.save();
                Toast.makeText(activity, "Blocked All Apps", Toast.LENGTH_SHORT).show();
                activity.appAdapter.a.b();
                return;
            default:
                for (ResolveInfo resolveInfo2 : activity.appAdapter.apps) {
                    String str2 = resolveInfo2.activityInfo.packageName;
                    AppBlockManager appBlockManager2 = activity.appAdapter;
                    appBlockManager2.blockedPackages.remove(str2);
                    appBlockManager2.preferences.edit().putBoolean(resolveInfo2.activityInfo.packageName, false).apply();
                }
                activity.appAdapter.save();
                Toast.makeText(activity, "Unblocked All Apps", Toast.LENGTH_SHORT).show();
                activity.appAdapter.a.b();
                return;
        }
    }
}
