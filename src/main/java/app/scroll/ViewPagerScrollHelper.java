/*
 * Links a ViewPager2 to the shared scroll syncing in ScrollLinkHelper. The page callback reports
 * active or idle state and turns page position plus swipe offset into 0–1 progress; the adapter
 * observer recomputes it after data changes. Incoming progress from another helper is turned into
 * a target page, and switches are throttled to one per 100ms through a main-thread handler and
 * AutoScrollTask.
 */
package app.scroll;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.ql;

public final class ViewPagerScrollHelper extends ScrollLinkHelper {
    public final PageChangeListener pageListener = new PageChangeListener();
    public ViewPager2 pager;
    public RecyclerView.Adapter<?> adapter;
    public final PagerDataObserver dataObserver = new PagerDataObserver();
    public int pageCount;
    /**
     * Fraction of the current swipe from onPageScrolled, kept so refreshProgress after a data
     * change keeps the partial position.
     */
    public float pageOffset;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AutoScrollTask autoScrollTask = new AutoScrollTask();
    /**
     * Time of the last page switch, which the 100ms throttle is measured against.
     */
    public long lastSwitchTime;
    public int targetPage;

    public ViewPagerScrollHelper(ql registry, ViewPager2 pager) {
        super(registry);
        setPager(pager);
    }

    @Override
    public void onScrollProgress(float sch) {
        // 定时间隔切换
        if (pager != null) {
            // Maps progress to a page, e.g. sch 0.5 with 4 pages gives 0.5 / 0.25 = page 2.
            targetPage = (int) (sch / (1f / pageCount));
            long current = System.currentTimeMillis();
            // Switches at once if over 100ms have passed or the clock went back; otherwise only
            // the latest request is kept and it runs 100ms later.
            if (current < lastSwitchTime || current > lastSwitchTime + 100L) {
                autoScrollTask.run();
            } else {
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 100L);
            }
        }
    }

    @Override
    public void detach() {
        // The pending task is removed before pager is nulled, since running it afterwards would
        // dereference a null pager.
        handler.removeCallbacks(autoScrollTask);
        setPager(null);
    }

    public final void refreshProgress() {
        pageCount = adapter == null ? 0 : adapter.getItemCount();
        int position = pager == null ? 0 : pager.getCurrentItem();
        // With fewer than two pages there is no range to report.
        if (pageCount > 1) {
            float step = 1f / (pageCount - 1);
            // Each page is one step, e.g. 5 pages give step 0.25, so position 2 with offset 0.4
            // gives 0.5 + 0.1 = 0.6.
            dispatchProgress(step * position + step * pageOffset);
        }
    }

    public void setPager(ViewPager2 newPager) {
        // Returning for the same pager keeps the page callback from being registered twice.
        if (pager == newPager) {
            return;
        }

        final PageChangeListener listener = pageListener;

        if (pager != null) {
            pager.unregisterOnPageChangeCallback(listener);
        }

        final PagerDataObserver observer = dataObserver;
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        if (newPager != null) {
            pager = newPager;
            pager.registerOnPageChangeCallback(listener);

            RecyclerView.Adapter<?> newAdapter = pager.getAdapter();
            if (newAdapter == null) {
                throw new IllegalStateException("ViewPager2需要先设置Adapter");
            }
            adapter = newAdapter;

            adapter.registerAdapterDataObserver(observer);
            refreshProgress();
        } else {
            pager = null;
            adapter = null;
        }
    }

    private final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageScrollStateChanged(int state) {
            // Dragging and settling both count as active.
            updateScrollState(state != ViewPager2.SCROLL_STATE_IDLE);
        }

        @Override
        public final void onPageScrolled(int position, float offset, int pixels) {
            pageOffset =  offset;
            if (pageCount > 1) {
                float step = 1f / (pageCount - 1);
                dispatchProgress(step * position + step * offset);
            }
        }
    }

    private final class PagerDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            refreshProgress();
        }

        @Override
        public void onStateRestorationPolicyChanged() {
            refreshProgress();
        }

        @Override
        public void onItemRangeRemoved(int startIndex, int count) {
            refreshProgress();
        }

        @Override
        public void onItemRangeChanged(int startIndex, int count) {
            refreshProgress();
        }

        @Override
        public void onItemRangeChanged(int startIndex, int count, Object payload) {
            refreshProgress();
        }

        @Override
        public void onItemRangeInserted(int startIndex, int count) {
            refreshProgress();
        }
    }

    private final class AutoScrollTask implements Runnable {
        @Override
        public final void run() {
            lastSwitchTime = System.currentTimeMillis();
            // Runs either directly or from the handler; the page number comes from the latest
            // onScrollProgress call.
            pager.setCurrentItem(targetPage);
        }
    }
}
