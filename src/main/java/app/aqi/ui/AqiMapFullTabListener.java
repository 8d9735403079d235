/*
 * Saves a newly chosen air-map style tab to preferences for an AqiMapHolder, reapplies the style,
 * and, when the holder has a dialog, dismisses it half a second later.
 */
package app.aqi.ui;

import android.content.Context;

import app.repository.AirQualityRepository;
import app.util3.PrefsUtil;
import com.fenvaro.air.ui.AqiMapHolder;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.Reference;

/**
 * Same as AqiMapTabListener, but for AqiMapHolder. The other tab events do nothing.
 */
public final class AqiMapFullTabListener implements TabLayout.OnTabSelectedListener {
    public final AqiMapHolder map;

    public AqiMapFullTabListener(AqiMapHolder map) {
        this.map = map;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        AqiMapHolder this_ = this.map;
        int position = tab.getPosition();
        // When the tab position equals MoonAndAirMapHelper.getAirMapStyle(), nothing is saved and the style is not reapplied.
        if (MoonAndAirMapHelper.getAirMapStyle() == position) {
            return;
        }
        Reference ref = MoonAndAirMapHelper.contextRef;
        // The helper's context reference is preferred; the repository's application context is
        // used only when no reference is set.
        Context ctx = ref == null ? AirQualityRepository.appContext : (Context) ref.get();
        // Tab index and stored style share one numbering, so tab order must follow the style
        // values.
        PrefsUtil.putInt(ctx, position, "air_map_style");
        int i = AqiMapHolder.NOT_SET;
        this_.applyMapStyle();
        Object o = this_.dialog;
        if (o != null) {
            // DeferredActionRunner kind 0 reads the dialog again when it runs and dismisses it
            // only if still set.
            this_.postDelayed(new DeferredActionRunner(0, this_), 500L);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
