package citymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.location.NamedPlaceGeocoder;
import app.updates.CityStore;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.model.LatLng;
import model.LocationInfo;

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
    /**
     * Created inside the test; close() stops it after each run.
     */
    WeatherStandInServer server;
    /**
     * Copy of the static city list taken when JUnit builds this instance, one per test method, so
     * close() can drop only the cities the test added.
     */
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);
    /**
     * Saved so close() can undo the switch to Los Angeles made in the test.
     */
    final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void close() {
        TimeZone.setDefault(deviceZone);
        server.stop();
        // retainAll keeps just the cities that were in the snapshot, which removes the one added
        // here.
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    @Test
    public void placePickedOnTheMapIsAddedUnderTheEditedNameInItsOwnZone() throws Exception {
        // A device zone far from Tokyo's +9 hours, so a city that took the device zone would fail
        // the offset and sunrise checks below.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        Address address = new Address(Locale.JAPAN);
        address.setLocality("Chiyoda");
        address.setAdminArea("Tokyo");
        // The shadowed geocoder answers with this single address: locality Chiyoda, admin area
        // Tokyo.
        NamedPlaceGeocoder.addresses = Collections.singletonList(address);

        SelectCityFromGoogleMapActivity screen = Robolectric.buildActivity(SelectCityFromGoogleMapActivity.class).setup().get();
        CityLocationFragment fragment = (CityLocationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.com_select_city_location_container);
        // The task below is run directly on the test thread and is handed the map's current
        // requestCounter.
        CityLocationMapView map = fragment.binding.locationMap;
        // The camera came to rest at this place.
        new GeocodeTask(map, new LatLng(35.68, 139.76), map.requestCounter).run();
        // The address's locality becomes the name shown for the selected place.
        assertEquals("Chiyoda", map.binding.tvCurSelectName.getText().toString());

        map.binding.btnAddCity.performClick();
        // ShadowDialog returns the most recently shown dialog, here the one the add button opened.
        EditCityNameDialog dialog = (EditCityNameDialog) ShadowDialog.getLatestDialog();
        assertEquals("Chiyoda", dialog.binding.tvCityName.getText().toString());
        // Padded on both sides so the stored name, checked below, shows the trimming.
        dialog.binding.tvCityName.setText(" Chiyoda 1 ");
        dialog.binding.btnOk.performClick();
        // Up to 3000 tries of 10 ms, about 30 s, idling the main looper each time so callbacks
        // posted from background work run.
        for (int i = 0; i < 3000 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(SelectCityFromGoogleMapActivity.RESULT_CODE, shadowOf(screen).getResultCode());
        // The added city is the last entry of the repository's list.
        WeatherData added = WeatherRepository.getAll().get(WeatherRepository.getCount() - 1);
        assertEquals("Chiyoda 1", added.locationInfo.name);
        assertEquals("Tokyo", added.locationInfo.adminArea);
        // its weather key is that of the proxy's city there
        assertEquals("ll_35.69_139.69", added.locationInfo.cityKey);

        // The city takes the zone of its place, not the device's: its days and sunrise read in it, and it is kept.
        for (int i = 0; i < 3000 && added.dailyForecasts.isEmpty(); i++) {
            // Waits up to about 30 s for the daily forecasts to be filled; unlike the loop above,
            // this one does not idle the main looper.
            Thread.sleep(10);
        }
        // 9 h × 3,600,000 ms = 32,400,000 ms, Tokyo's raw offset, rather than the device zone's.
        assertEquals(9 * 3600000, added.locationInfo.timeZone.getRawOffset());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(added.locationInfo.timeZone);
        // The formatter reads the sunrise instant in the city's zone, so 06:00 only comes out if
        // the city kept its own zone.
        assertEquals("06:00", format.format(new Date(added.dailyForecasts.get(0).sunrise)));
        String storedZone = null;
        // CityStore.loadAll runs on WeatherDataApi's executor, waited on for at most 5 s; the
        // stored row with the added city's id gives the saved zone.
        for (LocationInfo stored : WeatherDataApi.executor.submit(CityStore::loadAll).get(5, TimeUnit.SECONDS)) {
            if (stored.id == added.id) {
                storedZone = stored.timeZone.getID();
            }
        }
        // Saved as a fixed-offset id, not as a region name.
        assertEquals("GMT+09:00", storedZone);
    }
}
