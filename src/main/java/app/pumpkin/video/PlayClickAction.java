package app.pumpkin.video;

import android.view.View;
import android.widget.ImageView;

import app.comic.core.databinding.PumpkinVideoItemBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when playback starts on this item; hides the play overlay.
 */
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
        ImageView imageView = this.binding.iv;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.iv");
        int visibility = imageView.getVisibility();
        // A visible cover only triggers a null check on the adapter; the cover itself is left as
        // it is.
        if (visibility == View.VISIBLE) {
            Objects.requireNonNull(this.adapter);
        }
        imageView = this.binding.ivPlay;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPlay");
        // Hides the play icon only when it is showing, so repeated start callbacks change nothing.
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView = this.binding.ivPlay;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPlay");
            imageView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
