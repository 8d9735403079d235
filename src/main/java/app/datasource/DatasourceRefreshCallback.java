/*
 * A refresh callback for a daily detail fragment. onRefresh calls callOnClick on the fragment's OW
 * layout, so a refresh runs whatever click listener that layout holds.
 */
package app.datasource;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;

public final class DatasourceRefreshCallback implements ActivitySwitchDatasourceDetailBase.RefreshCallback {
    public final DailyDetailFragment datasource;

    public DatasourceRefreshCallback(DailyDetailFragment datasource) {
        this.datasource = datasource;
    }

    @Override
    public final void onRefresh() {
        this.datasource.binding.owLayout.callOnClick();
    }
}
