/*
 * RecyclerView adapter over a list of Post servers. onCreateViewHolder inflates server_item rows,
 * and onBindViewHolder fills each row with its flag, loaded by Picasso from the flag URL, its name
 * and its ping, then stores the Post as the row's tag. The adapter is every row's click listener,
 * so onClick reads that tag back and passes the Post to the B_2 listener's onServerClick.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.B_2;
import com.sellerix.rojovpn.Models.Post;
import com.sellerix.rojovpn.R;
import com.sellerix.rojovpn.Views.ServersActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per server (flag, name, ping); a tap hands the server to the click listener. type is 0
 * for the free list and 1 for the paid one.
 */
public final class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final ServersActivity activity;
    public final List<Post> list;
    public final B_2 clickListener;
    public final int type;

    public ServerAdapter(ServersActivity activity, List<Post> list, B_2 clickListener, int type) {
        this.activity = activity;
        this.list = list;
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.server_item, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Post post = list.get(position);
        View row = holder.itemView;
        Picasso.get().load(post.getFlagURL()).into((ImageView) row.findViewById(R.id.server_flag_img));
        ((TextView) row.findViewById(R.id.server_name_txt)).setText(post.getServerName());
        // A null ping shows "-". An all-digit ping gets " ms" appended, so "42" becomes "42 ms".
        // Any other text, such as "12.5", is shown unchanged.
        String ping = post.getServerPing();
        ((TextView) row.findViewById(R.id.server_ping_txt)).setText(ping == null ? "-" : ping.matches("\\d+") ? ping + " ms" : ping);
        // onClick finds the row's Post through this tag, and a recycled row gets its tag reset on
        // every rebind.
        row.setTag(post);
        row.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        clickListener.onServerClick((Post) view.getTag());
    }
}
