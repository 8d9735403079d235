/*
 * Health screen on the shared health base, adding a launcher and, in changeUi, a lifecycle-bound
 * style observer and the settings background color.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.WeatherTrendObserver;

import android.content.Context;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;

import events.StyleEvents;

public class ActivityWeatherHealth extends ActivityWeatherHealthBase<ActivityWeatherHealthBaseBinding> {
    public static final int DEFAULT_VALUE = 0;

    public static void actionStart(Context c){
        // Starts the screen through the shared launcher helper without extras.
        ActivityLauncher.start(c,ActivityWeatherHealth.class);
    }
    @Override
    public final void changeUi() {
        StyleEvents.liveData.observe(this, new WeatherTrendObserver(1, this));
        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }
}
