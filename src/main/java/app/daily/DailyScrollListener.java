/*
 * On every scroll of the fragment's dailyRv, moves each attached child down by the absolute value
 * of fragment.verticalOffset. It also sets each child's kq_tabsRl view to fragment.alphaValue.
 * Neither dx nor dy is used.
 */
package app.daily;

import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

public final class DailyScrollListener extends RecyclerView.OnScrollListener {
    public final DailyFragment fragment;

    public DailyScrollListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Keep every visible row offset and faded in step with the fragment
        for(int i = 0; i < this.fragment.binding.dailyRv.getChildCount(); ++i) {
            // A negative offset such as -30 still gives a shift of 30 px, so rows only move
            // downward.
            float offset = Math.abs(this.fragment.verticalOffset);
            this.fragment.binding.dailyRv.getChildAt(i).setTranslationY(offset);
            this.fragment.binding.dailyRv.getChildAt(i).findViewById(R.id.kq_tabsRl).setAlpha(this.fragment.alphaValue);
        }

    }
}
