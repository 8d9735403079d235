/*
 * Activity with two launchers: one without extras through ActivityLauncher, and one that puts a
 * city id in the intent. initView observes both AppConfig's LiveData and the style LiveData with
 * this activity as owner, then sets the background of fragmentAqi. initData is empty.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.WeatherActivityObserver2;
import app.ui2.WeatherPageObserver;

import events.StyleEvents;
import app.util2.AppConfig;

import android.content.Context;
import android.content.Intent;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherAqiBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherAqi extends BaseActivity<ActivityWeatherAqiBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherAqi.class);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        AppConfig.liveData.observe(this, new WeatherActivityObserver2(this, 1));
        StyleEvents.liveData.observe(this, new WeatherPageObserver(this, 2));
        this.viewBinding.fragmentAqi.setBackgroundColor(getResources().getColor(R.color.screen_background));
    }

    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, ActivityWeatherAqi.class);
        // The id travels under the "city_id" extra; the one-argument actionStart sends no such
        // extra.
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }
}
