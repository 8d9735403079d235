/*
 * Tracks a three-state scroll life cycle: touch events set TOUCH_SCROLL, and lifting or cancelling
 * sets FLING and starts a polling runnable. That runnable settles to IDLE once the scroll position
 * stops changing between two checks with no finger down. Each scroll change pushes the scroll
 * range and position into the attached chart and redraws it. The listener hears only real state
 * changes.
 */
package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of a trend chart. It hands its scroll position to the chart, which moves
 * its tooltip with it, and tells a listener when scrolling starts and when it settles.
 */
public class TrendHorizontalScrollView extends HorizontalScrollView {
    public enum ScrollState { IDLE, TOUCH_SCROLL, FLING }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(ScrollState state);
    }

    /**
     * Poll interval in milliseconds; a smaller value settles to IDLE sooner but posts more checks.
     */
    private static final long IDLE_DELAY = 50L;

    public TrendLineChartView lineChartView;
    public OnScrollStateChangedListener scrollStateListener;
    public ScrollState scrollState = ScrollState.IDLE;
    public boolean minDataType;
    private boolean touching;
    /**
     * Position seen at the previous idle check; -1 until the first lift.
     */
    private int lastScrollX = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // IDLE needs two readings one interval apart at the same position with no touch, e.g.
            // 400 then 400 settles, while 400 then 380 stores 380 and reposts the check.
            if (getScrollX() == lastScrollX && !touching) {
                setScrollState(ScrollState.IDLE);
            } else {
                lastScrollX = getScrollX();
                postDelayed(this, IDLE_DELAY);
            }
        }
    };

    public TrendHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setLineChartView(TrendLineChartView chart) {
        lineChartView = chart;
    }

    public void setMinDataType(boolean minDataType) {
        this.minDataType = minDataType;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    private void setScrollState(ScrollState state) {
        // Same-state calls are dropped, so a stream of MOVE events notifies only once.
        if (state != scrollState) {
            scrollState = state;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(state);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            touching = true;
            setScrollState(ScrollState.TOUCH_SCROLL);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            setScrollState(ScrollState.FLING);
            // Sampled at lift so the first check has a position to compare against.
            lastScrollX = getScrollX();
            postDelayed(idleCheck, IDLE_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (lineChartView != null) {
            // Range is how far the content can scroll, never negative: content 1200 wide in a view
            // 400 wide gives 800.
            lineChartView.scrollRange = Math.max(0, computeHorizontalScrollRange() - getWidth());
            lineChartView.scrollPosition = l;
            lineChartView.invalidate();
        }
    }
}
