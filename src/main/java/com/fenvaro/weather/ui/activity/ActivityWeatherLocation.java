/*
 * Location screen on the shared location base, adding a launcher, a window background and the
 * choice of next screen.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import android.content.Context;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;

public class ActivityWeatherLocation extends ActivityLocationBase<ActivityLocationBaseBinding> {

    @Override
    public final void prepareBeforeCreate() {

    }

    public static void actionStart(Context context) {
        ActivityLauncher.startActivity(context, ActivityWeatherLocation.class);
    }

    @Override
    public final void changeUi() {
        getWindow().setBackgroundDrawableResource(R.drawable.cw_drawable_location_activity_bg);
    }

    @Override
    public final Class<? extends android.app.Activity> getNextActivityClass() {
        // getClass gives the runtime class, so the next screen is this same activity type.
        return getClass();
    }
}
