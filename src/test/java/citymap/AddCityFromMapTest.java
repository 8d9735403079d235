package citymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.location.NamedPlaceGeocoder;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import request.RequestBuilders;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class, shadows = NamedPlaceGeocoder.class)
public class AddCityFromMapTest {
    WeatherStandInServer server;
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);

    @After
    public void close() {
        server.stop();
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    @Test
    public void placePickedOnTheMapIsAddedUnderTheEditedName() throws Exception {
        server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        Address address = new Address(Locale.FRANCE);
        address.setLocality("Lyon");
        address.setAdminArea("Auvergne-Rhone-Alpes");
        NamedPlaceGeocoder.addresses = Collections.singletonList(address);

        SelectCityFromGoogleMapActivity screen = Robolectric.buildActivity(SelectCityFromGoogleMapActivity.class).setup().get();
        CityLocationFragment fragment = (CityLocationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.com_select_city_location_container);
        CityLocationMapView map = fragment.binding.locationMap;
        // The camera came to rest at this place.
        new GeocodeTask(map, new LatLng(45.76, 4.84), map.requestCounter).run();
        assertEquals("Lyon", map.binding.tvCurSelectName.getText().toString());

        map.binding.btnAddCity.performClick();
        EditCityNameDialog dialog = (EditCityNameDialog) ShadowDialog.getLatestDialog();
        assertEquals("Lyon", dialog.binding.tvCityName.getText().toString());
        dialog.binding.tvCityName.setText(" Lyon 2e ");
        dialog.binding.btnOk.performClick();
        for (int i = 0; i < 3000 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(SelectCityFromGoogleMapActivity.RESULT_CODE, shadowOf(screen).getResultCode());
        WeatherData added = WeatherRepository.getAll().get(WeatherRepository.getCount() - 1);
        assertEquals("Lyon 2e", added.locationInfo.name);
        assertEquals("Auvergne-Rhone-Alpes", added.locationInfo.adminArea);
        assertEquals("ll_45.76_4.84", added.locationInfo.cityKey);
    }
}
