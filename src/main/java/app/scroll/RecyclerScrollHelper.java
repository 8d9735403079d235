/*
 * Links a horizontal TabRecyclerView to the shared scroll syncing in ScrollLinkHelper. The scroll
 * listener reports active or idle state and turns each scroll into 0–1 progress through
 * dispatchProgress; the adapter observer recomputes progress whenever the data changes. In the
 * other direction, onScrollProgress turns incoming progress into a scrollBy call. setRecyclerView
 * swaps the listener and observer from one recycler to another.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.gms.internal.ads.ql;

public final class RecyclerScrollHelper extends ScrollLinkHelper {
    public TabRecyclerView recyclerView;
    public final ScrollStateListener scrollListener = new ScrollStateListener();
    public RecyclerView.Adapter<?> adapter;
    public final RecyclerDataObserver dataObserver = new RecyclerDataObserver();

    /**
     * Attaches at once, so the recycler must already have an adapter or setRecyclerView throws.
     */
    public RecyclerScrollHelper(ql registry, TabRecyclerView recycler) {
        super(registry);
        setRecyclerView(recycler);
    }

    /**
     * Progress is offset over the scrollable distance, e.g. range 1000, extent 400 and offset 150
     * give 150 / 600 = 0.25.
     */
    public final void refreshProgress() {
        float scrollRange = (float) this.recyclerView.computeHorizontalScrollRange();
        float scrollExtent = (float) this.recyclerView.computeHorizontalScrollExtent();
        float scrollOffset = (float) this.recyclerView.computeHorizontalScrollOffset();
        // When the content fits (range not above extent) nothing is dispatched, which also avoids
        // dividing by zero.
        if (scrollRange > scrollExtent) {
            float progress = scrollOffset / (scrollRange - scrollExtent);

            // In RTL the value is mirrored, so 0 always means the visual start.
            if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                dispatchProgress(1f - progress);
            } else {
                dispatchProgress(progress);
            }
        }
    }

    public final void setRecyclerView(TabRecyclerView newRecycler) {
        // Returning for the same recycler keeps the scroll listener from being added twice.
        if (recyclerView == newRecycler) {
            return;
        }

        final RecyclerView.OnScrollListener listener = scrollListener;

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(listener);
        }

        final RecyclerView.AdapterDataObserver observer = dataObserver;
        // The observer leaves the old adapter before it is registered on the new one, so it only
        // ever watches one adapter.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        if (newRecycler != null) {
            recyclerView = newRecycler;
            recyclerView.addOnScrollListener(listener);

            RecyclerView.Adapter<?> newAdapter = recyclerView.getAdapter();
            if (newAdapter == null) {
                throw new IllegalStateException("RecyclerView需要先设置Adapter");
            }
            adapter = newAdapter;

            adapter.registerAdapterDataObserver(observer);
            refreshProgress();
        } else {
            recyclerView = null;
            adapter = null;
        }
    }

    @Override
    public void onScrollProgress(float progress) {
        // Flipped back for RTL to match the mirroring in refreshProgress.
        if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            progress = 1f - progress;
        }
        float scrollRange = (float) recyclerView.computeHorizontalScrollRange();
        float scrollExtent = (float) recyclerView.computeHorizontalScrollExtent();
        float scrollOffset = (float) recyclerView.computeHorizontalScrollOffset();
        if (scrollRange > scrollExtent) {
            // Scrolls by the difference to the target offset, e.g. progress 0.5, range 1000,
            // extent 400 and offset 100 give 0.5 * 600 - 100 = 200px.
            recyclerView.scrollBy((int) (progress * (scrollRange - scrollExtent) - scrollOffset), 0);
        }
    }

    @Override
    public void detach() {
        setRecyclerView(null);
    }

    private final class ScrollStateListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Dragging and settling both count as active, so a fling keeps this helper as main
            // until it stops.
            updateScrollState(newState != RecyclerView.SCROLL_STATE_IDLE);
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            refreshProgress();
        }

    }

    /**
     * Every kind of data change can alter the scroll range, so each callback recomputes progress.
     */
    private final class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {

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

}
