/*
 * Keeps the radar layer tabs, the stored layer preference and the layer title in step. Selecting a
 * tab maps its position to a layer key, stores it under go_layer, and rewrites the title as the
 * layers label followed by that layer's label in parentheses. It then tints that tab's icon white
 * and fires onLayerChanged. Unselecting a tab tints its icon back to black, so only the current
 * tab stays white.
 */
package app.radar.dialog;

import com.fenvaro.weather.R;
import app.util.AppUtils;
import app.util2.AppConfig;

import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;

public final class LayerTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog settings;

    public LayerTabListener(RadarSettingDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String layerKey = AppConfig.layerKey(position);
        AppUtils.saveStringPref(AppConfig.context, "go_layer", layerKey);
        String layerName = settings.getString(R.string.radar_layers) + " (" + settings.getString(AppConfig.layerLabelRes(position)) + ")";
        settings.binding.layerTitle.setText(layerName);
        TabLayout.Tab tabAt = settings.binding.layerTabLayout.getTabAt(position);
        // A tab without an icon is skipped rather than tinted.
        if (tabAt != null && tabAt.getIcon() != null) {
            tabAt.getIcon().setTint(Color.WHITE);
        }
        RadarListener listener = settings.radarListener;
        if (listener != null) {
            listener.onLayerChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        TabLayout.Tab tabAt = settings.binding.layerTabLayout.getTabAt(position);
        if (tabAt != null && tabAt.getIcon() != null) {
            tabAt.getIcon().setTint(Color.BLACK);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
