/*
 * Tab listener that logs the chosen tab position and stores the tab's label text as the go_height
 * string preference. It then calls onSettingChanged when the settings dialog has a radar listener.
 * The label is cast to String, so a tab whose text is another kind of CharSequence would throw
 * here.
 */
package app.radar.dialog;

import app.util.AppUtils;
import app.util2.AppConfig;

import com.google.android.material.tabs.TabLayout;

import logging.DebugLog;

public final class HeightTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog settings;

    public HeightTabListener(RadarSettingDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        StringBuilder builder = new StringBuilder("onTabSelected: ");
        DebugLog.appendAndLog(builder, tab.getPosition(), "DialogRadarSetting");
        AppUtils.saveStringPref(AppConfig.context, "go_height", (String) tab.getText());
        RadarListener listener = settings.radarListener;
        if (listener != null) {
            listener.onSettingChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
