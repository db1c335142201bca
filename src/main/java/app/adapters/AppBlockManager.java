/*
 * RecyclerView adapter that lists launcher apps, each with a label and icon from the
 * PackageManager and a check box, and keeps the checked package names in blockedPackages. The set
 * starts as a copy of the stored selectedApps. Every change to a box updates the set and writes it
 * back through save, so the stored set follows the boxes. Rows are matched to packages through the
 * check box's tag, never through positions.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerix.rojovpn.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The split-tunnel list: a row per launcher app with label, icon and a check box. The checked
 * packages are kept in MyPrefs as "selectedApps", the set MainActivity.connect passes as
 * blockedApps; it is saved on each toggle, and by Select all / Deselect all.
 */
public final class AppBlockManager extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener {
    public final List<ResolveInfo> apps;
    public final PackageManager packageManager;
    public final Context context;
    public final SharedPreferences preferences;
    public final Set<String> blockedPackages;

    public AppBlockManager(List<ResolveInfo> apps, PackageManager packageManager, Context context) {
        this.apps = apps;
        this.packageManager = packageManager;
        this.context = context;
        preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // HashSet. An absent key gives an empty set.
        blockedPackages = new HashSet<>(preferences.getStringSet("selectedApps", new HashSet<>()));
    }

    public final void save() {
        // Writes a copy, so later changes to the live set do not touch what was handed to the
        // editor.
        preferences.edit().putStringSet("selectedApps", new HashSet<>(blockedPackages)).apply();
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResolveInfo app = apps.get(position);
        String packageName = app.activityInfo.packageName;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.app_name)).setText(app.loadLabel(packageManager));
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.loadIcon(packageManager));
        CheckBox checkBox = row.findViewById(R.id.app_checkbox);
        // A recycled row still carries the previous binding's listener and tag. Without removing
        // the listener first, setChecked would fire onCheckedChanged and add or remove the wrong
        // package.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(blockedPackages.contains(packageName));
        checkBox.setTag(packageName);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // The package comes from the tag set in onBindViewHolder, so it stays correct after rows
        // are recycled.
        String packageName = (String) checkBox.getTag();
        if (checked) {
            blockedPackages.add(packageName);
        } else {
            blockedPackages.remove(packageName);
        }
        preferences.edit().putBoolean(packageName, checked).apply();
        save();
    }
}
