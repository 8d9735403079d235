package app.datasource;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

import t5.l_2;

/**
 * Serves two roles depending on the target:
 * <ul>
 *   <li>as {@code RefreshCallback}, clicks the WWO layout of a {@link HourlyDetailFragment};</li>
 *   <li>as {@code t5.a_2}, runs a {@link Runnable} and returns {@code l_2.e(null)}.</li>
 * </ul>
 */
public final class DatasourceRefreshAdapter implements ActivitySwitchDatasourceDetailBase.RefreshCallback, t5.a_2 {

    public final Object target;

    public DatasourceRefreshAdapter(Object target) {
        this.target = target;
    }

    /**
     * Each method casts target to a different type, so only the method matching the constructor
     * argument may be called.
     */
    @Override
    public void onRefresh() {
        ((HourlyDetailFragment) target).binding.wwoLayout.callOnClick();
    }

    @Override
    public Object c(t5.i_2 task) {
        ((Runnable) target).run();
        return l_2.e(null);
    }
}
