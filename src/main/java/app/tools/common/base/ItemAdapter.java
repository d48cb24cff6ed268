package app.tools.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * RecyclerView adapter over a list of items; subclasses inflate, bind and fill each item's binding.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List items;
    /** The screen's item-click callback; ItemClickListener hands it each tapped item and position. */
    public Function2<Object, Integer, Unit> onItemClickListener;

    /** The int is the mask of the arguments left to their defaults; a null list means an empty one. */
    public ItemAdapter(Context context, List items, int defaults) {
        this.context = context;
        // A null list becomes an empty one. The defaults mask is not read.
        this.items = items != null ? items : new ArrayList();
    }

    public abstract ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot);

    public abstract ViewBinding bindView(View view);

    public abstract void bindItem(ViewBinding viewBinding, Object item, int position);

    public void setItems(List items) {
        // The list is kept as given, not copied, and nothing is notified. Call a notify method
        // after setting it.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are inflated unattached. The RecyclerView adds them itself.
        return new RecyclerView.ViewHolder(inflateBinding(LayoutInflater.from(context), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind binds the recycled item view again rather than inflating a new one.
        bindItem(bindView(holder.itemView), items.get(position), position);
    }
}
