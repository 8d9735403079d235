/*
 * Mirrors an AppBarLayout's vertical offset and total scroll range into a TabRecyclerView,
 * notifies each of its tab change listeners and redraws its item decorations.
 */
package app.scroll;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class TabOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TabRecyclerView tabRecyclerView;

    public TabOffsetListener(TabRecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        TabRecyclerView tabRecyclerView = this.tabRecyclerView;
        // Work is done only when the offset or the range actually changed, so repeated callbacks
        // with the same values cost nothing.
        if (tabRecyclerView.appBarLayoutOffset != verticalOffset || tabRecyclerView.appBarScrollRange != totalScrollRange) {
            tabRecyclerView.appBarLayoutOffset = verticalOffset;
            tabRecyclerView.appBarScrollRange = totalScrollRange;
            Iterator<TabRecyclerView.TabChangeListener> it = tabRecyclerView.tabChangeListeners.iterator();
            while (it.hasNext()) {
                it.next().onAppBarOffsetChanged();
            }
            tabRecyclerView.invalidateItemDecorations();
        }
    }
}
