package singleton;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;

/** A refresh of the WeatherBit daily list replays a tap on its card. */
public final class WbRefreshCallback implements ActivitySwitchDatasourceDetailBase.RefreshCallback {
    public final DailyDetailFragment fragment;

    public WbRefreshCallback(DailyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.binding.wbLayout.callOnClick();
    }
}
