/*
 * Fragment showing the city-location map. Its current-position button is visible only while
 * location permission is missing, and prepareMapMode hides it when the map is started.
 */
package citymap;

import android.view.View;

import com.fenvaro.weather.base.databinding.FragmentCityLocationSelectBinding;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;

import app.radar.dialog.ClickDispatcher;

public class CityLocationFragment extends
        BaseBindingFragment<FragmentCityLocationSelectBinding> {

    @Override
    public final FragmentCityLocationSelectBinding createBinding() {
        return FragmentCityLocationSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {

        binding.ivLocationCurrentPosition.setOnClickListener(new ClickDispatcher(11,this));

        // Checked on each setupViews call, which happens every time the view is created.
        if (CityLocationMapView.hasLocationPermission(getContext())) {
            binding.ivLocationCurrentPosition.setVisibility(View.GONE);
        } else {
            binding.ivLocationCurrentPosition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void prepareMapMode() {
        // initMap gets true here, whereas MapReadyCallback passes false.
        binding.locationMap.initMap(true);
        binding.ivLocationCurrentPosition.setVisibility(View.GONE);
    }
}
