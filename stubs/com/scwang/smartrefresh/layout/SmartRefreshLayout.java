// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x, not served): the pull-to-refresh
// container of the main page, handed on to the served SwipeRefreshLayout; called members only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnScrollListener;

/**
 * Built on SwipeRefreshLayout's spinner, unlike the library's own SmartRefreshLayout, which
 * extends ViewGroup and lays out its own header and footer views.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnScrollListener scrollListener;
    private boolean enableLoadMore = true;
    private com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            state = RefreshState.Refreshing;
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    /** Shows the refreshing header without calling the refresh listener. */
    public boolean autoRefreshAnimationOnly(int delayed) {
        postDelayed(() -> {
            state = RefreshState.Refreshing;
            setRefreshing(true);
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // The success flag is ignored here, so a failed refresh looks like a good one; in the
        // library a false success makes the classic header show its failure text.
        postDelayed(() -> {
            state = RefreshState.RefreshFinish;
            setRefreshing(false);
            state = RefreshState.None;
        }, delayed);
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** Asks the listener for more items, when loading more is on and none is loading now. */
    public void loadMore() {
        if (enableLoadMore && state != RefreshState.Loading && loadMoreListener != null) {
            state = RefreshState.Loading;
            loadMoreListener.onLoadMore(this);
        }
    }

    /** A list scrolled on past its end asks for more. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0) loadMore();
    }

    /** Ends a load-more, whatever its outcome. */
    public RefreshLayout finishLoadMore(boolean success) {
        // The load ends at once and success is ignored, whereas the library's finishLoadMore lets
        // the footer show the outcome before it slides away.
        if (state == RefreshState.Loading) state = RefreshState.None;
        return this;
    }

    /** Runnables the layout posts on itself: a ends a refresh, b ends a load-more, e shows the refresh header. */
    public static void a(SmartRefreshLayout layout) {
        layout.finishRefresh(0, true);
    }

    public static void b(SmartRefreshLayout layout) {
        layout.finishLoadMore(true);
    }

    public static void e(SmartRefreshLayout layout) {
        layout.autoRefreshAnimationOnly(0);
    }

    /** The list, not the header, decides whether a pull may start. */
    @Override
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (state == RefreshState.Refreshing) return handled;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                state = RefreshState.PullDownToRefresh;
                if (scrollListener != null) scrollListener.onScroll((int) Math.max(0, event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isRefreshing()) {
                    state = RefreshState.PullDownCanceled;
                    if (scrollListener != null) scrollListener.onScroll(0);
                    state = RefreshState.None;
                }
                break;
        }
        return handled;
    }
}
