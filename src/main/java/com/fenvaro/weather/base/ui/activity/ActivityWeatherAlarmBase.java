/*
 * Base screen for weather alerts. initView sets the title, lets the subclass apply its look
 * through changeUiStyle, then observes AppConfig.liveData, and initData wires the back button.
 * Subclasses supply only changeUiStyle.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;

import app.ui2.WeatherPageObserver;
import app.ui.listener.ClickDispatcher;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherAlarmBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherAlarmBase<T extends ActivityWeatherAlarmBaseBinding> extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.weather_alerts_title));

        changeUiStyle();
        AppConfig.liveData.observe(this, new WeatherPageObserver(this, 0));

    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickDispatcher(3, this));
    }

    public abstract void changeUiStyle();

}
