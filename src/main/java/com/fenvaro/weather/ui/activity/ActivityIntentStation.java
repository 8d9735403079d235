/*
 * Entry activity that sets AdsLauncher.initialized from its intent extras. It also supplies the
 * launcher, main and manage activity classes that its base class uses.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ads.bridge.AdsLauncher;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.weather.base.ui.activity.ActivityIntentStationBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;

public class ActivityIntentStation extends ActivityIntentStationBase {
    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityIntentStation.class);
    }

    @Override
    public final void checkShortcutExtras() {
        // Decision order: to_manager_activity wins and sets the flag true. Otherwise a shortcut
        // launch sets it false for shortcut_id 1 or 2 and true for any other id, including a
        // missing id read as 0. A launch that is neither sets it false.
        boolean booleanExtra = getIntent().getBooleanExtra("shortcut_come", false);
        if (getIntent().getBooleanExtra("to_manager_activity", false)) {
            AdsLauncher.initialized = true;
            return;
        }
        if (booleanExtra) {
            int intExtra = getIntent().getIntExtra("shortcut_id", 0);
            if (intExtra == 1 || intExtra == 2) {
                AdsLauncher.initialized = false;
                return;
            } else {
                AdsLauncher.initialized = true;
                return;
            }
        }
        AdsLauncher.initialized = false;
    }

    @Override
    public Class<? extends Activity> getLauncherClass() {
        return ActivityWeatherLaunch.class;
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getManageClass() {
        return ActivityWeatherManage.class;
    }
}
