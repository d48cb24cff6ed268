/*
 * Runs the whole app once under Robolectric and prints what each main page shows, without
 * asserting anything. It creates two video files in the app's Movies folder, serves five media
 * URLs from VideoServer and posts a signed-in user into AppConfig.userInfoData. It then builds
 * MainActivity and clicks through the videos, feed and bookshelf pages. The other tests reuse the
 * static helpers: media registers a path with ShadowMediaPlayer, and await pumps the main looper
 * until a condition holds.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comic.core.config.AppConfig;

import com.google.android.material.tabs.TabLayout;
import com.mhqg.comic.mvvm.model.bean.UserInfo;
import com.shulin.tools.bean.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.VideoServer;

/**
 * The start, under Robolectric as its host: two videos in the Movies folder, the stand-in server
 * with five URLs, a signed-in user (as the sign-in service would post it), then MainActivity and
 * each of its pages. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        File movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        for (String name : new String[]{"pumpkin-1.mp4", "pumpkin-2.mp4"}) {
            media(new File(movies, name).getPath());
            new File(movies, name).createNewFile();
        }
        List<String> urls = new ArrayList<>();
        // The server keeps this same list, so URLs added after start are still served; they can
        // only be added after start because each one needs the address that start returns.
        VideoServer server = new VideoServer(urls);
        AppConfig.serverUrl = server.start();
        for (int i = 1; i <= 5; i++) {
            urls.add(media(AppConfig.serverUrl + "media/" + i + ".mp4"));
        }
        // Code 200 with a non-null UserInfo is the signed-in case, whereas the feed tests pass a
        // null user to stay signed out.
        AppConfig.userInfoData.setValue(new Bean<>(200, new UserInfo()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView videos = activity.findViewById(R.id.videos);
        System.out.println("Videos page: " + videos.getAdapter().getItemCount() + " videos: " + String.join(", ", movies.list()));

        activity.findViewById(R.id.btnFeed).performClick();
        // The feed creates its player asynchronously, so the test checks that the player exists
        // before asking its MediaPlayer whether it is playing.
        await(() -> activity.feed.player != null && activity.feed.player.mediaPlayer.isPlaying());
        System.out.println("Feed page: " + activity.feed.urls + ", playing: " + activity.feed.player.mediaPlayer.isPlaying());

        activity.findViewById(R.id.btnShelf).performClick();
        // Runs the pending main-thread work so the shelf fragment exists and its tabs are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        TextView edit = activity.findViewById(R.id.tvEdit);
        System.out.println("Bookshelf page: tabs " + titles + "; edit button shown: " + edit.isShown());
        server.stop();
    }

    /** Runs the main looper until done holds, for up to five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of a 50 ms sleep followed by an idle make up the five seconds. The loop ends
        // quietly on timeout, so callers must check the result themselves, and await(() -> false)
        // serves as a plain five-second pump.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String media(String path) {
        // MediaInfo(60_000, 0) gives the source a 60-second duration and no preparation delay.
        // Returning the path lets callers register a URL and add it in one expression.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return path;
    }
}
