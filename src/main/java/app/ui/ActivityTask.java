/*
 * Runnable that performs one of two UI updates chosen by kind, with owner and payload cast to
 * match. Kind 0 is posted by CityLoader with a loaded city list and fills the empty-city view's
 * grid. Any other kind expects an ActivityJmaVolcanoBase owner and a WeatherData payload and fills
 * the volcano layout. If kind and objects disagree, the casts throw ClassCastException.
 */
package app.ui;

import app.ui.click.ViewVisibilityRunnable;

import app.updates.WeatherData;

import app.globals.AppGlobals;

import app.util2.ViewUtils;

import model.CityItem;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.view.databinding.BaseCpEmptyCityTipsViewBinding;
import com.fenvaro.weather.view.widget.empty_city.CityClickListener;
import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView;

import java.util.ArrayList;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActivityTask(Object o, int k, Object p) {
        kind = k;
        owner = o;
        payload = p;
    }

    @Override
    public final void run() {
        final Object o = owner;
        final Object p = payload;
        switch (kind) {
        case 0:
            {
                EmptyCityTipsView view = ((CityLoader) o).view;
                ArrayList<CityItem> cities = (ArrayList<CityItem>) p;
                BaseCpEmptyCityTipsViewBinding binding = view.binding;
                RecyclerView rv = binding.rvListCity;
                view.getContext();
                // Lays the city list out two per row.
                GridLayoutManager lm = new GridLayoutManager(view.getContext(), 2);

                rv.setLayoutManager(lm);
                // Caps the list at 20: a 35-city payload keeps entries 0 to 19, and a 12-city
                // payload keeps all 12. addAll copies the elements, so the adapter's list is
                // separate from the subList view.
                ArrayList<CityItem> filtered = new ArrayList<CityItem>();

                // Only the first 20 items taken
                if (cities.size() > 20)
                    filtered.addAll(cities.subList(0, 20));
                else
                    filtered.addAll(cities);

                EmptyCityTipsView.HotCityAdapter adapter =
                        new EmptyCityTipsView.HotCityAdapter();

                adapter.cities = filtered;
                binding.rvListCity.setAdapter(adapter);
                // Attaches a listener built around the tips view, set after the adapter is already
                // installed on the list.
                adapter.clickListener = new CityClickListener(view);
            }
            break;
        default:
            // ActivityJmaVolcanoBase
            {
                ActivityJmaVolcanoBase activity = (ActivityJmaVolcanoBase) owner;
                WeatherData wd = (WeatherData) p;
                // A null payload skips every volcano update and leaves the layout as it was.
                if (wd != null) {
                    int locationId = wd.location.id;
                    ActivityJmaVolcanoBaseBinding binding =
                            (ActivityJmaVolcanoBaseBinding) activity.viewBinding;
                    AppGlobals.viewBinder.bind(binding.volcanoLayout, locationId);
                    binding = (ActivityJmaVolcanoBaseBinding) activity.viewBinding;
                    ViewUtils.applyColor(binding.volcanoLayout, Color.WHITE);
                    binding = (ActivityJmaVolcanoBaseBinding) activity.viewBinding;
                    // After the layout is bound and colored, posts a ViewVisibilityRunnable of
                    // kind 2 for this activity to run half a second later.
                    ViewVisibilityRunnable r = new ViewVisibilityRunnable(2, activity);
                    binding.activityRoot.postDelayed(r, 500L);
                }
            }
            break;
        }
    }
}
