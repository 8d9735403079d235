/*
 * Adapts the detail screen's refresh callback so that a refresh performs a click on the hourly
 * fragment's wwoLayout view, running whatever click handler that view has.
 */
package app.ui2;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

public final class DatasourceClickCallback implements ActivitySwitchDatasourceDetailBase.RefreshCallback{
    public final Object fragment;
    public DatasourceClickCallback(Object f){fragment=f;}
    @Override public void onRefresh(){((HourlyDetailFragment)fragment).binding.wwoLayout.callOnClick();}
}
