package app.aqi.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps the AqiMainFragment it was created for. It adds no methods of its own.
 */
public final class RefreshListener implements SwipeRefreshLayout.f_2 {
    public final AqiMainFragment fragment;

    public RefreshListener(AqiMainFragment fragment) {
        this.fragment = fragment;
    }

}
