package com.fenvaro.weather.ui.activity;

import app.ui.click.LayerToggleClickListener;

import launch.ActivityLauncher;

import app.ui2.WeatherBackgroundObserver;

import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;

import events.StyleEvents;

public class ActivityWeatherDataSource extends ActivityWeatherDataSourceBase<ActivityWeatherDataSourceBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherDataSource.class);
    }

    public final void initFlags() {
        this.customStyle = true;
    }

    @Override
    public final void initView() {
        // super.initView() runs first, so the title and root views exist before the title text,
        // the observer and the backgrounds are applied.
        super.initView();
        ((ActivityWeatherDataSourceBinding) this.viewBinding).titleView.tvTitle.setText(getString(2131886971));
        StyleEvents.liveData.observe(this, new WeatherBackgroundObserver(this, 2));
        ((ActivityWeatherDataSourceBinding) this.viewBinding).activityRoot.setBackgroundColor(getResources().getColor(2131099689));
        ((ActivityWeatherDataSourceBinding) this.viewBinding).settingContentLayout.setBackgroundResource(2131230965);
    }

    @Override
    public final void initData() {
        // The back-button listener is attached after super.initData(), so it replaces any listener
        // the base set.
        super.initData();
        ((ActivityWeatherDataSourceBinding) this.viewBinding).titleView.btnBack.setOnClickListener(new LayerToggleClickListener(6, this));
    }
}
