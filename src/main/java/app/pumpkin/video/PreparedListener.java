/*
 * Runs when the shared player finishes asynchronous preparation. It marks VideoPlayerManager as
 * prepared, starts the shared player, and then fires the bean's onPlay callback so the row can
 * update its overlay.
 */
package app.pumpkin.video;

import android.media.MediaPlayer;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoBean videoBean;

    public PreparedListener(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Pairs with play, which clears this flag before each prepareAsync.
        VideoPlayerManager.prepared = true;
        MediaPlayer player = VideoPlayerManager.player;
        if (player != null) {
            player.start();
        }
        Function0<Unit> onPlay = this.videoBean.getOnPlay();
        if (onPlay != null) {
            onPlay.invoke();
        }
    }
}
