/*
 * Forwards the shared player's video size to the bean's onVideoSizeChanged callback as a
 * "width:height" string. For example, 1280 by 720 becomes "1280:720". Reports with a zero width or
 * height are dropped, so the callback only sees real dimensions.
 */
package app.pumpkin.video;

import android.media.MediaPlayer;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import kotlin.jvm.functions.Function1;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final VideoBean videoBean;

    public VideoSizeListener(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        if (width > 0 && height > 0) {
            Function1 onVideoSizeChanged = this.videoBean.getOnVideoSizeChanged();
            if (onVideoSizeChanged != null) {
                onVideoSizeChanged.invoke(width + ":" + height);
            }
        }
    }
}
