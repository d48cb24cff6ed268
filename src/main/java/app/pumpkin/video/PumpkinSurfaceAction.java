/*
 * A one-argument callback that a row's videoView runs through setAvailable; the argument is
 * ignored. It stores that row's videoView on the bean and then reports the bean and its adapter
 * position to the adapter's onItemClick, if one is set.
 */
package app.pumpkin.video;

import app.comic.core.databinding.PumpkinVideoItemBinding;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PumpkinSurfaceAction extends Lambda implements Function1 {
    public final PumpkinVideoAdapter adapter;
    public final VideoBean videoBean;
    public final PumpkinVideoItemBinding binding;
    public final int position;

    public PumpkinSurfaceAction(PumpkinVideoAdapter pumpkinVideoAdapter, VideoBean videoBean, PumpkinVideoItemBinding pumpkinVideoItemBinding, int i) {
        super(1);
        this.adapter = pumpkinVideoAdapter;
        this.videoBean = videoBean;
        this.binding = pumpkinVideoItemBinding;
        this.position = i;
    }

    @Override
    public Object invoke(Object obj) {
        // This must come before onItemClick, because VideoPlayerManager.play reaches the surface
        // texture through this view and returns early without it.
        this.videoBean.setVideoView(this.binding.videoView);
        Function2 onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this.videoBean, Integer.valueOf(this.position));
        }
        return Unit.INSTANCE;
    }
}
