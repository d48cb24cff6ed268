package unnamed;

import android.view.View;

import app.comic.core.databinding.PumpkinVideoItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The item's pause (0) and stop (1) callback: 0 shows the play icon; 1 shows the cover and the play icon.
 */
public final class PlaybackStateAction extends Lambda implements Function0 {
    public final int state;
    public final PumpkinVideoItemBinding binding;

    public PlaybackStateAction(int state, PumpkinVideoItemBinding binding) {
        // Lambda's argument is the arity: invoke takes no parameters.
        super(0);
        this.state = state;
        this.binding = binding;
    }

    @Override
    public Object invoke() {
        // Only state 1 brings back the cover. Any other value, not just 0, shows only the play
        // icon.
        if (state == 1) {
            binding.iv.setVisibility(View.VISIBLE);
        }
        binding.ivPlay.setVisibility(View.VISIBLE);
        // Callers typed as a Kotlin () -> Unit expect Unit back.
        return Unit.INSTANCE;
    }
}
