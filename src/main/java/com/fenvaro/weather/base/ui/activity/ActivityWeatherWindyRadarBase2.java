/*
 * Abstract, generic form of the radar screen, so subclasses may use any binding extending
 * ActivityWeatherRadarBaseBinding while the final initView still does the same wiring: a back
 * button listener, StyleEvents and AppConfig observers tied to this activity, and
 * AppGlobals.viewUtils attached to radarLayout with this activity's Lifecycle. initData is final
 * and empty.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui.click.MapModeClickListener;

import launch.ActivityLauncher;

import app.ui2.WeatherDataObserver;
import app.ui2.RadarDayObserver;

import app.globals.AppGlobals;

import app.util2.AppConfig;
import events.StyleEvents;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherWindyRadarBase2<T extends ActivityWeatherRadarBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Starts ActivityWeatherWindyRadarBase rather than any subclass of this class.
     */
    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherWindyRadarBase.class);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new MapModeClickListener(4, this));

        StyleEvents.liveData.observe(this, new WeatherDataObserver(1, this));

        AppGlobals.viewUtils.attach(viewBinding.radarLayout, getLifecycle());

        AppConfig.liveData.observe(this, new RadarDayObserver(this, 0));
    }

    @Override
    public final void initData() {
    }
}
