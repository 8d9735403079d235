/*
 * Screen that asks for location access: the allow, search and skip buttons each get a handler, and
 * the locating status LiveData is observed for this activity's lifetime. actionStart opens the
 * main weather screen and passes an action code under ACTION_NEXT.
 */
package com.fenvaro.weather.base.ui.activity;

import app.updates.WeatherRepository;

import app.ui2.ActivityDataObserver;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.ui.ActivityWeatherMain;

import listeners.ButtonClickHandler;

import app.ui.click.WeatherClickListener;
import app.ui.click.RadarClickListener;

/**
 * 去定位、跳过页面
 */
public abstract class ActivityLocationBase<T extends ActivityLocationBaseBinding> extends BaseActivity<T> {
    public static final int GO_TO_MANAGE = 3;
    public static final int LOCATION_FAILED = 1;
    public static final int LOCATION_SUCCESS = 2;
    public static final String ACTION_NEXT = "ACTION_NEXT";

    public abstract Class<? extends Activity> getNextActivityClass();

    public abstract void changeUi();

    @Override
    public final void initView() {
        changeUi();
    }

    @Override
    public final void initData() {
        viewBinding.allowLocationBtn.setOnClickListener(new ButtonClickHandler(2, this));
        viewBinding.goSearchBtn.setOnClickListener(new WeatherClickListener(3, this));
        viewBinding.skipBtn.setOnClickListener(new RadarClickListener(1, this));

        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        WeatherRepository.LocatingStatus.liveData.observe(this, new ActivityDataObserver(this, 0));
    }

    /**
     * Always opens ActivityWeatherMain with the action under ACTION_NEXT and no transition
     * animation; this activity is not finished here.
     */
    public final void actionStart(int action) {
        Intent intent = new Intent(this, ActivityWeatherMain.class);
        intent.putExtra(ACTION_NEXT, action);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
