/*
 * Launch screen that configures the animated launch base class: its look, its timing and which
 * screen comes next. getMainClass sends the user to the local guide while the stored
 * "KEY_APP_LAUNCH_GUIDE_SHOW" flag is true, which is also the result when nothing is stored.
 * Otherwise it sends the user to the main screen. onCreate also observes the repository's load
 * state for the life of this activity.
 */
package com.fenvaro.weather.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;

import app.updates.WeatherRepository;

import app.ui2.LaunchPermissionObserver;

import android.content.res.ColorStateList;
import android.os.Bundle;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchAnimBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import chart.ChartUtils;

public class ActivityWeatherLaunch extends ActivityWeatherLaunchAnimBase {

    @Override
    public void createPrev() {
        // Resets the stored last location position to the first entry before the screen is built.
        AppUtils.saveIntPref(AppConfig.application, "last_location_position", 0);
        getWindow();
    }

    @Override
    public final LaunchAnimStyle getAnimStyle() {
        LaunchAnimStyle style = new LaunchAnimStyle();
        // textColor and indeterminateTint are each assigned twice, and the later resource colors
        // replace these white values, so the returned style carries the resource colors.
        style.textColor = 0xffffffff;
        style.indeterminateTint = ColorStateList.valueOf(0xffffffff);
        style.appName = getString(R.string.app_name);
        style.textColor = getColor(R.color.cw_color_ffffff);
        // The cast truncates the pixel size for 150 dp to an int.
        style.iconSize = (int) ChartUtils.dpToPx(150);
        style.indeterminateTint = ColorStateList.valueOf(getColor(R.color.cw_color_242424_d2d2d2));
        return style;
    }

    @Override
    public Class<? extends android.app.Activity> getMainClass() {
        if (AppUtils.getBooleanPref(AppConfig.application, "KEY_APP_LAUNCH_GUIDE_SHOW", true)) {
            return ActivityLocalGuide.class;
        }
        return ActivityWeatherMain.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeatherRepository.loadState.observe(this, new LaunchPermissionObserver(this));
    }

    @Override
    public final void applyDefaultDurations() {
        // The base class reads these two durations; the minimum of 1500 stays below the timeout of
        // 8000.
        timeoutDuration = 8000;
        minDuration = 1500;
    }

    @Override
    public boolean isEnableVipSale() {
        return false;
    }

    @Override
    public final void openPrivacyPolicy() {
        PrivacyActivity.startActivity(this, "https://privacy.example/policy");
    }

    @Override
    public Class<? extends android.app.Activity> getLocationClass() {
        // The location step uses the same guide activity that a first launch goes to.
        return ActivityLocalGuide.class;
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Both passed animations are ignored, so every transition this activity requests uses the
        // fade in and fade out pair.
        super.overridePendingTransition(R.anim.anim_fenvaro_fade_in, R.anim.anim_fenvaro_fade_out);
    }
}
