/*
 * Data-source settings subclass that adds a static launcher and customises its base. initView runs
 * the base setup and then sets the title, registers a style observer and applies the backgrounds.
 * initData runs the base data setup and then installs its own back-button listener.
 */
package com.fenvaro.weather.ui.activity;

import app.ui.click.LayerToggleClickListener;

import launch.ActivityLauncher;

import app.ui2.WeatherBackgroundObserver;

import android.content.Context;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;

import events.StyleEvents;

public class ActivityWeatherDataSource extends ActivityWeatherDataSourceBase<ActivityWeatherDataSourceBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherDataSource.class);
    }

    public final void initFlags() {
        // Sets customStyle, a flag held by the base class.
        this.customStyle = true;
    }

    @Override
    public final void initView() {
        super.initView();
        // The title is set after super.initView(), so the base setup runs before this text is
        // applied.
        this.viewBinding.titleView.tvTitle.setText(getString(R.string.weather_data_source_title));
        StyleEvents.liveData.observe(this, new WeatherBackgroundObserver(this, 2));
        this.viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.screen_background));
        this.viewBinding.settingContentLayout.setBackgroundResource(R.drawable.setting_content_background);
    }

    @Override
    public final void initData() {
        super.initData();
        // Installed after super.initData(), so it replaces any click listener the base class put
        // on the back button.
        this.viewBinding.titleView.btnBack.setOnClickListener(new LayerToggleClickListener(6, this));
    }
}
