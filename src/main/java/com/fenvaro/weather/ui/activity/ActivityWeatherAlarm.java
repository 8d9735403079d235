/*
 * Subclass of ActivityWeatherAlarmBase that adds a static launcher. Its changeUiStyle registers a
 * ReportAlarmObserver on the style LiveData with this activity as owner and paints the root with
 * the screen background.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.ReportAlarmObserver;

import android.content.Context;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherAlarmBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;

import events.StyleEvents;

public class ActivityWeatherAlarm extends ActivityWeatherAlarmBase<ActivityWeatherAlarmBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherAlarm.class);
    }

    @Override
    public void changeUiStyle() {
        // Each call registers a new observer instance before the background is applied.
        StyleEvents.liveData.observe(this, new ReportAlarmObserver(this, 1));
        this.viewBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.screen_background));
    }
}
