/*
 * Binds VideoBean items to rows of pumpkin_video_item and wires each bean to its own row, so
 * player events reach the right views. bindItem resets the row overlays and installs size, play,
 * pause and stop callbacks on the bean. It also hooks the videoView's availability to
 * PumpkinSurfaceAction and the root click to ItemClickListener. The shared player's listeners in
 * VideoPlayerManager later read these callbacks from the bean, so the adapter never touches the
 * player itself.
 */
package app.pumpkin.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.R;
import app.comic.core.databinding.PumpkinVideoItemBinding;
import app.tools.common.base.ItemAdapter;
import app.tools.common.base.ItemClickListener;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import unnamed.PlaybackStateAction;

public final class PumpkinVideoAdapter extends ItemAdapter {
    /**
     * Receives the bean and its position when a row's surface becomes available. While it is null,
     * nothing is told.
     */
    public Function2<? super VideoBean, ? super Integer, Unit> onItemClick;

    public PumpkinVideoAdapter(Context context) {
        super(context, null, 2);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated with attachToRoot false and added by hand only when the flag asks
        // for it, so bind always receives the row's own root.
        View inflate = layoutInflater.inflate(R.layout.pumpkin_video_item, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        ViewBinding binding = PumpkinVideoItemBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemPumpkinVideoBinding.…er, parent, attachToRoot)");
        return binding;
    }

    @Override
    public ViewBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewBinding binding = PumpkinVideoItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemPumpkinVideoBinding.bind(view)");
        return binding;
    }

    @Override
    public void bindItem(ViewBinding viewBinding, Object item, int position) {
        VideoBean videoBean = (VideoBean) item;
        PumpkinVideoItemBinding pumpkinVideoItemBinding = (PumpkinVideoItemBinding) viewBinding;
        Intrinsics.checkNotNullParameter(pumpkinVideoItemBinding, "binding");
        Intrinsics.checkNotNullParameter(videoBean, "data");
        // Rows are recycled, so every bind replaces each callback and visibility left by the
        // previous item. Without this, a bean's events could change a row that now shows another
        // bean.
        pumpkinVideoItemBinding.videoView.setAvailable(new PumpkinSurfaceAction(this, videoBean, pumpkinVideoItemBinding, position));
        ImageView imageView = pumpkinVideoItemBinding.iv;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.iv");
        imageView.setVisibility(View.VISIBLE);
        imageView = pumpkinVideoItemBinding.ivPlay;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPlay");
        imageView.setVisibility(View.GONE);
        videoBean.setOnVideoSizeChanged(new VideoSizeChangedAction(pumpkinVideoItemBinding));
        videoBean.setOnPlay(new PlayClickAction(this, pumpkinVideoItemBinding));
        // Pause and stop share PlaybackStateAction and differ only in the first argument: 0 for
        // pause, 1 for stop.
        videoBean.setOnPause(new PlaybackStateAction(0, pumpkinVideoItemBinding));
        videoBean.setOnStop(new PlaybackStateAction(1, pumpkinVideoItemBinding));
        View view = pumpkinVideoItemBinding.root;
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        view.setOnClickListener(new ItemClickListener(this, pumpkinVideoItemBinding, videoBean, position));
    }
}
