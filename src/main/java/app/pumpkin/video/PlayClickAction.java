/*
 * A zero-argument callback that the adapter installs as a VideoBean's onPlay action. It hides that
 * row's play icon once playback begins.
 */
package app.pumpkin.video;

import android.view.View;
import android.widget.ImageView;

import app.comic.core.databinding.PumpkinVideoItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayClickAction extends Lambda implements Function0 {
    public final PumpkinVideoAdapter adapter;
    public final PumpkinVideoItemBinding binding;

    public PlayClickAction(PumpkinVideoAdapter pumpkinVideoAdapter, PumpkinVideoItemBinding pumpkinVideoItemBinding) {
        super(0);
        this.adapter = pumpkinVideoAdapter;
        this.binding = pumpkinVideoItemBinding;
    }

    @Override
    public Object invoke() {
        ImageView imageView = this.binding.ivPlay;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPlay");
        // The icon is hidden only when it is showing, so a second call changes nothing.
        // PreparedListener calls this after it has started the shared player.
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
