/*
 * Screen that shows the radar layout. initView wires the back button, binds the radar layout to
 * the activity lifecycle and observes the style and config live data, while initData does nothing.
 * actionStart is the way to open it.
 */
package com.fenvaro.weather.base.ui.activity;

import launch.ActivityLauncher;

import app.globals.AppGlobals;

import app.util2.AppConfig;

import events.StyleEvents;

import app.ui2.ActivityDataObserver;
import app.ui2.WeatherBackgroundObserver;

import app.ui.click.WeatherClickListener;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {
    public static final int DEFAULT_TYPE = 0;
    public static void actionStart(Context context) {
        ActivityLauncher.start(context,ActivityWeatherRadarBase.class);
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new WeatherClickListener(5, this));
        StyleEvents.liveData.observe(
                this,
                new WeatherBackgroundObserver(
                        this,
                        0
                )
        );
        // The radar layout is attached together with this activity's lifecycle, so it can follow
        // the screen's lifecycle events.
        AppGlobals.viewUtils.attach(viewBinding.radarLayout,getLifecycle());
        AppConfig.liveData.observe(this, new ActivityDataObserver(this, 3));
    }

    @Override
    public final void initData() {
    }

}
