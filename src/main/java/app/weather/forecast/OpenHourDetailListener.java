package app.weather.forecast;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;

import model.HourlyForecast;

import weather.WeatherActivityLauncher;

/**
 * Handles a click on an hourly row. When the adapter has a RefreshCallback, the click only calls
 * onRefresh. Otherwise it opens ActivityWeatherHourDetail through WeatherActivityLauncher, using
 * the adapter's context.
 */
public final class OpenHourDetailListener implements View.OnClickListener {
    public final HourlyAdapter.HourViewHolder holder;
    public final HourlyForecast item;

    public OpenHourDetailListener(HourlyAdapter.HourViewHolder holder, HourlyForecast snapshot) {
        this.holder = holder;
        this.item = snapshot;
    }

    @Override
    public final void onClick(View v) {
        HourlyAdapter adapter = holder.adapter;
        ActivitySwitchDatasourceDetailBase.RefreshCallback refreshCallback = adapter.listener;
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        } else {
            // The forecast id, not its time, is passed as a string to identify the hour.
            String timeStr = String.valueOf(item.id);
            WeatherActivityLauncher.launchDetailWithInterstitial(adapter.context, ActivityWeatherHourDetail.class, timeStr);
        }
    }
}
