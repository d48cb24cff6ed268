/*
 * Tests the feed page, a vertical list of video URLs that is loaded page by page from VideoServer
 * and played one item at a time by an MPVV player. setUp serves 45 playable URLs, so page one at
 * size 30 holds 30 of them and page two holds 15. open posts a user, or null for signed out, into
 * AppConfig.userInfoData, builds MainActivity and opens the feed. drag feeds raw touches to the
 * list to pull it down for a refresh or up for the next page. The tests cover sign-in state,
 * paging, snapping, lifecycle, buffering, completion, the VIP button and failed loads.
 */
package app.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.MainActivity;
import app.R;
import app.Start;
import app.comic.core.config.AppConfig;
import app.comic.core.mvvm.contract.YouliaoView;
import app.comic.core.mvvm.viewmodel.VideoViewModel;

import com.mhqg.comic.mvvm.model.bean.UserInfo;
import com.mhqg.comic.mvvm.view.activity.Vip2Activity;
import com.mhqg.comic.mvvm.view.widget.player.MPVV;
import com.shulin.tools.bean.Bean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import server.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class YouliaoFragmentTest {
    private final List<String> urls = new ArrayList<>();
    /**
     * The server reads this same list, so tests that change urls change what later requests
     * return.
     */
    private final VideoServer server = new VideoServer(urls);
    private ActivityController<MainActivity> controller;
    private YouliaoFragment feed;

    @Before
    public void setUp() throws Exception {
        AppConfig.serverUrl = server.start();
        // Adds .../media/0 through .../media/44, each registered as a 60-second clip.
        for (int i = 0; i < 45; i++) {
            urls.add(Start.media(AppConfig.serverUrl + "media/" + i));
        }
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one must be stopped here.
        server.stop();
    }

    private void open(UserInfo user) throws InterruptedException {
        AppConfig.userInfoData.setValue(new Bean<>(200, user));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        feed = controller.get().feed;
        controller.get().findViewById(R.id.btnFeed).performClick();
        // Nothing plays while signed out, so only a signed-in open waits, for up to five seconds,
        // until playback starts.
        Start.await(() -> user == null || playing());
    }

    private boolean playing() {
        return feed.player != null && feed.player.mediaPlayer.isPlaying();
    }

    private void drag(float dy) {
        RecyclerView rv = YouliaoFragment.getBinding(feed).rv;
        long time = SystemClock.uptimeMillis();
        float y = rv.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The events are 100 ms apart: down at the list's middle, a move by dy/2, then a move
            // and the up both at dy. With dy = 300 the finger travels 300 px down, pulling the
            // list past its top.
            rv.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, actions[i], 10, y + dy * Math.min(i, 2) / 2, 0));
        }
    }

    private void assertShows(String url) {
        assertEquals(DataSource.toDataSource(url), shadowOf(feed.player.mediaPlayer).getDataSource());
        assertTrue(playing());
    }

    @Test
    public void signedInListsPageOneAndPlaysTheFirstUrl() throws Exception {
        open(new UserInfo());
        // Page one at size 30 is the first 30 of the 45 served URLs.
        assertEquals(urls.subList(0, 30), feed.adapter.items);
        assertShows(urls.get(0));
        assertEquals(View.GONE, feed.coverView.getVisibility());
        assertEquals(View.GONE, feed.progressBar.getVisibility());
        assertEquals(View.GONE, YouliaoFragment.getBinding(feed).view.getVisibility());
    }

    @Test
    public void pullDownReloadsPageOneWithoutRepeatsAndPullUpAppendsTheNextPage() throws Exception {
        open(new UserInfo());
        // The new URL at the head shifts the served list, so the reloaded page one is media/new
        // followed by the old first 29. Repeats are dropped, which appends only media/new at index
        // 30 and leaves 31 URLs.
        urls.add(0, Start.media(AppConfig.serverUrl + "media/new"));
        drag(300);
        Start.await(() -> feed.urls.size() == 31);
        assertEquals(urls.get(0), feed.urls.get(30));
        assertEquals(urls.subList(1, 31), feed.urls.subList(0, 30));

        // After the list has scrolled to its end and settled for five seconds, the pull up asks
        // for page two of the 46 served URLs: indices 30 to 45. The first of these is already
        // listed, so 15 are appended and the size becomes 46.
        YouliaoFragment.getBinding(feed).rv.scrollToPosition(30);
        Start.await(() -> false);
        drag(-300);
        Start.await(() -> feed.urls.size() == 46);
        assertEquals(urls.subList(31, 46), feed.urls.subList(31, 46));
    }

    @Test
    public void snappingToAnotherItemPausesTheOldPlayerAndPlaysThatUrl() throws Exception {
        open(new UserInfo());
        MPVV first = feed.player;
        // The smooth scroll and snap need clock time, so three seconds are run before waiting for
        // the new item's player.
        YouliaoFragment.getBinding(feed).rv.smoothScrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Start.await(this::playing);
        assertEquals(3, feed.currentIndex);
        // The first player instance must now be paused while the player for index 3 plays
        // urls.get(3).
        assertFalse(first.mediaPlayer.isPlaying());
        assertShows(urls.get(3));
    }

    @Test
    public void signedOutShowsTheLoginGroupLoadsNothingAndPausesAStartingPlayer() throws Exception {
        open(null);
        // While signed out, a pull-down fetches nothing and the login group stays shown.
        drag(300);
        Start.await(() -> false);
        assertTrue(feed.urls.isEmpty());
        assertEquals(View.VISIBLE, YouliaoFragment.getBinding(feed).view.getVisibility());

        // Signing in after open starts playback. Signing out again brings back the login group,
        // and a later play() call leaves the player paused.
        AppConfig.userInfoData.setValue(new Bean<>(200, new UserInfo()));
        Start.await(this::playing);
        AppConfig.userInfoData.setValue(new Bean<>(200, null));
        assertEquals(View.VISIBLE, YouliaoFragment.getBinding(feed).view.getVisibility());
        feed.player.play();
        assertFalse(playing());
    }

    @Test
    public void vipButtonOpensTheVipPage() throws Exception {
        open(null);
        YouliaoFragment.getBinding(feed).vipButton.performClick();
        // Robolectric records the started intent instead of launching it, so its target and extras
        // are read back here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Vip2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("youLiao", intent.getStringExtra("form"));
        assertEquals("", intent.getStringExtra("comicId"));
    }

    @Test
    public void hidingOrPausingPausesAndShowingOrResumingPlays() throws Exception {
        open(new UserInfo());
        controller.get().findViewById(R.id.btnVideos).performClick();
        assertFalse(playing());
        controller.get().findViewById(R.id.btnFeed).performClick();
        assertTrue(playing());
        controller.pause();
        assertFalse(playing());
        controller.resume();
        assertTrue(playing());
    }

    @Test
    public void bufferingShowsProgressAndCompletionPlaysAgainOnlyWhileSignedIn() throws Exception {
        open(new UserInfo());
        // Buffering-start shows the progress bar. Each 61-second step passes the end of the
        // 60-second clip, which restarts it while signed in but not after signing out.
        shadowOf(feed.player.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, feed.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(playing());
        AppConfig.userInfoData.setValue(new Bean<>(200, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(playing());
    }

    @Test
    public void onlyCode200ChangesTheListAndAFailedRequestRetries() throws Exception {
        open(new UserInfo());
        // A valid payload, the Base64 of a one-item array, sent with code 500 must leave the 30
        // loaded URLs untouched.
        feed.onUrlsLoaded(new Bean<>(500, Base64.encodeToString("[\"x\"]".getBytes(), Base64.DEFAULT)));
        assertEquals(30, feed.urls.size());

        boolean[] retried = {false};
        // With the server stopped, the request must fail; a fresh VideoViewModel whose view only
        // records onRetry shows that a failed load calls it within five seconds.
        server.stop();
        new VideoViewModel(new YouliaoView() {
            @Override
            public void onUrlsLoaded(Bean<String> bean) {
            }

            @Override
            public void onRetry() {
                retried[0] = true;
            }
        }).loadUrls(1, 30);
        Start.await(() -> retried[0]);
        assertTrue(retried[0]);
    }
}
