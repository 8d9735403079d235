/*
 * A horizontal paging list: touch moves are tracked to know the drag direction and to stream
 * progress, and on release the view snaps to a whole item. ACTION_DOWN stores the x position, each
 * ACTION_MOVE updates lastK and posts movingRunnable, which sends the first visible item and its
 * right-edge ratio to the listener. ACTION_UP or ACTION_CANCEL posts scrollToXRunnable, which
 * chooses the item to snap to and hands it to scrollToPosition. scrollToPosition jumps or
 * smooth-scrolls, records currentPosition and notifies the listener. Smooth-scroll speed comes
 * from the nested layout manager, which the speed setters reach through the linearLayoutManager
 * field.
 */
package ixsanix.lib.appwidget.widgetall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Horizontal recycler view that snaps to a whole item when a touch gesture ends.
 */
public class PageRecyclerView extends RecyclerView {

    public static final String TAG = PageRecyclerView.class.getSimpleName();

    /**
     * Targets more than this many items from currentPosition are jumped to without animation.
     */
    public static final int MAX_SMOOTH_SCROLL_DISTANCE = 15;
    public ScrollSpeedLinearLayoutManger linearLayoutManager;

    /**
     * Read once in init from the default locale, not from the view's own layout direction.
     */
    public boolean isRtl = false;

    public float lastX = 0;
    public float lastK = 0; // 移动距离 小于0则向左滑动（右边的向左移走），大于0则向右滑动（left 向右移增大）;

    public boolean isScrolling = false;

    public Runnable reSetScrollingRunnable = new Runnable() {
        @Override
        public void run() {
            setScrolling(false);
        }
    };


    public OnScrollToPositionListener onScrollToPositionListener;

    public interface OnScrollToPositionListener {
        void onScrollToPosition(int position);
        void onScrolling(int offset, float left);
    }
    public PageRecyclerView(Context context) {
        super(context);
        init();
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        linearLayoutManager = new ScrollSpeedLinearLayoutManger(getContext());

        setLayoutManager(linearLayoutManager);
    }


    /**
     * Each call cancels the pending reset, and a true value re-arms it, so isScrolling drops back
     * to false 500 ms after the last move event.
     */
    private void setScrolling(boolean val) {
        removeCallbacks(reSetScrollingRunnable);
        if (val) {
            postDelayed(reSetScrollingRunnable, 500);
        }
        isScrolling = val;
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Returning false without calling super means no fling ever starts, so a release only
        // moves the list through the snap in scrollToXRunnable.
        return false;
    }

    /**
     * The -100 start lies far outside any valid position, so the first scrollToPosition call
     * always exceeds MAX_SMOOTH_SCROLL_DISTANCE and jumps.
     */
    public int currentPosition = -100;

    public Runnable scrollToXRunnable = new Runnable() {

        @Override
        public void run() {
            if (getChildCount() > 0) {
                // Cancelling the queued progress callback keeps onScrolling from firing after the
                // snap has been chosen.
                removeCallbacks(PageRecyclerView.this.movingRunnable);
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int child = layoutManager.findFirstVisibleItemPosition();

                View childView = layoutManager.findViewByPosition(child);

                if (!isRtl) {
                    int right = childView.getRight();
                    int width = childView.getWidth();

                    // Integer thresholds: with scrollWeight 10 and width 1000 the band is 100 to
                    // 900. A right edge of 500 falls in the band, so the last drag direction
                    // decides: lastK greater than 0 keeps child, anything else moves to child + 1.
                    // A right edge of 50 moves to the next item, and 950 keeps child.
                    if (right > width / scrollWeight && right < (width / scrollWeight) * (scrollWeight - 1)) {

                        if (lastK  > 0) {
                            scrollToPosition(child);
                        } else {
                            child++;
                            scrollToPosition(child);
                        }
                    } else if (right < width / scrollWeight) {  // 右边很少，就向左滑动。就倾向于保持在子View左上角的位置。
                        child++;
                        scrollToPosition(child);
                    } else {
                        scrollToPosition(child);
                    }
                } else {
                    // Mirror of the left-to-right case, measured on the left edge with the
                    // direction test reversed.
                    int left = childView.getLeft();
                    int width = childView.getWidth();
                    if (left > width / scrollWeight && left < (width / scrollWeight) * (scrollWeight -1)){
                        if (lastK > 0 ) {
                            child++;
                            scrollToPosition(child);
                        }else {
                            scrollToPosition(child);
                        }
                    } else if (left < width / scrollWeight){
                        scrollToPosition(child);
                    }else {
                        child++;
                        scrollToPosition(child);
                    }
                }
            }

        }
    };

    public Runnable movingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                // Each move event posts this runnable, so removing any duplicate still queued
                // avoids reporting the same state twice.
                removeCallbacks(this);
                if (onScrollToPositionListener != null && isScrolling) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    int right = view.getRight();
                    int width = view.getWidth();
                    // Progress is the share of the first visible item still on screen, for example
                    // right 300 on width 1000 gives 0.3.
                    onScrollToPositionListener.onScrolling(firstVisibleItemPosition, (float)right/width);
                }
            }
        }
    };

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Divides each item's width into the edge zones used by scrollToXRunnable; larger values
     * narrow the zones near each edge.
     */
    public int scrollWeight = 10;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Scrolling is cleared before the snap runs, so movingRunnable stops reporting once the
        // finger lifts.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setScrolling(false);
            post(scrollToXRunnable);
        }else if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
        }else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Signed distance since the previous event; only its sign is used, by the snap choice.
            lastK = e.getX() - lastX;
            lastX = e.getX();
            this.setScrolling(true);
            this.post(movingRunnable);
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside 0 to itemCount - 1 are ignored, leaving currentPosition and the
        // listener untouched.
        if (position < 0 || position > getAdapter().getItemCount()-1) {
            return;
        }

        if (currentPosition - position > MAX_SMOOTH_SCROLL_DISTANCE || position - currentPosition > MAX_SMOOTH_SCROLL_DISTANCE) {
            super.scrollToPosition(position);
        } else {
            // A short jump to the neighbour of the target first caps the animation at one item:
            // from 10 to 5 the list jumps to 6, then smooth-scrolls to 5.
            if (currentPosition - position > 3) {
                super.scrollToPosition(position + 1);
            }
            if (position - currentPosition > 3) {
                super.scrollToPosition(position - 1);
            }
            super.smoothScrollToPosition(position); // this is for center
        }
        // Recorded as soon as the scroll is requested, before any animation ends, so the listener
        // hears the target position immediately.
        currentPosition = position;

        if (onScrollToPositionListener != null) {
            onScrollToPositionListener.onScrollToPosition(currentPosition);
        }
    }

    public void setOnScrollToPositionListener(OnScrollToPositionListener onScrollToPositionListener) {
        this.onScrollToPositionListener = onScrollToPositionListener;
    }

    public void setSpeedFast(){
        linearLayoutManager.setSpeedFast();
    }

    public void setSpeedSlow(){
        linearLayoutManager.setSpeedSlow();
    }

    public void setSpeedVerySlow() {
        linearLayoutManager.setSpeedVerySlow();
    }

    /**
     * Horizontal LinearLayoutManager with an adjustable smooth-scroll speed.
     */
    public static class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        public Context contxt;
        //This controls the direction in which smoothScroll looks for your view
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            try {
                // An exception thrown during layout is printed and swallowed, so that layout pass
                // ends without crashing the host.
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        public ScrollSpeedLinearLayoutManger(Context contxt) {
            super(contxt, RecyclerView.HORIZONTAL, false);
            this.contxt = contxt;
            // Must run after contxt is assigned, since the setters read display metrics through
            // it; it also replaces the 0.3f field initializer.
            setSpeedFast(); // default: fast
        }

        /**
         * Scaled by density in each setter, so the per-pixel speed below does not depend on the
         * screen: fast 0.1, slow 0.3, very slow 0.6 ms per pixel.
         */
        public float MILLISECONDS_PER_INCH = 0.3f;

        public void setSpeedFast(){
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.1f;
        }

        public void setSpeedSlow() {
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
        }

        public void setSpeedVerySlow() {
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.6f;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {

                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                        // Milliseconds it takes to scroll one pixel.
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // On density 3 with fast speed this is 0.3 / 3 = 0.1 ms per pixel, so
                            // 1000 pixels take about 100 ms.
                            return MILLISECONDS_PER_INCH / displayMetrics.density;
                        }

                        // Aligns the start of the target view with the start of the list.
                        @Override
                        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                            // snapPreference is ignored, so the target lines up with the start
                            // whatever the scroll direction.
                            return (boxStart - viewStart);
                        }
                    };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }


}
