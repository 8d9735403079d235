/*
 * Earthquake screen on the shared earthquake base, adding a launcher and, in changeUi, a
 * lifecycle-bound style observer and the settings background color.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.NewsStatusObserver;

import android.content.Context;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;

import events.StyleEvents;

public class ActivityWeatherEarthquake extends ActivityWeatherEarthquakeBase<ActivityWeatherEarthQuakeBaseBinding> {

    public static void actionStart(Context context) {
        // Starts the screen through the shared launcher helper without extras.
        ActivityLauncher.start(context, ActivityWeatherEarthquake.class);
    }

    @Override
    public final void changeUi() {
        StyleEvents.liveData.observe(this, new NewsStatusObserver(this, 2));
        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }
}
