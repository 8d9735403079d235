/*
 * Handles taps for two row types, chosen by which constructor made it. For an AQI city row it
 * tells every registered listener the city id, then pops the host fragment off its parent's back
 * stack. For a health-index row it fills the host activity's detail views with the item's text,
 * icon and name, hides the list and reveals the detail view. The detail view grows in with a
 * spring if it was hidden, and a banner ad is shown either way.
 */
package app.ui.swatch;

import app.aqi.ui.CityListCallbacks;
import model.HealthIndexItem;
import model.LocationInfo;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.ui2.DatasourceClickCallback;
import app.util2.ScaleSpringListener;
import app.weather.ui.HealthIndexAdapter;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;


public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 from the city-row constructor, 1 from the health-index one; onClick sends any non-zero
     * value to the health path.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    public ClickHandler(AqiAdapter.AqiViewHolder holder, LocationInfo location) {
        this.kind = 0;
        this.holder = holder;
        this.data = location;
    }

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
                // Listeners hear the new city before the back-stack pop.
                for (Listener listener : ListenerRegistry.listeners) {
                    listener.onIndexChanged(locationInfo.cityId);
                }
                FragmentManager fm = callbacks.fragment.getParentFragmentManager();
                fm.popBackStack();
                return;
            }
            default: {
                // With no callback set, a health tap does nothing.
                DatasourceClickCallback listener = ((HealthIndexAdapter.HealthIndexHolder) this.holder).adapter.clickCallback;
                if (listener != null) {
                    // The callback's fragment must be an ActivityWeatherHealthBase, or this cast
                    // throws ClassCastException.
                    ActivityWeatherHealthBase activity = (ActivityWeatherHealthBase) listener.fragment;
                    activity.showingDetail = true;
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeText.setText(((HealthIndexItem) this.data).text);
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).iconLife.setImageResource(((HealthIndexItem) this.data).iconRes);
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeName.setText(((HealthIndexItem) this.data).name);
                    ((ActivityWeatherHealthBaseBinding) activity.viewBinding).recyclerHealth.setVisibility(View.GONE);
                    NestedScrollView nestedScrollView = ((ActivityWeatherHealthBaseBinding) activity.viewBinding).viewHealthDetail;
                    // Only a hidden detail view gets the spring; if it is already showing, a tap
                    // just swaps the text and icon.
                    if (nestedScrollView != null && nestedScrollView.getVisibility() != View.VISIBLE) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        // Spring animation that reveals the detail view
                        Spring spring = SpringSystem.create().createSpring();
                        // The spring runs from 0.5 to 1.0, and ScaleSpringListener gets each value
                        // for the detail view.
                        spring.setCurrentValue(0.5);
                        // Friction comes from a cubic in the tension; for a tension of about 35.71
                        // it is about 5.39.
                        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(35.705882352941174,
                                (Math.pow(35.705882352941174, 3.0) * 4.4e-05
                                - Math.pow(35.705882352941174, 2.0) * 0.006 + 12.854117647058823 + 2.0)
                                * 0.5847750865051903 + 0.004152249134948097));
                        spring.addListener(new ScaleSpringListener(nestedScrollView));
                        spring.setEndValue(1.0);
                        activity.showBannerAd();
                        return;
                    }
                    activity.showBannerAd();
                }
                return;
            }
        }
    }
}
