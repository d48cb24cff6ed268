/*
 * Tests the videos page, whose items play files from the app's Movies folder through the static
 * VideoPlayerManager. setUp clears the manager's player, current video and prepared flag, creates
 * b.mp4 and a.mp4, registers them as playable and builds MainActivity. The helper playing() fires
 * an item's surface-available callback, the event that starts playback, and then drains the main
 * looper. The tests then drive taps, page switches, lifecycle steps and player listeners and read
 * each item's cover (iv) and play icon (ivPlay).
 */
package app.pumpkin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.MainActivity;
import app.R;
import app.Start;
import app.comic.core.databinding.PumpkinVideoItemBinding;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PumpkinVideoTest {
    private final File movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // These statics live for the whole test process, so a player or flag left by one test
        // would leak into the next, and the first assertNull would then fail.
        VideoPlayerManager.player = null;
        VideoPlayerManager.currentVideo = null;
        VideoPlayerManager.prepared = false;
        // The files are created out of name order, so item 1 showing b.mp4 means the list is
        // sorted by name rather than by creation.
        for (String name : new String[]{"b.mp4", "a.mp4"}) {
            new File(movies, name).createNewFile();
            Start.media(new File(movies, name).getPath());
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(R.id.videos);
    }

    private PumpkinVideoItemBinding item(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would make this line throw.
        return PumpkinVideoItemBinding.bind(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private PumpkinVideoItemBinding playing(int position) {
        PumpkinVideoItemBinding item = item(position);
        // Calls the TextureView's listener directly, as the system would, with a 16x9 surface; the
        // idle runs the work this posts, so the player is playing when the helper returns.
        item.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 9);
        idle();
        return item;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsEachMovieByNameIdleUntilItsSurfaceIsAvailableThenPlaysIt() {
        // Before any surface arrives, both files are listed, the item shows its cover with the
        // play icon hidden, and no player has been created.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(1).iv.getVisibility());
        assertEquals(View.GONE, item(1).ivPlay.getVisibility());
        assertNull(VideoPlayerManager.player);

        PumpkinVideoItemBinding item = playing(1);
        MediaPlayer player = VideoPlayerManager.player;
        assertEquals(DataSource.toDataSource(new File(movies, "b.mp4").getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, item.ivPlay.getVisibility());
    }

    @Test
    public void completedVideoStartsAgain() {
        playing(0);
        // The clip lasts 60,000 ms, so advancing the clock 61 s passes its end; a player that is
        // still playing shows that completion restarted it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(VideoPlayerManager.player.isPlaying());
    }

    @Test
    public void sizeReportSetsTheVideoRatioUnlessASideIsZero() {
        PumpkinVideoItemBinding item = playing(0);
        MediaPlayer.OnVideoSizeChangedListener listener =
                ReflectionHelpers.getField(VideoPlayerManager.player, "mOnVideoSizeChangedListener");
        listener.onVideoSizeChanged(VideoPlayerManager.player, 1280, 720);
        // The report with a zero width comes last, so a ratio still reading "1280:720" shows that
        // the zero-sided report was ignored rather than applied.
        listener.onVideoSizeChanged(VideoPlayerManager.player, 0, 720);
        assertEquals("1280:720", ((ConstraintLayout.LayoutParams) item.videoView.getLayoutParams()).dimensionRatio);
    }

    @Test
    public void tapPausesAndPlaysAgain() {
        PumpkinVideoItemBinding item = playing(0);
        item.root.performClick();
        assertFalse(VideoPlayerManager.player.isPlaying());
        assertEquals(View.VISIBLE, item.ivPlay.getVisibility());
        item.root.performClick();
        // Resuming posts work to the main thread, so the looper must idle before isPlaying and the
        // icon reflect the second tap.
        idle();
        assertTrue(VideoPlayerManager.player.isPlaying());
        assertEquals(View.GONE, item.ivPlay.getVisibility());
    }

    @Test
    public void leavingThePageOrPausingTheActivityPausesAndStoppingShowsTheCover() {
        PumpkinVideoItemBinding item = playing(0);
        controller.get().findViewById(R.id.btnShelf).performClick();
        assertFalse(VideoPlayerManager.player.isPlaying());
        assertEquals(View.VISIBLE, item.ivPlay.getVisibility());

        controller.get().findViewById(R.id.btnVideos).performClick();
        item.root.performClick();
        idle();
        // The icon is hidden by hand so the check after pause proves that the pause itself showed
        // it again.
        item.ivPlay.setVisibility(View.GONE);
        controller.pause();
        assertFalse(VideoPlayerManager.player.isPlaying());
        assertEquals(View.VISIBLE, item.ivPlay.getVisibility());

        // The cover is hidden by hand so the check after stop proves that stopping the activity
        // shows it; stop also clears prepared.
        item.iv.setVisibility(View.GONE);
        controller.stop();
        assertEquals(View.VISIBLE, item.iv.getVisibility());
        assertFalse(VideoPlayerManager.prepared);
    }

    @Test
    public void beanWithoutSurfaceOrPathChangesNothing() {
        // The first bean has a path but no surface; the second has a surface but a null path.
        // Playing the second must leave currentVideo and the running player as they were.
        VideoPlayerManager.INSTANCE.play(new VideoBean(new File(movies, "a.mp4").getPath()));
        VideoBean noPath = new VideoBean(null);
        noPath.setVideoView(playing(0).videoView);
        MediaPlayer player = VideoPlayerManager.player;
        VideoBean current = VideoPlayerManager.currentVideo;
        VideoPlayerManager.INSTANCE.play(noPath);
        assertEquals(current, VideoPlayerManager.currentVideo);
        assertTrue(player.isPlaying());
    }
}
