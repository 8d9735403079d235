/*
 * LinearLayoutManager that never lays out in reverse and reports that it cannot scroll on either
 * axis, so its RecyclerView does not scroll.
 */
package app.weather.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context, int orientation) {
        // The false argument is reverseLayout, so items run from start to end.
        super(context, orientation, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
