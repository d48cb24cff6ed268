package app.pumpkin.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.comic.core.databinding.PumpkinVideoItemBinding;
import app.tools.common.base.ItemAdapter;
import app.tools.common.base.ItemClickListener;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import u.p.b.j;

import unnamed.PlaybackStateAction;

/**
 * Adapter for the video items; onItemClick gets each bean and its position once the item's surface
 * is ready.
 */
public final class PumpkinVideoAdapter extends ItemAdapter {
    public Function2<? super VideoBean, ? super Integer, Unit> onItemClick;

    public PumpkinVideoAdapter(Context context) {
        super(context, null, 2);
        j.e(context, "context");
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        j.e(layoutInflater, "inflater");
        j.e(viewGroup, "parent");
        // Inflates with attachToRoot false and adds the view by hand only when asked, so the view
        // is never attached twice.
        View inflate = layoutInflater.inflate(2131427572, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        ViewBinding binding = PumpkinVideoItemBinding.bind(inflate);
        j.d(binding, "ItemPumpkinVideoBinding.…er, parent, attachToRoot)");
        return binding;
    }

    @Override
    public ViewBinding bindView(View view) {
        j.e(view, "view");
        ViewBinding binding = PumpkinVideoItemBinding.bind(view);
        j.d(binding, "ItemPumpkinVideoBinding.bind(view)");
        return binding;
    }

    @Override
    public void bindItem(ViewBinding viewBinding, Object item, int position) {
        VideoBean videoBean = (VideoBean) item;
        PumpkinVideoItemBinding pumpkinVideoItemBinding = (PumpkinVideoItemBinding) viewBinding;
        j.e(pumpkinVideoItemBinding, "binding");
        j.e(videoBean, "data");
        // A new surface callback is set on each bind, so a recycled view reports the bean and
        // position it now shows.
        pumpkinVideoItemBinding.videoView.setAvailable(new PumpkinSurfaceAction(this, videoBean, pumpkinVideoItemBinding, position));
        ImageView imageView = pumpkinVideoItemBinding.iv;
        j.d(imageView, "binding.iv");
        // Resets the recycled view to its idle state: cover shown, play icon hidden.
        imageView.setVisibility(0);
        imageView = pumpkinVideoItemBinding.ivPlay;
        j.d(imageView, "binding.ivPlay");
        imageView.setVisibility(8);
        // The callbacks live on the bean, so the player reaches this binding through whichever
        // bean it is playing.
        videoBean.setOnVideoSizeChanged(new VideoSizeChangedAction(pumpkinVideoItemBinding));
        videoBean.setOnPlay(new PlayClickAction(this, pumpkinVideoItemBinding));
        videoBean.setOnPause(new PlaybackStateAction(0, pumpkinVideoItemBinding));
        videoBean.setOnStop(new PlaybackStateAction(1, pumpkinVideoItemBinding));
        View view = pumpkinVideoItemBinding.root;
        j.d(view, "binding.root");
        u.p.b.j.e(view, "view");
        u.p.b.j.e(pumpkinVideoItemBinding, "binding");
        view.setOnClickListener(new ItemClickListener(this, pumpkinVideoItemBinding, videoBean, position));
    }
}
