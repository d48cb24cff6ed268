/*
 * Shows a feed of video URLs one screen per row and plays only the row snapped into view, through
 * a single MPVV reference that moves from row to row. User info changes set loggedIn: when logged
 * in, the current page is requested with 30 items; otherwise the group bound as view is shown.
 * Loaded pages are decoded, parsed, stripped of URLs already held and appended to urls for the
 * adapter. updatePlayer gives the current MPVV its URL and a YouliaoPlayerCallback, and lifecycle
 * changes pause it or resume it only while logged in and not hidden.
 */
package app.shelf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.comic.core.config.AppConfig;
import app.comic.core.databinding.YouliaoFragmentBinding;
import app.comic.core.databinding.YouliaoItemBinding;
import app.comic.core.mvvm.contract.YouliaoView;
import app.comic.core.mvvm.view.adapter.YouliaoAdapter;
import app.comic.core.mvvm.view.util.ResponseDecoder;
import app.comic.core.mvvm.view.util.UserSession;
import app.comic.core.mvvm.viewmodel.VideoViewModel;
import app.tools.common.base.BaseFragment;
import app.tools.common.base.ViewModelFactory;
import app.tools.common.util.ActivityLauncher;
import app.tools.common.util.DataReporter;

import com.mhqg.comic.mvvm.model.bean.UserInfo;
import com.mhqg.comic.mvvm.view.activity.Vip2Activity;
import com.mhqg.comic.mvvm.view.widget.player.MPVV;
import com.shulin.tools.bean.Bean;
import com.shulin.tools.widget.nestedscrolling.SpringLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class YouliaoFragment extends BaseFragment implements YouliaoView {
    /**
     * Created in initData. initListeners installs the bind listener only when this is already set.
     */
    public YouliaoAdapter adapter;
    /**
     * Cover view of the current row, hidden by YouliaoPlayerCallback.onStart.
     */
    public View coverView;
    /**
     * Adapter position of the current row, used by updatePlayer as the index into the adapter's
     * items.
     */
    public int currentIndex;
    /**
     * Mirrors onHiddenChanged so that onResume and updateLoadingState do not play while the
     * fragment is hidden.
     */
    public boolean hidden;
    public LinearLayoutManager layoutManager;
    /**
     * Gates loading, refresh, load-more and playback; set from the user info observer.
     */
    public boolean loggedIn;
    /**
     * Makes each scroll settle on exactly one row, which the scroll listener looks up once the
     * list is idle.
     */
    public PagerSnapHelper snapHelper;
    public ProgressBar progressBar;
    /**
     * MPVV of the current row. It stays null until the first row binds or a scroll settles.
     */
    public MPVV player;
    /**
     * One-based page number sent to loadUrls, with 30 items per page.
     */
    public int page = 1;
    public VideoViewModel viewModel;
    /**
     * Every URL loaded so far, in arrival order and without entries already present, handed whole
     * to the adapter.
     */
    public List<String> urls = new ArrayList();

    /**
     * Static accessor so listeners and YouliaoPlayerCallback can reach the views.
     */
    public static final YouliaoFragmentBinding getBinding(YouliaoFragment youliaoFragment) {
        return (YouliaoFragmentBinding) youliaoFragment.getViewBinding();
    }

    /**
     * Enables pull-to-refresh and load-more, routes vipButton clicks to onClick, follows settled
     * scrolls to switch the current row, and adopts the first bound row as the current one.
     */
    @Override
    public void initListeners() {
        ((YouliaoFragmentBinding) getViewBinding()).sl.setRefreshEnabled(true);
        ((YouliaoFragmentBinding) getViewBinding()).sl.setLoadMoreEnabled(true);
        ((YouliaoFragmentBinding) getViewBinding()).vipButton.setOnClickListener(this);
        ((YouliaoFragmentBinding) getViewBinding()).sl.setOnRefreshLoadMoreListener(new SpringLayout.OnRefreshLoadMoreListener() {
            // Goes back to page 1 without clearing urls, so a refresh only appends URLs that are
            // not already held. Requests are skipped while logged out.
            @Override
            public void onRefresh() {
                YouliaoFragment fragment = YouliaoFragment.this;
                if (fragment.loggedIn) {
                    fragment.page = 1;
                    fragment.getViewModel().loadUrls(fragment.page, 30);
                }
            }

            @Override
            public void onLoadMore() {
                YouliaoFragment fragment = YouliaoFragment.this;
                if (fragment.loggedIn) {
                    // The page number is raised before the request; onRetry lowers it again if the
                    // load fails.
                    fragment.page++;
                    fragment.getViewModel().loadUrls(fragment.page, 30);
                }
            }
        });
        ((YouliaoFragmentBinding) getViewBinding()).rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only an idle list has a settled snapped row. The old player is paused before the
            // references move, so the row scrolled away from stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    YouliaoFragment fragment = YouliaoFragment.this;
                    PagerSnapHelper helper = fragment.snapHelper;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snapHelper");
                        throw null;
                    }
                    // findSnapView returns null when there is no row to snap to; the current row
                    // then stays as it was.
                    View view = helper.findSnapView(fragment.layoutManager);
                    if (view != null) {
                        MPVV mpvv = YouliaoFragment.this.player;
                        if (mpvv != null) {
                            mpvv.pause();
                        }
                        YouliaoFragment.this.player = (MPVV) view.findViewById(R.id.player);
                        YouliaoFragment.this.coverView = view.findViewById(R.id.cover);
                        YouliaoFragment.this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                        YouliaoFragment current = YouliaoFragment.this;
                        // Fixes which URL updatePlayer picks. For example, snapping to the fourth
                        // row gives index 3 and items.get(3).
                        current.currentIndex = YouliaoFragment.getBinding(current).rv.getChildAdapterPosition(view);
                        YouliaoFragment.updatePlayer(YouliaoFragment.this);
                    }
                }
            }
        });
        YouliaoAdapter youliaoAdapter = this.adapter;
        if (youliaoAdapter != null) {
            // Only the first row bound while no player is set becomes current, with index 0, so
            // the feed starts playing without a scroll. Later binds leave the current row alone.
            YouliaoAdapter.OnBindListener onBindListener = new YouliaoAdapter.OnBindListener() {
                @Override
                public void onBind(YouliaoItemBinding binding) {
                    Intrinsics.checkNotNullParameter(binding, "binding");
                    YouliaoFragment fragment = YouliaoFragment.this;
                    if (fragment.player == null) {
                        fragment.player = binding.player;
                        fragment.coverView = binding.cover;
                        fragment.progressBar = binding.progressBar;
                        fragment.currentIndex = 0;
                        YouliaoFragment.updatePlayer(fragment);
                    }
                }
            };
            Intrinsics.checkNotNullParameter(onBindListener, "onPreparedListener");
            youliaoAdapter.onBindListener = onBindListener;
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it observes user info and then
     * builds the view model, the vertical layout manager, the adapter and the snap helper over rv.
     */
    @Override
    public void initData() {
        Context context = getContext();
        if (context != null) {
            AppConfig.userInfoData.observe(this, new Observer() {
                @Override
                public void onChanged(Object obj) {
                    Bean bean = (Bean) obj;
                    UserInfo userInfo = (UserInfo) bean.getData();
                    // Each emission reads the login state from UserSession rather than the emitted
                    // data. Logging in loads the current page; logging out shows the group and
                    // leaves the feed as it is.
                    if (UserSession.isLoggedIn()) {
                        YouliaoFragment current = YouliaoFragment.this;
                        current.loggedIn = true;
                        current.getViewModel().loadUrls(current.page, 30);
                    } else {
                        YouliaoFragment current = YouliaoFragment.this;
                        current.loggedIn = false;
                        current.updateLoadingState();
                    }
                }
            });
            this.viewModel = (VideoViewModel) ViewModelFactory.create(this, VideoViewModel.class);
            this.layoutManager = new LinearLayoutManager(getActivity());
            RecyclerView recyclerView = ((YouliaoFragmentBinding) getViewBinding()).rv;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
            recyclerView.setLayoutManager(this.layoutManager);
            Intrinsics.checkNotNullExpressionValue(context, "context");
            this.adapter = new YouliaoAdapter(context);
            recyclerView = ((YouliaoFragmentBinding) getViewBinding()).rv;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
            recyclerView.setAdapter(this.adapter);
            this.snapHelper = new PagerSnapHelper();
            PagerSnapHelper helper = this.snapHelper;
            if (helper != null) {
                helper.attachToRecyclerView(((YouliaoFragmentBinding) getViewBinding()).rv);
                SpringLayout springLayout = ((YouliaoFragmentBinding) getViewBinding()).sl;
                Intrinsics.checkNotNullExpressionValue(springLayout, "binding.sl");
                springLayout.setNestedScrollingEnabled(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("snapHelper");
            throw null;
        }
    }

    /**
     * A fresh callback is attached before the URL is set, so events from the new URL reach the
     * current row's cover and progress bar. When the adapter or its items are missing, setUrl
     * receives null.
     */
    public static final void updatePlayer(YouliaoFragment youliaoFragment) {
        List list;
        MPVV mpvv = youliaoFragment.player;
        if (mpvv != null) {
            mpvv.setOnPlayListener(new YouliaoPlayerCallback(youliaoFragment));
        }
        mpvv = youliaoFragment.player;
        if (mpvv != null) {
            String str = null;
            YouliaoAdapter youliaoAdapter = youliaoFragment.adapter;
            if (!(youliaoAdapter == null || (list = youliaoAdapter.items) == null)) {
                str = (String) list.get(youliaoFragment.currentIndex);
            }
            mpvv.setUrl(str);
        }
    }

    /**
     * Hiding always pauses. Showing plays only when logged in, then updateLoadingState syncs the
     * group's visibility with the login state.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        this.hidden = isHidden;
        if (isHidden) {
            MPVV mpvv = this.player;
            if (mpvv != null) {
                mpvv.pause();
            }
        } else {
            MPVV mpvv2 = this.player;
            if (mpvv2 != null && this.loggedIn) {
                mpvv2.play();
            }
            updateLoadingState();
        }
    }

    /**
     * Pauses whatever the login state or visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        MPVV mpvv = this.player;
        if (mpvv != null) {
            mpvv.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays only when the fragment is visible, the user is logged in and a row is current.
        // updateLoadingState then shows or hides the group to match.
        if (!(this.hidden || !this.loggedIn || this.player == null)) {
            MPVV mpvv = this.player;
            if (mpvv != null) {
                mpvv.play();
            }
        }
        updateLoadingState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Throws when initData has not assigned the view model, for example because there was no
     * context.
     */
    public final VideoViewModel getViewModel() {
        VideoViewModel videoViewModel = this.viewModel;
        if (videoViewModel != null) {
            return videoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoViewModel");
        throw null;
    }

    /**
     * Responses with a code other than 200 leave urls and the adapter untouched. Otherwise the
     * data is decoded with ResponseDecoder and parsed as a List of String through ListTypeToken.
     */
    @Override
    public void onUrlsLoaded(Bean<String> bean) {
        Intrinsics.checkNotNullParameter(bean, "stringBean");
        if (bean.getCode() == 200) {
            List list;
            String data = bean.getData();
            if (data != null) {
                data = ResponseDecoder.decode(data);
            } else {
                data = null;
            }
            list = DataReporter.parse(data, new ListTypeToken());
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                // Only URLs not already in urls are kept. With urls [a, b] and a response of [b,
                // c], urls becomes [a, b, c].
                for (Object next : list) {
                    if (!this.urls.contains((String) next)) {
                        arrayList.add(next);
                    }
                }
                this.urls.addAll(arrayList);
            }
            if (this.adapter != null) {
                // The whole accumulated list goes to the adapter and notifyDataSetChanged redraws
                // every row.
                this.adapter.setItems(this.urls);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates youliao_fragment and looks up each required child in turn. Before each lookup id is
     * set to that child's id, so if a lookup returns null the exception names that child, for
     * example ivLogo.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.youliao_fragment, null, false);
        int id = R.id.tvTip;
        TextView textView = (TextView) view.findViewById(R.id.tvTip);
        if (textView != null) {
            id = R.id.clLogin;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.clLogin);
            if (constraintLayout != null) {
                id = R.id.ivBg;
                ImageView imageView = (ImageView) view.findViewById(R.id.ivBg);
                if (imageView != null) {
                    id = R.id.ivLogo;
                    ImageView secondImageView = (ImageView) view.findViewById(R.id.ivLogo);
                    if (secondImageView != null) {
                        id = R.id.rv;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
                        if (recyclerView != null) {
                            // The root itself is the SpringLayout. It is passed twice: once as the
                            // binding root and once as sl.
                            SpringLayout springLayout = (SpringLayout) view;
                            id = R.id.title;
                            TextView titleView = (TextView) view.findViewById(R.id.title);
                            if (titleView != null) {
                                id = R.id.vipButton;
                                TextView vipButton = (TextView) view.findViewById(R.id.vipButton);
                                if (vipButton != null) {
                                    id = R.id.vLine;
                                    View plainView = view.findViewById(R.id.vLine);
                                    if (plainView != null) {
                                        id = R.id.view;
                                        Group group = (Group) view.findViewById(R.id.view);
                                        if (group != null) {
                                            YouliaoFragmentBinding binding = new YouliaoFragmentBinding(springLayout, textView,
                                                    constraintLayout, imageView, secondImageView, recyclerView, springLayout,
                                                    titleView, vipButton, plainView, group);
                                            Intrinsics.checkNotNullExpressionValue(binding, "FragmentYouliaoBinding.inflate(layoutInflater)");
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only vipButton reacts. It opens Vip2Activity and builds a map that holds the current time as
     * yyyy-MM-dd HH:mm:ss under "time".
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (view.getId() == R.id.vipButton) {
            Bundle bundle = new Bundle();
            // The keys "form" and "comicId" are read by the started activity; comicId is empty
            // because no comic is involved.
            bundle.putString("form", "youLiao");
            bundle.putString("comicId", "");
            ActivityLauncher.start(Vip2Activity.class, bundle);
            Map hashMap = new HashMap();
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            Intrinsics.checkNotNullExpressionValue(format, "formatter.format(curDate)");
            hashMap.put("time", format);
        }
    }

    /**
     * Undoes the increment made by onLoadMore, never going below page 1. For example, page 3 drops
     * to 2, while page 1 stays at 1.
     */
    @Override
    public void onRetry() {
        if (this.page > 1) {
            this.page--;
        }
    }

    /**
     * When logged in, hides the group bound as view and plays the current row unless the fragment
     * is hidden. When logged out, it only shows the group and leaves the player as it is.
     */
    public final void updateLoadingState() {
        if (this.loggedIn) {
            Group group = ((YouliaoFragmentBinding) getViewBinding()).view;
            Intrinsics.checkNotNullExpressionValue(group, "binding.view");
            group.setVisibility(View.GONE);
            if (!this.hidden) {
                MPVV mpvv = this.player;
                if (mpvv != null) {
                    mpvv.play();
                    return;
                }
                return;
            }
            return;
        }
        Group group2 = ((YouliaoFragmentBinding) getViewBinding()).view;
        Intrinsics.checkNotNullExpressionValue(group2, "binding.view");
        group2.setVisibility(View.VISIBLE);
    }
}
