// Stand-in for AndroidX's recycler view: a vertical list with one row view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows show with no LayoutManager, while AndroidX's RecyclerView lays out nothing until
        // one is set.
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            adapter.addRows(this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        private void addRows(RecyclerView parent) {
            for (int i = 0; i < getItemCount(); i++) {
                // Every item gets a fresh holder of view type 0; AndroidX asks getItemViewType and
                // reuses holders, creating only those it shows.
                VH holder = onCreateViewHolder(parent, 0);
                onBindViewHolder(holder, i);
                parent.addView(holder.itemView);
            }
        }
    }

    /** notifyChanged() makes every attached RecyclerView rebuild its rows. */
    private static final class AdapterDataObservable {
        private final ArrayList<RecyclerView> views = new ArrayList<>();

        void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
