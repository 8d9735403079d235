/*
 * Exercises static helpers of WeatherTool: temperature text under each unit setting, trimming a
 * daily list so it starts at the last past day, converting 24-hour time text to 12-hour form, and
 * the points of the daily temperature curve. SettingConfigure.init is called before the helpers
 * that depend on its settings.
 */
package com.fenvaro.weather.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvaro.weather.bean.BezierLinePoint;

import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherToolTest {

    /**
     * Builds a day with only a time and a high, the two fields these tests vary.
     */
    private static DailyWeatherEntity day(long timeMillis, double max) {
        DailyWeatherEntity d = new DailyWeatherEntity();
        d.timeMillis = timeMillis;
        d.maxTemperature = max;
        return d;
    }

    @Test
    public void temperatureFollowsTheUnitSetting() {
        SettingConfigure.init(RuntimeEnvironment.getApplication());
        SettingConfigure.setTemperatureUnit(0);
        // 21.7 shows as 21°C, cut rather than rounded. In Fahrenheit 21.7 × 1.8 + 32 = 71.06,
        // which shows as 71°F.
        assertEquals("21°C", WeatherTool.getTemperatureWithUnit(21.7));
        SettingConfigure.setTemperatureUnit(1);
        assertEquals("71°F", WeatherTool.getTemperatureWithUnit(21.7));
        // Puts the unit back to 0, since the setting can outlast this test.
        SettingConfigure.setTemperatureUnit(0);
    }

    @Test
    public void dailyListStartsAtTheLastPastDay() {
        long now = System.currentTimeMillis();
        List<DailyWeatherEntity> days = new ArrayList<>(Arrays.asList(
                day(now - 2 * 86400000L, 1), day(now - 86400000L, 2), day(now + 86400000L, 3)));
        List<DailyWeatherEntity> shown = WeatherTool.filterDailyWeathers(days);
        assertEquals(2, shown.size());
        assertEquals(2, shown.get(0).getMaxTemperature(), 0);
        assertTrue(WeatherTool.filterDailyWeathers(null).isEmpty());
    }

    @Test
    public void pushTimeIsShownIn12HourForm() {
        assertEquals("1:05 PM", WeatherTool.transform24HourTo12("13:05"));
        // A single-digit hour is accepted as well.
        assertEquals("9:30 AM", WeatherTool.transform24HourTo12("9:30"));
    }

    @Test
    public void dailyChartHasOnePointADayWithTheWarmestHighest() {
        SettingConfigure.init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        BezierLinePoint line = WeatherTool.makeDailyBezierData(
                Arrays.asList(day(now, 10), day(now, 20), day(now, 15)), true);
        assertEquals(3, line.mPoints.size());
        // A higher temperature is drawn higher up, at a smaller y.
        assertTrue(line.mPoints.get(1).y < line.mPoints.get(0).y);
        assertTrue(line.mPoints.get(2).y < line.mPoints.get(0).y);
    }
}
