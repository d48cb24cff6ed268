/*
 * Supplies feed items to a RecyclerView through ItemAdapter. It inflates youliao_item, wraps the
 * result in YouliaoItemBinding, and leaves all filling of the item to onBindListener, passing it
 * neither the item nor the position.
 */
package app.comic.core.mvvm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.R;
import app.comic.core.databinding.YouliaoItemBinding;
import app.tools.common.base.ItemAdapter;

/**
 * The feed's URLs, one item filling the list's height each; every bind is reported to onBindListener.
 */
public final class YouliaoAdapter extends ItemAdapter {
    public OnBindListener onBindListener;

    public YouliaoAdapter(Context context) {
        // The mask 2 marks the list argument as left to its default, so ItemAdapter turns the null
        // into an empty list.
        super(context, null, 2);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the item rather than its parent, so the
        // binding wraps the item itself.
        View view = layoutInflater.inflate(R.layout.youliao_item, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return YouliaoItemBinding.bind(view);
    }

    @Override
    public ViewBinding bindView(View view) {
        return YouliaoItemBinding.bind(view);
    }

    @Override
    public void bindItem(ViewBinding viewBinding, Object item, int position) {
        // With no listener set, a rebound item keeps whatever its views showed from its previous
        // bind.
        if (onBindListener != null) {
            onBindListener.onBind((YouliaoItemBinding) viewBinding);
        }
    }

    public interface OnBindListener {
        void onBind(YouliaoItemBinding binding);
    }
}
