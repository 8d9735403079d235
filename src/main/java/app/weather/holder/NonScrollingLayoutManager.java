package app.weather.holder;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * Both overrides return false unconditionally.
     */
    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean g() {
        return false;
    }
}
