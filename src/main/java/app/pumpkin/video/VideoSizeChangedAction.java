/*
 * A one-argument callback of the type VideoBean keeps for size changes, which reshapes one item's
 * video view to the reported size.
 */
package app.pumpkin.video;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.comic.core.databinding.PumpkinVideoItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the reported "width:height" as the video view's dimension ratio.
 */
public final class VideoSizeChangedAction extends Lambda implements Function1 {
    public final PumpkinVideoItemBinding binding;

    public VideoSizeChangedAction(PumpkinVideoItemBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object invoke(Object ratio) {
        // The cast holds only while the video view sits in a ConstraintLayout, and the argument
        // must be a String. Setting the params again requests a new layout. For example, "16:9"
        // keeps the view at that shape.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.videoView.getLayoutParams();
        params.dimensionRatio = (String) ratio;
        binding.videoView.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
