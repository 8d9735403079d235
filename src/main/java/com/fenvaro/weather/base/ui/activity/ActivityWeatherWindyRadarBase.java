/*
 * Shows a radar screen: initView hooks the back button to a WeatherClickListener, observes
 * StyleEvents and AppConfig live data with observers bound to this activity, and attaches the
 * shared AppGlobals.windyRadar object to radarLayout together with this activity's Lifecycle.
 * initData does nothing, so all setup happens in initView.
 */
package com.fenvaro.weather.base.ui.activity;

import launch.ActivityLauncher;

import app.ui2.WeatherBackgroundObserver;
import app.ui2.ActivityDataObserver;

import app.globals.AppGlobals;

import app.util2.AppConfig;
import events.StyleEvents;

import app.ui.click.WeatherClickListener;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherWindyRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Launches this activity class through ActivityLauncher from any Context.
     */
    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherWindyRadarBase.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new WeatherClickListener(6, this));

        StyleEvents.liveData.observe(this, new WeatherBackgroundObserver(this, 1));

        AppGlobals.windyRadar.attach(viewBinding.radarLayout, getLifecycle());

        AppConfig.liveData.observe(this, new ActivityDataObserver(this, 4));
    }

    @Override
    public final void initData() {
    }

}
