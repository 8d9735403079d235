/*
 * Thin subclass of ActivityJmaVolcanoBase that adds a static launcher. Its changeUi registers an
 * EarthquakeAlertObserver on the shared style LiveData with this activity as lifecycle owner.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.EarthquakeAlertObserver;

import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;

import events.StyleEvents;

public class ActivityJmaVolcano extends ActivityJmaVolcanoBase<ActivityJmaVolcanoBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityJmaVolcano.class);
    }

    @Override
    public final void changeUi() {
        StyleEvents.liveData.observe(this, new EarthquakeAlertObserver(this, 1));
    }
}
