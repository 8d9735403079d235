/*
 * Applies results to screens on whatever thread runs it; the post in DailyDataRunnable runs type 0
 * on the UI thread. The constructor takes target, type, then data. The type selects which screen
 * target is cast to and what data must be: LocationInfo for type 0 and WeatherData for the others.
 * Type 0 points the trend adapter at the cached chart for its selected tab. Types 1 and 2 bind a
 * background and post a delayed step, and the default rebuilds the daily fragment's item views,
 * formats and temperature curve.
 */
package app.aqi.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import app.daily.DailyDetailFragment;
import app.daily.DailyFragment;
import app.model.PathSet;
import app.ui.swatch.TrendAdapter;
import app.util2.AppConfig;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;
import app.updates.WeatherData;

import chart.CurveData;
import app.runnables.DelayedResetRunnable;
import app.globals.AppGlobals;
import dates.DateFormats;
import model.DailyForecast;
import model.LocationInfo;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Runnable that updates UI from processed data.
 * <p>
 * Type 0 corresponds to AqiDailyHolder's UI update logic.
 * Type 1 corresponds to ActivityJmaReportBase's UI update logic.
 * Type 2 corresponds to ActivityWeatherEarthquakeBase's UI update logic.
 * Any other type corresponds to DailyFragment's UI update logic.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;

    public UiUpdateRunnable(Object target, int type, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object data = this.data;

        switch (this.type) {
            case 0:
                runType0(target, data);
                return;
            case 1:
                runType1(target, data);
                return;
            case 2:
                runType2(target, data);
                return;
            default:
                runType3(target, data);
                return;
        }
    }

    private void runType0(Object target, Object data) {
        AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) target;
        TrendAdapter trendAdapter = aqiDailyHolder.forecastAdapter;
        TimeZone timeZone = ((LocationInfo) data).timeZone;
        // A null zone leaves both adapter formats on whatever zone they already had.
        if (timeZone != null) {
            trendAdapter.dateFormat.setTimeZone(timeZone);
            trendAdapter.weekdayFormat.setTimeZone(timeZone);
        } else {
            trendAdapter.getClass();
        }
        TrendAdapter trendAdapter2 = aqiDailyHolder.forecastAdapter;
        int selected = trendAdapter2.selectedPosition;
        // chartCache holds only keys 0, 1 and 4, so any other selected position gives null data.
        // The map must already be set, or calling get on it throws a NullPointerException.
        PathSet pathSet = aqiDailyHolder.chartCache.get(selected);
        trendAdapter2.selectedPosition = selected;
        trendAdapter2.data = pathSet;
        // notifyDataSetChanged rebinds every row, since the whole chart set may have changed.
        trendAdapter2.notifyDataSetChanged();
    }

    /**
     * Null data skips the update. Otherwise it gives the report layout the location's city id and
     * its text colour, white, as the volcano screen does, and shows the layout 500 ms later.
     */
    private void runType1(Object target, Object data) {
        int initialValue = ActivityJmaReportBase.DEFAULT_VALUE;
        ActivityJmaReportBase activityJmaReportBase = (ActivityJmaReportBase) target;
        activityJmaReportBase.getClass();
        WeatherData weatherData = (WeatherData) data;
        if (weatherData != null) {
            // A non-null WeatherData must carry a location, whose id keys the background binding.
            int cityId = weatherData.location.id;
            AppGlobals.jmaBackground.bind(((ActivityJmaReportBaseBinding) activityJmaReportBase.viewBinding).reportLayout, cityId);
            ViewUtils.applyColor(((ActivityJmaReportBaseBinding) activityJmaReportBase.viewBinding).reportLayout, Color.WHITE);
            ((ActivityJmaReportBaseBinding) activityJmaReportBase.viewBinding).activityRoot.postDelayed(new DelayedResetRunnable(2, activityJmaReportBase), 500L);
        }
    }

    /**
     * Null data skips the update. Otherwise it gives the earthquake view the location's city id
     * and its text colour, white, as the volcano screen does, and shows the view 500 ms later.
     */
    private void runType2(Object target, Object data) {
        int initialValue = ActivityWeatherEarthquakeBase.uiStyleDefault;
        ActivityWeatherEarthquakeBase activityWeatherEarthquakeBase = (ActivityWeatherEarthquakeBase) target;
        activityWeatherEarthquakeBase.getClass();
        WeatherData weatherData = (WeatherData) data;
        if (weatherData != null) {
            int cityId = weatherData.location.id;
            AppGlobals.earthquakeBackground.bind(((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).earthQuakeFragment, cityId);
            ViewUtils.applyColor(((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).earthQuakeFragment, Color.WHITE);
            ((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).activityRoot.postDelayed(new DelayedResetRunnable(3, activityWeatherEarthquakeBase), 500L);
        }
    }

    private void runType3(Object target, Object data) {
        DailyFragment dailyFragment = (DailyFragment) target;
        dailyFragment.getClass();
        // The shared list is static, so each run empties it and refills it with ten freshly
        // inflated detail item views. Inflating with a null parent and attach set to false means
        // no parent layout params are applied.
        DailyDetailFragment.sharedList.clear();
        LayoutInflater from = LayoutInflater.from(dailyFragment.getContext());
        for (int i = 0; i < 10; i++) {
            DailyDetailFragment.sharedList.add(from.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false));
        }
        dailyFragment.dateFormat = DateFormats.getDayFormat();
        dailyFragment.timeFormat = DateFormats.getDateFormat();
        // Both formats take the location's zone, so data must be a WeatherData with a location
        // here, unlike types 1 and 2, which accept null.
        dailyFragment.dateFormat.setTimeZone(((WeatherData) data).location.timeZone);
        dailyFragment.timeFormat.setTimeZone(((WeatherData) data).location.timeZone);
        // Reads dailyId from the host activity's intent, or gets null when there is no activity or
        // no intent.
        String stringExtra = (dailyFragment.getActivity() == null || dailyFragment.getActivity().getIntent() == null) ? null : dailyFragment.getActivity().getIntent().getStringExtra("dailyId");
        String[][] labelTable = WeatherFormat.labelTable;
        dailyFragment.dataAdapter = new CurveData();
        ArrayList maxTemps = new ArrayList();
        ArrayList minTemps = new ArrayList();
        for (int index = 0; index < dailyFragment.forecasts.size(); index++) {
            DailyForecast dailyForecast = dailyFragment.forecasts.get(index);
            // Ids are compared as strings. When several forecasts match, the last index wins, and
            // with no match scrollPosition keeps its old value.
            if (stringExtra != null && stringExtra.equals(String.valueOf(dailyForecast.id))) {
                dailyFragment.scrollPosition = index;
            }
            // Max and min temperatures go into parallel lists in forecast order, one pair per day.
            maxTemps.add(Integer.valueOf(WeatherFormat.toTempValue(dailyForecast.maxTemp)));
            minTemps.add(Integer.valueOf(WeatherFormat.toTempValue(dailyForecast.minTemp)));
        }
        // The last factor is 1.2 when the font scale is -1, and otherwise the scale times 1.44; a
        // scale of 1.0 gives 1.44.
        dailyFragment.dataAdapter.setValues(maxTemps, minTemps, (int) ViewUtils.dpToPx(70.0f), (int) ViewUtils.dpToPx(100.0f), 1.5f, (AppConfig.getFontScale() == -1.0f ? 1.0f : AppConfig.getFontScale() * 1.2f) * 1.2f);
        if (dailyFragment.isVisible()) {
            dailyFragment.refreshData();
        } else {
            // A hidden fragment gets its content made INVISIBLE, which keeps its layout space, and
            // its empty view set to GONE.
            dailyFragment.binding.dailyContentLayout.setVisibility(View.INVISIBLE);
            dailyFragment.binding.dataEmptyLayout.setVisibility(View.GONE);
        }
    }
}
