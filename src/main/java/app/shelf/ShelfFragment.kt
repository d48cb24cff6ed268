package app.shelf

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.R
import app.listener.FragmentCallback
import app.listener.RefreshCallback
import app.shelf.download.DownloadFragment
import app.util.ResponseDecoder
import analytics.Analytics
import base.event.EventMessage
import base.report.DataReporter
import base.ui.BaseFragment
import base.ui.TabPagerAdapter
import common.MapUtils
import core.config.AppConfig
import core.databinding.ShelfBinding
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hosts three pager tabs that share one edit button. Child fragment callbacks, page changes,
 * clicks and bus events all end in updateEditButton, which sets the button's label from editMode
 * and hides it when the current tab's adapter has no items.
 */
class ShelfFragment : BaseFragment<ShelfBinding>(), View.OnClickListener {

    /**
     * The order must match the fragments list built in initViews and the 0, 1, 2 branches in
     * toggleEditMode and updateEditButton, because the adapter pairs titles and fragments by
     * index.
     */
    private val tabTitles = arrayOf("收藏", "历史", "下载")

    /**
     * This one flag covers only the visible tab. Switching pages turns it off first, so at most
     * one child is in edit mode.
     */
    private var editMode = false
    /**
     * Index of the selected page, 0 to 2. It is reassigned only after the page-change handling, so
     * toggleEditMode can still address the tab being left.
     */
    private var currentTab: Int = 0
    private var adapter: TabPagerAdapter? = null
    /**
     * Filled in initViews. The child fragment fields below are also lateinit, so updateEditButton
     * and toggleEditMode must not run before initViews.
     */
    private lateinit var fragments: MutableList<Fragment>

    private lateinit var collectionFragment: CollectionFragment
    private lateinit var historyFragment: HistoryFragment
    private lateinit var downloadFragment: DownloadFragment
    private var teenagerMode = false

    override fun initViews() {
        val context = context ?: return
        context.apply {
            // getIdentifier returns 0 when the system dimension is missing, and then height stays
            // at the -1 default.
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            var height = -1 // 默认值
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId) // 根据资源ID获取响应的尺寸值
            }
            // Top padding equal to the status bar height keeps the header below the status bar.
            mBinding.flTop.setPadding(0, height, 0, 0)
        }

        fragments = mutableListOf()

        collectionFragment = CollectionFragment()
        // Both callbacks only refresh the button, so its label and visibility follow the child's
        // item count and edit state.
        collectionFragment.callback = object : FragmentCallback {
            override fun onDataChanged() {
                updateEditButton(currentTab)
            }

            override fun onEditChanged() {
                updateEditButton(currentTab)
            }
        }
        fragments.add(collectionFragment)

        historyFragment = HistoryFragment()
        historyFragment.callback = object : FragmentCallback {
            override fun onDataChanged() {
                updateEditButton(currentTab)
            }

            override fun onEditChanged() {
                updateEditButton(currentTab)
            }
        }
        fragments.add(historyFragment)

        downloadFragment = DownloadFragment()
        // The download tab reports refresh start and end instead of data changes, and either one
        // re-checks the button for the current tab.
        downloadFragment.refreshCallback = object : RefreshCallback {

            override fun onRefreshStart() {
                updateEditButton(currentTab)
            }

            override fun onRefreshEnd() {
                updateEditButton(currentTab)
            }
        }
        fragments.add(downloadFragment)

        mBinding.tabLayout.addOnTabSelectedListener(TabAnimListener())
        adapter = TabPagerAdapter(childFragmentManager, tabTitles, fragments)
        mBinding.vp.adapter = adapter
        mBinding.tabLayout.setupWithViewPager(mBinding.vp)
        // With an empty startTab the pager opens on index 1, the history tab; otherwise it stays
        // on 0.
        if (AppConfig.startTab == "") {
            currentTab = 1
        }
        mBinding.vp.currentItem = currentTab
        // The stored flag defaults to false when absent, and a code 124 event can change the
        // layout later.
        val shared = context.getSharedPreferences("teenagerStatus", Context.MODE_PRIVATE)
        setTeenagerMode(shared.getBoolean("teenagerStatus", false))
    }

    override fun bindListeners() {
        mBinding.tvEdit.setOnClickListener(this)
        mBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // This runs before currentTab is reassigned, so edit mode is switched off on the
                // page being left. For example, leaving tab 0 in edit mode calls
                // collectionFragment.setEditMode(false).
                if (editMode) {
                    toggleEditMode(currentTab)
                }
                updateEditButton(position)
                currentTab = position
                // Only the download tab, index 2, sends a PageShow analytics event, using its page
                // params plus the common parameters added by DataReporter.
                if (position == 2) {
                    val map = MapUtils.pageParams("comicDownTab", "type", "bookshelf", "comicDownTab")
                    val json = JSONObject(map)
                    DataReporter.addCommonParams(json)
                    Analytics.onEventV3("PageShow", json)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tvEdit) {
            toggleEditMode(currentTab)
        }
    }

    private fun toggleEditMode(workTab: Int) {
        when (workTab) {
            // The child gets the negated flag before editMode itself flips, so both agree
            // afterwards. Starting from false on tab 1, historyFragment.setEditMode(true) runs and
            // then editMode becomes true.
            0 -> collectionFragment.setEditMode(!editMode)
            1 -> historyFragment.setEditMode(!editMode)
            2 -> downloadFragment.setEditMode(!editMode)
            else -> {
            }
        }
        editMode = !editMode
        // Refreshes the button so the label switches between edit and done.
        updateEditButton(workTab)
    }

    private fun updateEditButton(workTab: Int) {
        if (editMode) {
            // The label resource is passed through ResponseDecoder.decode with "lf", and a null
            // result leaves the text empty.
            mBinding.tvEdit.text = getString(R.string.shelf_edit_done)?.let { ResponseDecoder.decode(it, "lf") } ?: ""
        }
        else {
            mBinding.tvEdit.text = getString(R.string.shelf_edit)?.let { ResponseDecoder.decode(it, "lf") } ?: ""
        }
        reportTabShow()
        // Indices outside 0 to 2 change neither the fragment nor the button's visibility.
        when (workTab) {
            0 -> {
                // Hiding the button on an empty list keeps edit mode from being entered with
                // nothing to edit. It reappears once a callback reports data.
                if (collectionFragment.adapter.itemCount == 0) {
                    mBinding.tvEdit.visibility = View.GONE
                }
                else {
                    mBinding.tvEdit.visibility = View.VISIBLE
                }
            }
            1 -> {
                if (historyFragment.adapter.itemCount == 0) {
                    mBinding.tvEdit.visibility = View.GONE
                }
                else {
                    mBinding.tvEdit.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (downloadFragment.adapter.itemCount == 0) {
                    mBinding.tvEdit.visibility = View.GONE
                }
                else {
                    mBinding.tvEdit.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    private inner class TabAnimListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        /**
         * A selected tab grows to 1.4 times its size and lifts 6 pixels, and onTabUnselected
         * animates it back to scale 1 with no offset.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            val view = tab.view
            view.animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .translationY(-6f)
                .start()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = tab.view
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .translationY(0f)
                .start()
        }
    }

    /**
     * Called when a transaction shows or hides this fragment, and only the shown case acts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 显示时
            reportTabShow()
        }
    }

    private fun reportTabShow() {
        activity.apply {
            val map = mapOf<String, String>(
                "time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    Date(
                        System.currentTimeMillis()
                    )
                )
            )
        }
    }

    /**
     * MAIN delivery keeps the view changes below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage<Any?>) {
        when (eventMessage.code) {
            // Code 100 leaves edit mode on the current tab and does nothing when edit mode is
            // already off.
            100 -> if (editMode) {
                toggleEditMode(currentTab)
            }
            124 -> {
                // The payload must be a Boolean, and any other type or null makes this cast throw.
                val isTeenagerMode = eventMessage.data as Boolean
                setTeenagerMode(isTeenagerMode)
            }
            else -> {
            }
        }
    }

    private fun setTeenagerMode(isTeenagerMode: Boolean) {
        teenagerMode = isTeenagerMode
        // The two containers are mutually exclusive: one is VISIBLE while the other is GONE.
        mBinding.llTeenager.visibility = if (isTeenagerMode) View.VISIBLE else View.GONE
        mBinding.llContent.visibility = if (isTeenagerMode) View.GONE else View.VISIBLE
    }

    override fun createBinding(): ShelfBinding {
        return ShelfBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
