/*
 * Reports IDLE, TOUCH_SCROLL and FLING to one listener and passes the scroll offset to a
 * TrendLineChartView. A finger move marks TOUCH_SCROLL and cancels polling. A finger lift starts a
 * runnable that rechecks scrollX every scrollDelayed ms, reporting FLING while it changes and IDLE
 * once two checks match. State tracking needs setOnScrollStateChangedListener, which creates the
 * Handler.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.widget.chart.util.Tools;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

/**
 * 重写了HorizontalScrollView，实现了监听惯性滚动状态的能力
 */

public class MineHorizontalScrollView extends HorizontalScrollView {

    public Handler mHandler;
    public ScrollViewListener scrollViewListener;
    /**
     * Starts far from any real position, so the first check after the first lift reports FLING
     * once even without movement.
     */
    public int currentX = -9999999;
    public ScrollType scrollType = ScrollType.IDLE;
    public int scrollDelayed = 40;

    public final static String TAG = "IndexHorizontal";
    public MineHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MineHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHorizontalScrollView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityX) {
        // Flings are slowed by a third: 3000 px/s becomes 2000 px/s.
        super.fling((int)(velocityX/1.5f));
    }

    /**
     * 自定义的scroll状态类型
     */
    public enum ScrollType {
        //闲置状态，TOUCH_SCROLL，FLING
        IDLE,
        //滑动状态
        TOUCH_SCROLL,
        //惯性滑动状态
        FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType state);
    }

    public float offset;
    public float maxOffset;
    public TrendLineChartView mLineChartView;
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Without a Handler no state is tracked and touches go straight to the superclass.
        if (mHandler != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mHandler != null) {
                        mHandler.post(scrollRunnable);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (scrollViewListener != null) {

                        // Removing the pending check makes the next lift start polling afresh.
                        scrollType = ScrollType.TOUCH_SCROLL;
                        scrollViewListener.onScrollChanged(scrollType);
                        mHandler.removeCallbacks(scrollRunnable);
                    }
                    break;

            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mLineChartView != null) {

            // Skips the chart update when the offset has not changed since the last draw.
            if (offset == computeHorizontalScrollOffset()) {
                return;
            }
            offset = computeHorizontalScrollOffset();
                // Example: a 2000px chart on a 1080px screen with 20dp as 60px gives maxOffset
                // 980.
                maxOffset = mLineChartView.getViewWidth() - DisplayUtil.getScreenWidth(getContext()) + Tools.fromDpToPx(20f);
            Log.d(TAG, "setScrollOffset: __ "+ maxOffset+"___"+offset);
            mLineChartView.setScrollOffset(offset,maxOffset);
        }
    }

    /**
     * 定时器设置
     */
    public void setOnScrollStateChangedListener(
            ScrollViewListener listener) {
        // Each call creates a new Handler bound to the calling thread's Looper.
        mHandler = new Handler();
        scrollViewListener = listener;
    }

    public void setLineChartView(TrendLineChartView lineChartView) {
        this.mLineChartView  = lineChartView;
    }

    public void smoothScrollToEnd() {
        if(mLineChartView != null) {
            // Passes the chart width as both offset and maximum so the chart treats itself as
            // scrolled to the end; this view's own scroll position is unchanged.
            mLineChartView.setScrollOffset(mLineChartView.getViewWidth(), mLineChartView.getViewWidth());
        }
    }

    public Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // A position equal to the last check means motion stopped: IDLE is reported and
            // polling ends without rescheduling.
            if (getScrollX() == currentX) {
                //停止滑动
                Log.d("", "停止滚动");
                scrollType = ScrollType.IDLE;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                mHandler.removeCallbacks(this);
                //如果自定义需要，可以加上样式的调整
                return;
            } else {
                scrollType = ScrollType.FLING;
                //惯性滑动
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                currentX = getScrollX();
            }
            mHandler.postDelayed(this, scrollDelayed);
        }
    };

}
