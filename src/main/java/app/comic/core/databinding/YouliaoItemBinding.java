/*
 * Gives a feed item's player, cover and progress bar by field. YouliaoAdapter builds one with
 * bind() both when it inflates an item and each time it binds one.
 */
package app.comic.core.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import app.R;

import com.mhqg.comic.mvvm.view.widget.player.MPVV;

/**
 * Binding of a feed item (layout youliao_item): its player, cover and progress bar.
 */
public final class YouliaoItemBinding implements ViewBinding {
    public final View root;
    public final MPVV player;
    public final View cover;
    public final ProgressBar progressBar;

    private YouliaoItemBinding(View root, MPVV player, View cover, ProgressBar progressBar) {
        this.root = root;
        this.player = player;
        this.cover = cover;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is kept as a plain View, so any layout type works. Each findViewById returns null
     * when its id is absent.
     */
    public static YouliaoItemBinding bind(View view) {
        return new YouliaoItemBinding(view, view.findViewById(R.id.player), view.findViewById(R.id.cover),
                view.findViewById(R.id.progressBar));
    }
}
