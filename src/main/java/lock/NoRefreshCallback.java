package lock;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

/**
 * The callback handed over when the hourly page only asks whether the host has adapters of its
 * own; that adapter is not kept, so there is nothing to refresh.
 */
public final class NoRefreshCallback implements ActivitySwitchDatasourceDetailBase.RefreshCallback {
    @Override
    public void onRefresh() {
    }
}
