/*
 * Gives the shadow screen a static entry point that starts it through the launcher helper; all of
 * the screen's behaviour comes from its base class, typed with the base binding.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;

import launch.ActivityLauncher;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityBackgroundAlphaBase;

/**
 * The background shadow screen, opened from the settings' shadow row.
 */
public class ActivityBackgroundAlpha extends ActivityBackgroundAlphaBase<ActivityBackgroundAlphaBaseBinding> {
    public static final int REQUEST_CODE = 0;

    /**
     * Starts the screen with no extras, passing the caller's context straight to the launcher
     * helper.
     */
    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityBackgroundAlpha.class);
    }
}
