/*
 * Concrete base for the air-quality screen that refreshes itself through observers and does no
 * setup in initData. Both actionStart overloads open ActivityWeatherAqiBase. One goes through
 * ActivityLauncher, and the other builds an explicit Intent carrying the city.
 */
package com.fenvaro.weather.base.ui.activity;

import launch.ActivityLauncher;

import app.util2.AppConfig;
import events.StyleEvents;

import app.ui2.WeatherActivityObserver;
import app.ui2.WeatherScreenObserver;

import android.content.Context;
import android.content.Intent;

import com.fenvaro.weather.base.databinding.ActivityWeatherAqiBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherAqiBase<T extends ActivityWeatherAqiBaseBinding> extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;

    public static void actionStart(Context context) {
        Class position = ActivityWeatherAqiBase.class;
        ActivityLauncher.start(context, position);
    }

    /**
     * Use this overload for a specific city; the receiving side must read the int extra under the
     * same "city_id" key.
     */
    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, ActivityWeatherAqiBase.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    public final void initView() {
        // Observes both AppConfig and StyleEvents, so either source can refresh the screen.
        AppConfig.liveData.observe(this, new WeatherScreenObserver(this, 0));
        StyleEvents.liveData.observe(this, new WeatherActivityObserver(this, 0));
    }

    @Override
    public final void initData() {

    }
}
