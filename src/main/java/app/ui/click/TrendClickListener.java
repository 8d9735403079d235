/*
 * Dispatches a view click to one of eleven numbered behaviours or a default, and each case casts
 * the stored target to the type it expects. The cases select a radar layer, toggle the air-quality
 * chart mode or map value mode, set a settings option, reset a scroll, retry a failed OW source
 * card, switch a detail view to daytime, or launch an activity through WeatherActivityLauncher.
 * Case 3 goes through the static notifyDailyListener helper, which forwards to the owning
 * adapter's refresh listener.
 */
package app.ui.click;

import android.view.View;
import android.widget.RadioButton;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import app.weather.ui.DailyForecastAdapter;
import app.aqi.ui.DeferredActionRunner;
import app.weather.detail.WeatherDetailFragment;
import app.weather.holder.CurrentHolder;
import app.weather.holder.EarthQuakeHolder;
import weather.WeatherActivityLauncher;

/**
 * Click listener shared by several screens; {@code action} selects what a click does on {@code target}.
 */
public final class TrendClickListener implements View.OnClickListener {
    /**
     * The target must match the cast of its case. Any action outside 0 to 10 needs a
     * WeatherDetailFragment.
     */
    public final int action;
    public final Object target;

    public TrendClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                GoWeatherRadarLayout widget = (GoWeatherRadarLayout) target;
                widget.selectLayer(5);
                widget.showLayerControls();
                widget.layerRotated = false;
            }
            case 1 -> {
                AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) target;
                // animating is flipped first, then every item is rebound with the curve payload,
                // and the subtitle follows the new value: true shows AVG and false shows MAX &
                // MIN.
                aqiDailyHolder.forecastAdapter.animating = !aqiDailyHolder.forecastAdapter.animating;
                aqiDailyHolder.forecastAdapter.notifyItemRangeChanged(0, aqiDailyHolder.forecastAdapter.getItemCount(), "curve");
                if (((AqiDailyHolder) target).forecastAdapter.animating) {
                    ((AqiDailyHolder) target).subtitleText.setText("AVG");
                } else {
                    ((AqiDailyHolder) target).subtitleText.setText("MAX & MIN");
                }
            }
            case 2 -> {
                AqiMapHolder holder = (AqiMapHolder) target;
                // Acts only when Average is not already checked, so repeat clicks do nothing. It
                // checks Average, unchecks Max and sets value mode 0. It then clears the map and
                // the pinned city ids and requests air data for the stored camera bounds. When a
                // dialog exists, DeferredActionRunner(0) follows 500 ms later.
                if (!holder.rbAverage.isChecked()) {
                    holder.rbAverage.setChecked(true);
                    holder.rbMax.setChecked(false);
                    MoonAndAirMapHelper.setAirMapValueMode(0);
                    if (holder.googleMap != null) {
                        holder.googleMap.clear();
                    }

                    if (holder.pinnedCityIds != null) {
                        holder.pinnedCityIds.clear();
                    }

                    holder.requestAirData(holder.cameraBounds);
                    if (holder.dialog != null) {
                        holder.postDelayed(new DeferredActionRunner(0, holder), 500L);
                    }
                }
            }
            case 3 -> notifyDailyListener((DailyForecastAdapter.DailyForecastHolder) target);
            case 4 -> {
                ActivitySettingWindowBase settingActivity = (ActivitySettingWindowBase) target;
                ((RadioButton) settingActivity.optionGroup.getChildAt(0)).setChecked(true);
                settingActivity.onOptionChecked(R.id.optMixedGroup);
            }
            case 5 -> {
                ActivityWeatherDataSourceBase dataSourceActivity = (ActivityWeatherDataSourceBase) target;
                dataSourceActivity.onBackPressed();
            }
            case 6 -> {
                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) target;
                ((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).feelLikeScroll.smoothScrollTo(0, 0);
            }
            case 7 -> {
                DailyDetailFragment fragment = (DailyDetailFragment) target;
                // OW counterpart of the WB retry cases: owCard is retried when OW failed;
                // otherwise owLayout's click listener runs.
                if (fragment.host.isFailedOW) {
                    fragment.retryFailedSources(fragment.binding.owCard);
                } else {
                    fragment.binding.owLayout.callOnClick();
                }
            }
            case 8 -> {
                app.weather.forecast2.DailyDetailFragment fragment = (app.weather.forecast2.DailyDetailFragment) target;
                // Switches to daytime only when the fragment is not already in it, so repeat
                // clicks skip rebinding the temperature and hourly views.
                if (!fragment.isDaytime) {
                    fragment.isDaytime = true;
                    fragment.bindTemperature();
                    fragment.populateHourlyViews();
                }
            }
            // Cases 9 and 10 launch their activities from the context of the holder's item view.
            case 9 -> WeatherActivityLauncher.launchWithInterstitial(((EarthQuakeHolder) target).itemView.getContext(), ActivityWeatherEarthquake.class);
            case 10 -> WeatherActivityLauncher.launchWithInterstitial(((CurrentHolder) target).itemView.getContext(), ActivityWeatherCurrent.class);
            default -> ((WeatherDetailFragment) target).showInfoDialog();
        }
    }

    /**
     * Calls onRefresh on the listener of the holder's owner. A null owner or listener throws
     * NullPointerException.
     */
    static void notifyDailyListener(DailyForecastAdapter.DailyForecastHolder holder) {
        holder.owner.listener.onRefresh();
    }
}
