/*
 * Supplies the adapters, orientations and data hand-off for a detail screen with a daily list and
 * an hourly list. The base class asks for one adapter per list, passing a refresh callback, and
 * then feeds data to setDailiesData and setHourliesData. Daily rows go to a DatasourceMultiTask
 * run on a scheduled executor. Hourly rows are submitted straight to the adapter together with the
 * current city. Empty lists return early in both paths and leave the adapter unchanged.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.weather.ui.DailyForecastAdapter;

import app.ui2.ActivityUiObserver;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import java.util.ArrayList;

import app.weather.ListUtils;
import app.util2.AppExecutors;
import events.StyleEvents;
import app.datasource.DatasourceMultiTask;
import app.weather.forecast.HourlyAdapter;
import model.DailyForecast;
import model.HourlyForecast;
import choice.ChoiceState;

public class ActivityDatasourceSwitch extends ActivitySwitchDatasourceDetailBase<ActivityDatasourceSwitchDetailBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityDatasourceSwitch.class);
    }

    @Override
    public int getDailiesOrientation() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter<?> getDailiesAdapter(int index, ActivitySwitchDatasourceDetailBase.RefreshCallback refreshCallback) {
        return new DailyForecastAdapter(this, refreshCallback);
    }

    @Override
    public void setDailiesData(int index, RecyclerView.Adapter<?> adapter, ArrayList<DailyForecast> arrayList) {
        if (ListUtils.isEmpty(arrayList)) {
            return;
        }
        // The work runs on the executor rather than the calling thread; the index argument is not
        // forwarded to the task.
        AppExecutors.getInstance().scheduledExecutor.execute(new DatasourceMultiTask(this, arrayList, adapter, 1));
    }

    @Override
    public int getHourliesOrientation() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter<?> getHourliesAdapter(int index, ActivitySwitchDatasourceDetailBase.RefreshCallback refreshCallback) {
        return new HourlyAdapter(this, refreshCallback);
    }

    @Override
    public void setHourliesData(int index, RecyclerView.Adapter<?> adapter, ArrayList<HourlyForecast> arrayList) {
        if (ListUtils.isEmpty(arrayList)) {
            return;
        }
        ((HourlyAdapter) adapter).submitItems(this.weatherData.city, arrayList);
    }

    /**
     * The icon animation of a weather code.
     */
    @Override
    public final Object getWeatherIcons(int index) {
        // The index is passed straight to ChoiceState.forIndex; no range check happens here.
        return ChoiceState.forIndex(index);
    }

    @Override
    public final void initView() {
        super.initView();
        // The style observer is registered after super.initView() so that the base view setup has
        // finished first.
        StyleEvents.liveData.observe(this, new ActivityUiObserver(2, this));
    }
}
