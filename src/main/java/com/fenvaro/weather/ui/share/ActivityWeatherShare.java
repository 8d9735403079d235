/*
 * Opens a screen whose back and share buttons get click listeners built with selector 7 and this
 * activity, and which attaches observers tagged 3 to two LiveData sources tied to its own
 * lifecycle, so updates arrive only while the screen is active. actionStart is the static entry
 * point that opens it from any Context.
 */
package com.fenvaro.weather.ui.share;

import launch.ActivityLauncher;

import app.util2.AppConfig;
import events.StyleEvents;

import app.ui.click.LayerToggleClickListener;
import app.ui.click.RadarClickListener;

import app.ui2.WeatherActivityObserver;
import app.ui2.WeatherScreenObserver;

import app.weather.forecast.ShareDailyAdapter;

import android.content.Context;

import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding;

public class ActivityWeatherShare extends BaseActivity<ActivityWeatherShareBinding> {

    public boolean canShare = false;

    public ShareDailyAdapter sharer;

    public static final int DEFAULT_STATE = 0;


    @Override
    public final void initData() {
        viewBinding.btnBack.setOnClickListener(new RadarClickListener(7, this));
        viewBinding.btnShare.setOnClickListener(new LayerToggleClickListener(7, this));
    }

    @Override
    public final void initView() {
        AppConfig.liveData.observe(this, new WeatherScreenObserver(this, 3));
        StyleEvents.liveData.observe(this, new WeatherActivityObserver(this, 3));
        // Turns the back arrow around when rtl is set, so it points the right way in right-to-left
        // layouts.
        if (rtl) {
            viewBinding.btnBack.setRotation(180f);
        }
    }

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherShare.class);
    }
}
