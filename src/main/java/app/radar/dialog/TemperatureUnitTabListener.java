/*
 * Logs the chosen tab position and stores it under setting_temperature_unit. It then calls
 * onSettingChanged when a radar listener is set. notifyOnDismiss is set even when there is no
 * listener.
 */
package app.radar.dialog;

import app.util.AppUtils;
import app.util2.AppConfig;

import com.google.android.material.tabs.TabLayout;

import logging.DebugLog;

public final class TemperatureUnitTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog settings;

    public TemperatureUnitTabListener(RadarSettingDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        StringBuilder builder = new StringBuilder("onTabSelected: ");
        DebugLog.appendAndLog(builder, tab.getPosition(), "DialogRadarSetting");
        // The saved integer is the tab index, so the order of the tabs defines the unit codes.
        AppUtils.saveIntPref(AppConfig.context, "setting_temperature_unit", tab.getPosition());
        RadarListener listener = settings.radarListener;
        if (listener != null) {
            listener.onSettingChanged();
        }
        settings.notifyOnDismiss = true;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
