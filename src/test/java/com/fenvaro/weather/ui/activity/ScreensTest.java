package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.databinding.ActivityWeatherHourDetailBinding;

import model.HourlyForecast;
import model.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens on the base activities, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ScreensTest {

    @Test
    public void settingWindowSavesThePickedTemperatureUnit() {
        AppConfig.refresh();
        Intent intent = new Intent().putExtra(ActivitySettingWindowBase.SETTING_TYPE, ActivitySettingWindowBase.UNIT_TEMP);
        ActivitySettingWindow window = Robolectric.buildActivity(ActivitySettingWindow.class, intent).setup().get();

        ((RadioButton) window.optionGroup.getChildAt(1)).setChecked(true);

        assertEquals(1, AppConfig.getTemperatureUnit());
        AppConfig.refresh();
    }

    @Test
    public void hourDetailOpensAtTheTappedHourOfTheCity() {
        LocationInfo info = new LocationInfo();
        info.id = 7;
        info.name = "Lyon";
        WeatherData data = new WeatherData(info);
        for (int i = 0; i < 5; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.id = 100 + i;
            hour.cityId = 7;
            hour.time = 1_700_000_000_000L + i * 3_600_000L;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        AppConfig.liveData.setValue(data);

        ActivityWeatherHourDetail detail = Robolectric.buildActivity(ActivityWeatherHourDetail.class,
                new Intent().putExtra("hourlyId", "102")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        String title = ((ActivityWeatherHourDetailBinding) detail.viewBinding).titleView.tvTitle.getText().toString();
        assertTrue(title, title.endsWith("Lyon"));
        assertEquals(5, detail.hourlyAdapter.getItemCount());
        assertEquals(2, detail.position);
        WeatherRepository.cityList.remove(data);
    }
}
