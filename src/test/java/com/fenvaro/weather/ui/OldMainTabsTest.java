package com.fenvaro.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.updates.DataTestApp;
import app.updates.WeatherData;

import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.ui.trend.TrendFragment;

import model.ChartDataSet;
import model.DailyForecast;
import model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older main screen's forecast tabs, each shown the current city as the main screen hands it
 * on. The daily and hourly tabs share their layouts with the program's tabs, which hold the
 * program's tab strip; they are tested once that view is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OldMainTabsTest {

    @After
    public void tearDown() {
        WeatherViewModel.mWeatherData.setValue(null);
        BaseFragment.mCurrentPosition = 0;
    }

    static WeatherData fiveDays() {
        LocationInfo info = new LocationInfo();
        info.id = 79;
        info.name = "Oslo";
        WeatherData data = new WeatherData(info);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            DailyForecast day = new DailyForecast();
            day.time = now + (i + 1) * 86400000L;
            day.maxTemp = 10 + i;
            day.minTemp = i;
            day.weatherCode = 1;
            data.dailyForecasts.add(day);
        }
        data.forecastTime = now;
        return data;
    }

    static <F extends BaseFragment> F show(F fragment, int position) {
        BaseFragment.mCurrentPosition = position;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WeatherViewModel.mWeatherData.setValue(fiveDays());
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void trendTabChartsTheComingDays() {
        TrendFragment fragment = show(new TrendFragment(), TrendFragment.POSITION);
        ChartDataSet days = (ChartDataSet) fragment.mTrendViewModel.mWindSpeedChart.getData().get(0);
        assertEquals(5, days.points.size());
        assertEquals(5, fragment.mTrendViewModel.mWindRotas.length);
    }
}
