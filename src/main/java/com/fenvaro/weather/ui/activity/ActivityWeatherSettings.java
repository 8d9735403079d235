/*
 * Settings screen on the shared settings base, which asks this class for its styling, privacy
 * link, feature switches and navigation targets. changeUiStyle restyles the section rows and hides
 * the theme row, which matches hasSelectThemeFunc returning false. actionStart(int) maps a setting
 * type to the screen it opens. It uses the interstitial launcher for every listed type except
 * CLASS_SETTINGS.
 */
package com.fenvaro.weather.ui.activity;

import app.ui2.WeatherActivityObserver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

import events.StyleEvents;

import weather.WeatherActivityLauncher;

import chart.ChartUtils;

public class ActivityWeatherSettings extends ActivityWeatherSettingsBase<ActivityWeatherSettingsBaseBinding> {
    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because settingType CLASS_SETTINGS starts this screen from the
     * application context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityWeatherSettings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void changeUiStyle() {
        StyleEvents.liveData.observe(this, new WeatherActivityObserver(this, 2));
        // 10 dp is converted to pixels and doubled, so the content gets 20 dp of bottom padding
        // and none on the other sides.
        int padding = (int) ChartUtils.dpToPx(10);
        viewBinding.settingContentView.setPadding(0, 0, 0, padding * 2);
        viewBinding.viewSettingTheme.setVisibility(View.GONE);
        // All five section rows share one background color resource.
        viewBinding.viewSettingNotify.setBackgroundColor(getResources().getColor(R.color.cw_color_fafafa_242424));
        viewBinding.viewSettingPush.setBackgroundColor(getResources().getColor(R.color.cw_color_fafafa_242424));
        viewBinding.viewSettingUnit.setBackgroundColor(getResources().getColor(R.color.cw_color_fafafa_242424));
        viewBinding.viewSettingDisplay.setBackgroundColor(getResources().getColor(R.color.cw_color_fafafa_242424));
        viewBinding.viewSettingAbout.setBackgroundColor(getResources().getColor(R.color.cw_color_fafafa_242424));
        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }

    @Override
    public String getPrivacyUrl() {
        return "https://privacy.example/policy";
    }

    @Override
    public Class<? extends android.app.Activity> getSettingWindowClass() {
        // The base opens this activity class as its setting window.
        return ActivitySettingWindow.class;
    }

    @Override
    public void refreshTheme() {
    }

    @Override
    public void actionStart(int settingType) {
        // There is no default branch, so a type not listed here opens nothing.
        switch (settingType) {
            case CLASS_NOTIFICATION:
                // Each launch here goes through the interstitial launcher with this activity as
                // context.
                WeatherActivityLauncher.launchWithInterstitial(this, ActivityWeatherNotification.class);
                break;
            case CLASS_SETTINGS:
                actionStart(ApplicationWeatherBase.getInstance());
                break;
            case CLASS_ALWAYS_READY:
                WeatherActivityLauncher.launchWithInterstitial(this, ActivityAlwaysReady.class);
                break;
            case CLASS_BACKGROUND_ALPHA:
                WeatherActivityLauncher.launchWithInterstitial(this, ActivityBackgroundAlpha.class);
                break;
            case CLASS_WIDGETS:
                WeatherActivityLauncher.launchWithInterstitial(this, ActivityWeatherWidget.class);
                break;
        }
    }

    /**
     * These are feature switches read by the base: theme selection and hasWeatherBgmFunc are off,
     * while always-ready and font size are on.
     */
    @Override
    public boolean hasSelectThemeFunc() {
        return false;
    }

    @Override
    public boolean hasAlwaysReadyFunc() {
        return true;
    }

    @Override
    public boolean hasWeatherBgmFunc() {
        return false;
    }

    @Override
    public boolean hasFontSizeFunc() {
        return true;
    }
}
