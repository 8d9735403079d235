/*
 * Stores whether the 24-hour time format is chosen under SETTING_TIME_FORMAT_24. It then notifies
 * the radar listener if one is set and sets notifyOnDismiss on the settings dialog.
 */
package app.radar.dialog;

import app.util.AppUtils;
import app.util2.AppConfig;

import com.google.android.material.tabs.TabLayout;

public final class TimeFormatTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog settings;

    public TimeFormatTabListener(RadarSettingDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only tab index 1 means 24-hour; index 0 or any other index saves false.
        boolean format24 = tab.getPosition() == 1;
        AppUtils.saveBooleanPref(AppConfig.context, "SETTING_TIME_FORMAT_24", format24);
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
