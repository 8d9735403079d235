package app.aqi.ui;

import android.content.Context;

import app.repository.AirQualityRepository;
import app.util3.PrefsUtil;
import com.fenvaro.air.ui.AqiFullMapHolder;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.Reference;

/**
 * Saves the selected map-style tab under "air_map_style" and reapplies the style. The other tab events do nothing.
 */
public final class AqiMapTabListener implements TabLayout.OnTabSelectedListener {
    public final AqiFullMapHolder map;

    public AqiMapTabListener(AqiFullMapHolder map) {
        this.map = map;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        AqiFullMapHolder this_ = this.map;
        int position = tab.getPosition();
        // When the tab position equals MoonAndAirMapHelper.getAirMapStyle(), nothing is saved and the style is not reapplied.
        if (MoonAndAirMapHelper.getAirMapStyle() == position) {
            return;
        }
        Reference ref = MoonAndAirMapHelper.contextRef;
        // Uses the app context when there is no reference. A cleared reference gives a null
        // context.
        Context ctx = ref == null ? AirQualityRepository.appContext : (Context) ref.get();
        PrefsUtil.putInt(ctx, position, "air_map_style");
        int i = AqiFullMapHolder.initialValue;
        this_.applyMapStyle();
        Object o = this_.dialog;
        // A dialog that exists is dismissed 500 ms later through ActionRunner kind 0.
        if (o != null) {
            this_.postDelayed(new ActionRunner(0, this_), 500L);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
