package com.fenvaro.weather.base.ui.activity;

import app.launcher.ActivityLauncher;

import app.globals.AppGlobals;

import app.settings.AppChanges;
import app.settings.AppSettings;

import app.ui2.ActivityDataObserver;
import app.ui2.WeatherBackgroundObserver;

import app.ui.click.WeatherClickListener;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

/**
 * Screen that hosts the radar layout. It has a back button and a background that follows the
 * theme.
 */
public class ActivityWeatherRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {
    public static final int DEFAULT_TYPE = 0;
    public static void actionStart(Context context) {
        ActivityLauncher.start(context,ActivityWeatherRadarBase.class);
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new WeatherClickListener(5, this));
        AppSettings.themeLiveData.observe(
                this,
                new WeatherBackgroundObserver(
                        this,
                        0
                )
        );
        // The activity lifecycle is passed along with the radar layout.
        AppGlobals.viewUtils.attach(viewBinding.radarLayout,getLifecycle());
        AppChanges.changes.observe(this, new ActivityDataObserver(this, 3));
    }

    @Override
    public final void initData() {
    }

}
