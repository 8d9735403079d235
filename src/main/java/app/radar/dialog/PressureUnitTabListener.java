/*
 * Logs the tab text and stores the selected pressure unit as the tab position under
 * setting_pressure_unit. It then notifies the radar listener if one is set and marks the settings
 * dialog with notifyOnDismiss.
 */
package app.radar.dialog;

import app.util.AppUtils;
import app.util2.AppConfig;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

public final class PressureUnitTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog settings;

    public PressureUnitTabListener(RadarSettingDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", "onTabSelected: " + tab.getText());
        // The stored value is the tab index itself, so tab order decides what each saved number
        // means.
        AppUtils.saveIntPref(AppConfig.context, "setting_pressure_unit", tab.getPosition());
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
