/*
 * Thin subclass of ActivityJmaReportBase that adds a static launcher. Its changeUi registers a
 * RadarObserver on the shared style LiveData with this activity as lifecycle owner.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.RadarObserver;

import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;

import events.StyleEvents;

public class ActivityJmaReport extends ActivityJmaReportBase<ActivityJmaReportBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityJmaReport.class);
    }

    @Override
    public final void changeUi() {
        StyleEvents.liveData.observe(this, new RadarObserver(this, 1));
    }
}
