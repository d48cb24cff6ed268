/*
 * Holds one process-wide MediaPlayer that is reused for every VideoBean, together with its output
 * Surface, the bean last started and whether preparation has finished. play attaches the prepared,
 * completion and size listeners, resets the player, points it at a new Surface over the bean's
 * texture and starts asynchronous preparation. PreparedListener later starts playback and
 * CompletionListener loops it.
 */
package app.pumpkin.video;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.Surface;

import com.mhqg.comic.mvvm.model.bean.VideoBean;
import com.mhqg.comic.mvvm.view.widget.video.VideoView;

public final class VideoPlayerManager {
    public static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    public static VideoBean currentVideo;
    public static MediaPlayer player;
    public static boolean prepared;
    public static Surface surface;

    /**
     * Returns without changing any state when the bean has no view, its texture is not available
     * yet or it has no path, so currentVideo keeps the previous bean. A null bean only clears
     * currentVideo.
     */
    public final void play(VideoBean videoBean) {
        try {
            VideoBean videoBean2;
            if (videoBean != null) {
                VideoView videoView = videoBean.getVideoView();
                if ((videoView != null ? videoView.getMSurfaceTexture() : null) == null) {
                    return;
                }
                String path = videoBean.getPath();
                if (path == null) {
                    return;
                }
                if (player == null) {
                    player = new MediaPlayer();
                }
                // Cleared before the new source is prepared, so the flag reads false until
                // PreparedListener sets it again.
                prepared = false;
                MediaPlayer mediaPlayer = player;
                if (mediaPlayer != null) {
                    mediaPlayer.setOnPreparedListener(new PreparedListener(videoBean));
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(CompletionListener.INSTANCE);
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(videoBean));
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    // reset puts the player back in the idle state, which setDataSource requires
                    // when the player has already played an earlier video.
                    mediaPlayer.reset();
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    VideoView videoView2 = videoBean.getVideoView();
                    Surface old = surface;
                    surface = new Surface(videoView2 != null ? videoView2.getMSurfaceTexture() : null);
                    mediaPlayer.setSurface(surface);
                    // The previous Surface is released only after the player has switched to the
                    // new one.
                    if (old != null) {
                        old.release();
                    }
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(videoBean.getPath());
                }
                mediaPlayer = player;
                if (mediaPlayer != null) {
                    mediaPlayer.prepareAsync();
                }
                videoBean2 = videoBean;
            } else {
                videoBean2 = null;
            }
            currentVideo = videoBean2;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Passes checked exceptions from MediaPlayer on without a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
