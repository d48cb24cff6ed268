package com.shulin.tools.widget.nestedscrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Replacement for the tools library's SpringLayout: a nested-scrolling parent that calls onRefresh
 * when its list is pulled down past its top and onLoadMore when pulled up past its end, each only
 * while enabled.
 */
public class SpringLayout extends FrameLayout {
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private OnRefreshLoadMoreListener listener;
    // The scroll that the list could not take in this gesture: below 0 past its top, above 0 past its end.
    private int overScroll;

    public SpringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        overScroll = 0;
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        overScroll += dyUnconsumed;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        if (listener != null && overScroll < 0 && refreshEnabled) {
            listener.onRefresh();
        } else if (listener != null && overScroll > 0 && loadMoreEnabled) {
            listener.onLoadMore();
        }
        overScroll = 0;
    }

    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
