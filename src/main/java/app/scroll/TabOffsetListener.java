package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

/**
 * Copies the app bar offset and scroll range into the TabRecyclerView. It notifies its offset
 * listeners only when either value changes.
 */
public final class TabOffsetListener implements AppBarLayout.f_2 {
    public final TabRecyclerView tabRecyclerView;

    public TabOffsetListener(TabRecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        TabRecyclerView tabRecyclerView = this.tabRecyclerView;
        // Callbacks with the same offset and range are dropped, which avoids redundant listener
        // calls and relayouts.
        if (tabRecyclerView.appBarOffset != verticalOffset || tabRecyclerView.appBarScrollRange != totalScrollRange) {
            tabRecyclerView.appBarOffset = verticalOffset;
            tabRecyclerView.appBarScrollRange = totalScrollRange;
            Iterator<TabRecyclerView.OffsetChangeListener> it = tabRecyclerView.offsetChangeListeners.iterator();
            while (it.hasNext()) {
                it.next().onOffsetChanged();
            }
            // With no item decorations, the decoration refresh and requestLayout are skipped.
            if (tabRecyclerView.getItemDecorationCount() != 0) {
                RecyclerView.m_2 layoutManager = tabRecyclerView.O;
                if (layoutManager != null) {
                    layoutManager.d("Cannot invalidate item decorations during a scroll or layout");
                }
                tabRecyclerView.Q();
                tabRecyclerView.requestLayout();
            }
        }
    }
}
