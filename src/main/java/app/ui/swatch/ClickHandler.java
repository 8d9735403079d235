package app.ui.swatch;

import app.aqi.ui.CityListCallbacks;
import app.data.HealthIndexItem;
import app.data.LocationInfo;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.ui2.DatasourceClickCallback;
import app.util2.NewsRefreshTask;
import app.weather.ui.HealthIndexAdapter;

import android.view.Choreographer;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;

import java.util.HashMap;

/**
 * One listener for two row types. Kind 0 picks a city in the AQI list, and kind 1 shows a
 * health-index detail. kind decides how holder and data are cast.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    public ClickHandler(AqiAdapter.AqiViewHolder holder, LocationInfo location) {
        this.kind = 0;
        this.holder = holder;
        this.data = location;
    }

    /**
     * n is not stored.
     */
    public ClickHandler(HealthIndexAdapter.HealthIndexHolder holder, int n, HealthIndexItem item) {
        this.kind = 1;
        this.holder = holder;
        this.data = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CityListCallbacks callbacks = ((AqiAdapter.AqiViewHolder) this.holder).adapter.host;
                LocationInfo locationInfo = (LocationInfo) this.data;
                // Every registered listener hears the new city id before the back stack is
                // changed.
                for (Listener listener : ListenerRegistry.listeners) {
                    listener.onIndexChanged(locationInfo.cityId);
                }
                FragmentManager fm = callbacks.fragment.getParentFragmentManager();
                fm.r(fm.new i_2(-1, 0), false);
                return;
            }
            // Any kind other than 0 lands here.
            default: {
                DatasourceClickCallback listener = ((HealthIndexAdapter.HealthIndexHolder) this.holder).adapter.itemStyle;
                // If no callback is set, the click does nothing.
                if (listener != null) {
                    ActivityWeatherHealthBase activity = (ActivityWeatherHealthBase) listener.target;
                    activity.showingDetail = true;
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeText.setText(((HealthIndexItem) this.data).text);
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).iconLife.setImageResource(((HealthIndexItem) this.data).iconRes);
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeName.setText(((HealthIndexItem) this.data).name);
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).recyclerHealth.setVisibility(8);
                    NestedScrollView nestedScrollView = ((ActivityWeatherHealthBaseBinding) activity.viewBinding).viewHealthDetail;
                    // The reveal animation runs only when the detail view exists and is hidden.
                    // Otherwise only the banner is shown.
                    if (nestedScrollView != null && nestedScrollView.getVisibility() != 0) {
                        nestedScrollView.setVisibility(0);
                        // Spring animation that reveals the detail view
                        com.facebook.rebound.e_2 springSystem = new com.facebook.rebound.e_2(new com.facebook.rebound.a_2(Choreographer.getInstance()));
                        com.facebook.rebound.b_2 spring = new com.facebook.rebound.b_2(springSystem);
                        HashMap map = springSystem.a;
                        String id = spring.b;
                        // A new spring's id must not already be in the map. A clash throws below
                        // and the detail is not animated.
                        if (!map.containsKey(id)) {
                            map.put(id, spring);
                            com.facebook.rebound.b_2.a_2 config = spring.c;
                            config.a = 0.5;
                            com.facebook.rebound.e_2 springSystem2 = spring.j;
                            springSystem2.a(id);
                            for (com.facebook.rebound.d_2 listener2 : spring.h) {
                                listener2.a(spring);
                            }
                            spring.f = config.a;
                            spring.e.a = spring.f;
                            config.b = 0.0;
                            spring.a = com.facebook.rebound.c_2.a(35.705882352941174,
                                    (Math.pow(35.705882352941174, 3.0) * 4.4e-05
                                    - Math.pow(35.705882352941174, 2.0) * 0.006 + 12.854117647058823 + 2.0)
                                    * 0.5847750865051903 + 0.004152249134948097);
                            NewsRefreshTask newsRefreshTask = new NewsRefreshTask(nestedScrollView);
                            spring.h.add(newsRefreshTask);
                            // Moves the end value to 1.0 unless the spring is already resting
                            // there.
                            if (spring.f != 1.0 || !spring.a()) {
                                spring.f = 1.0;
                                springSystem2.a(id);
                                for (com.facebook.rebound.d_2 listener3 : spring.h) {
                                    listener3.getClass();
                                }
                            }
                            // Both reveal paths end by showing the banner ad.
                            activity.showBannerAd();
                            return;
                        }
                        throw new IllegalArgumentException("spring is already registered");
                    }
                    activity.showBannerAd();
                }
                return;
            }
        }
    }
}
