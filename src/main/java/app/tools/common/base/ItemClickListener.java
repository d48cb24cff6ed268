/*
 * A per-item click handler. It captures an adapter, item and position when made, and on a click
 * passes the item and position to the callback the adapter holds at that moment.
 */
package app.tools.common.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * An item's click listener: hands the click on to the adapter's item-click callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final Object item;
    public final int position;

    public ItemClickListener(ItemAdapter adapter, ViewBinding binding, Object item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a callback set after this listener was made still applies. With
        // no callback set, the click is dropped.
        Function2<Object, Integer, Unit> listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(item, position);
        }
    }
}
