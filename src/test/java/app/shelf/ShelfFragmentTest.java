/*
 * Tests the bookshelf fragment: its three tabs, the edit button and edit mode, teenager mode, and
 * the tab selection animation. setUp clears AppConfig.startTab, stores a collection of "A" and "B"
 * in the "shelf" preferences and creates download folders x, y and z, so the collection and
 * download tabs have items while history has none. open builds MainActivity, switches to the shelf
 * and keeps the fragment and its binding. row reaches a laid-out row of any tab through the tab's
 * list fragment.
 */
package app.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.MainActivity;
import app.R;

import base.event.EventMessage;

import core.config.AppConfig;
import core.databinding.ShelfBinding;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File downloads = new File(context.getFilesDir(), "download");
    private ShelfFragment shelf;
    private ShelfBinding binding;

    @Before
    public void setUp() {
        // startTab is static, so a value left by an earlier test would change which tab the shelf
        // opens on.
        AppConfig.INSTANCE.setStartTab(null);
        // commit rather than apply writes synchronously, so the collection is stored before the
        // fragment reads it.
        context.getSharedPreferences("shelf", 0).edit().putString("collection", "[\"A\",\"B\"]").commit();
        for (String name : new String[]{"x", "y", "z"}) {
            new File(downloads, name).mkdirs();
        }
    }

    private void open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnShelf).performClick();
        idle();
        shelf = activity.shelf;
        binding = shelf.mBinding;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int tab) {
        binding.tabLayout.getTabAt(tab).select();
        idle();
    }

    private View row(int tab, int position) {
        idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so tab
        // 2 is found under "android:switcher:" + R.id.vp + ":2"; that fragment's view is the
        // RecyclerView itself.
        String tag = "android:switcher:" + R.id.vp + ":" + tab;
        RecyclerView list = (RecyclerView) shelf.getChildFragmentManager().findFragmentByTag(tag).getView();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertEditMode(boolean on) {
        // Edit mode is checked two ways: by the button's label and by the delete mark on the first
        // row of tab 0.
        int label = on ? R.string.shelf_edit_done : R.string.shelf_edit;
        assertEquals(context.getString(label), binding.tvEdit.getText().toString());
        assertEquals(on ? View.VISIBLE : View.GONE, row(0, 0).findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void opensOnCollectionOfThreeTabsOrOnHistoryWhenStartTabIsEmpty() {
        open();
        assertEquals("收藏", binding.tabLayout.getTabAt(0).getText());
        assertEquals("历史", binding.tabLayout.getTabAt(1).getText());
        assertEquals("下载", binding.tabLayout.getTabAt(2).getText());
        assertEquals(0, binding.vp.getCurrentItem());
        // A null startTab opened tab 0; the empty string makes the next open land on tab 1,
        // history.
        AppConfig.INSTANCE.setStartTab("");
        open();
        assertEquals(1, binding.vp.getCurrentItem());
    }

    @Test
    public void editButtonShowsOnlyWhileTheCurrentTabHasItems() {
        open();
        assertTrue(binding.tvEdit.isShown());
        // History has no items, so the button hides there; downloads has three, and row(2, 2) is
        // the third folder.
        select(1);
        assertFalse(binding.tvEdit.isShown());
        select(2);
        assertTrue(binding.tvEdit.isShown());
        assertTrue(row(2, 2) != null);
    }

    @Test
    public void editModeMarksRowsWhoseTapRemovesTheItemUntilTheListIsEmpty() {
        open();
        binding.tvEdit.performClick();
        assertEditMode(true);
        binding.tvEdit.performClick();
        assertEditMode(false);
        binding.tvEdit.performClick();
        // In edit mode, tapping a row removes its item: "A" goes first, leaving ["B"] in the
        // preferences; removing "B" empties the list, and the edit button then hides.
        row(0, 0).performClick();
        idle();
        assertEquals("[\"B\"]", context.getSharedPreferences("shelf", 0).getString("collection", null));
        row(0, 0).performClick();
        idle();
        assertFalse(binding.tvEdit.isShown());
    }

    @Test
    public void changingPageLeavesEditModeAndTheDownloadTabLogsPageShowAndDeletesFolders() {
        open();
        binding.tvEdit.performClick();
        // Selecting another tab ends edit mode. The first Analytics log line must then be a
        // PageShow event whose JSON names the page comicDownTab and includes a platform key.
        select(2);
        assertEditMode(false);
        String log = ShadowLog.getLogsForTag("Analytics").get(0).msg;
        assertTrue(log, log.startsWith("PageShow") && log.contains("\"page\":\"comicDownTab\"") && log.contains("platform"));
        binding.tvEdit.performClick();
        // Tapping the first download row in edit mode deletes folder x, so two of the three
        // folders remain.
        row(2, 0).performClick();
        idle();
        assertEquals(2, downloads.list().length);
        assertFalse(new File(downloads, "x").exists());
    }

    @Test
    public void teenagerModeFollowsTheSettingAndEventsAndEvent100LeavesEditMode() {
        // With teenagerStatus stored as true, the shelf opens with the teenager panel shown and
        // the content hidden; event 124 carrying false reverses this without reopening.
        context.getSharedPreferences("teenagerStatus", 0).edit().putBoolean("teenagerStatus", true).commit();
        open();
        assertEquals(View.VISIBLE, binding.llTeenager.getVisibility());
        assertEquals(View.GONE, binding.llContent.getVisibility());
        EventBus.getDefault().post(new EventMessage<>(124, false));
        assertEquals(View.GONE, binding.llTeenager.getVisibility());
        assertEquals(View.VISIBLE, binding.llContent.getVisibility());
        idle();
        binding.tvEdit.performClick();
        // Event 100 with null data turns edit mode off, as the label and the hidden delete mark
        // then show.
        EventBus.getDefault().post(new EventMessage<>(100, null));
        assertEditMode(false);
    }

    @Test
    public void selectedTabGrowsAndLiftsAndTheTabLeftReturns() {
        open();
        select(1);
        // Idling one second lets the selection animation finish: the chosen tab ends at 1.4x scale
        // and raised 6 px, while the tab it left returns to scale 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tab = binding.tabLayout.getTabAt(1).view;
        assertEquals(1.4f, tab.getScaleX(), 0.01f);
        assertEquals(-6f, tab.getTranslationY(), 0.01f);
        assertEquals(1f, binding.tabLayout.getTabAt(0).view.getScaleX(), 0.01f);
    }
}
