package app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pumpkin.video.PumpkinVideoAdapter;
import app.pumpkin.video.VideoPlayerManager;
import app.shelf.ShelfFragment;
import app.shelf.YouliaoFragment;
import app.tools.common.util.ActivityLauncher;

import com.mhqg.comic.mvvm.model.bean.VideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * The launcher: a page area over a bar of three buttons, bookshelf, feed and videos (the pumpkin
 * video list, shown first), of which one page shows at a time.
 */
public class MainActivity extends AppCompatActivity {
    public final ShelfFragment shelf = new ShelfFragment();
    public final YouliaoFragment feed = new YouliaoFragment();
    private RecyclerView videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // ActivityLauncher.start needs this set first. The application context keeps working after
        // this Activity is gone.
        ActivityLauncher.context = getApplicationContext();
        List<VideoBean> videos = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, and then the list
        // stays empty.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        if (files != null) {
            // File compares by path, so the list runs in file-name order, e.g. a.mp4 before b.mp4.
            Arrays.sort(files);
            for (File file : files) {
                videos.add(new VideoBean(file.getPath()));
            }
        }
        PumpkinVideoAdapter adapter = new PumpkinVideoAdapter(this);
        adapter.setItems(videos);
        adapter.onItemClick = (bean, position) -> {
            VideoPlayerManager.INSTANCE.play(bean);
            return Unit.INSTANCE;
        };
        // A tap pauses the video that is playing, or plays the tapped one again.
        adapter.onItemClickListener = (item, position) -> {
            // pauseVideo runs only for the current video. If that one is not playing (false), it
            // plays again.
            if (item != VideoPlayerManager.currentVideo || !pauseVideo()) {
                VideoPlayerManager.INSTANCE.play((VideoBean) item);
            }
            return Unit.INSTANCE;
        };
        videoList = findViewById(R.id.videos);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(adapter);
        // Both pages start hidden, so the video list shows first. commitNow makes them exist
        // before any button press.
        getSupportFragmentManager().beginTransaction().add(R.id.pages, shelf).add(R.id.pages, feed)
                .hide(shelf).hide(feed).commitNow();
        findViewById(R.id.btnShelf).setOnClickListener(v -> show(shelf));
        findViewById(R.id.btnFeed).setOnClickListener(v -> show(feed));
        findViewById(R.id.btnVideos).setOnClickListener(v -> show(null));
    }

    /** Shows one page and hides the others; null is the video list, whose video pauses when it hides. */
    private void show(Fragment page) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With a null page, both fragments are hidden.
        for (Fragment fragment : new Fragment[]{shelf, feed}) {
            if (fragment == page) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // commitNow switches the pages at once, in step with the list's visibility below.
        transaction.commitNow();
        videoList.setVisibility(page == null ? View.VISIBLE : View.GONE);
        if (page != null) {
            pauseVideo();
        }
    }

    /** Pauses the video that is playing and shows its play icon; false when none is playing. */
    private boolean pauseVideo() {
        VideoBean bean = VideoPlayerManager.currentVideo;
        MediaPlayer player = VideoPlayerManager.player;
        // The player is only asked about playing once prepared.
        if (bean == null || !VideoPlayerManager.prepared || !player.isPlaying()) {
            return false;
        }
        player.pause();
        bean.getOnPause().invoke();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses the video.
        pauseVideo();
    }

    /** Stops the player and shows the video's cover and play icon. */
    @Override
    protected void onStop() {
        super.onStop();
        VideoBean bean = VideoPlayerManager.currentVideo;
        // Only a prepared player is stopped. Clearing prepared keeps pauseVideo and this method
        // off it until it is prepared again.
        if (bean != null && VideoPlayerManager.prepared) {
            VideoPlayerManager.player.stop();
            VideoPlayerManager.prepared = false;
            bean.getOnStop().invoke();
        }
    }
}
