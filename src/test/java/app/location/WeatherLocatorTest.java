package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.updates.WeatherDataApi;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherLocatorTest {

    WeatherStandInServer server;

    @Before
    public void startServer() throws Exception {
        // the app's own lookup of a place asks the proxy
        server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
    }

    @After
    public void removeLocatedCity() {
        server.stop();
        // the city list is static: the located city must not stay for the next test class
        WeatherRepository.cityList.removeIf(data -> data.locationInfo.isCurrentLocation);
    }

    /** Locates at the fix and returns the city that becomes the current location. */
    static WeatherData locate(double latitude, double longitude) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        WeatherLocator.startLocating();
        // The status must already be 1 right after startLocating, before any fix arrives.
        assertEquals(1, (int) WeatherLocator.statusData.getValue());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // Allows up to 3000 rounds of 10 ms, about 30 seconds, for the status to reach 3, idling
        // the looper each round so the fix and lookup callbacks run.
        for (int i = 0; i < 3000 && WeatherLocator.statusData.getValue() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, (int) WeatherLocator.statusData.getValue());
        WeatherData city = null;
        // The city may be added after the status changes, so the repository is scanned again each
        // round until a current-location entry appears.
        for (int i = 0; i < 3000 && city == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (WeatherData data : WeatherRepository.getAll()) {
                if (data.locationInfo.isCurrentLocation) {
                    city = data;
                }
            }
        }
        return city;
    }

    @Test
    public void aPlaceTheGeocoderCannotNameTakesTheNameOfTheAppsLookupAndMovingReplacesIt() throws Exception {
        WeatherData city = locate(35.66, 139.70);
        // The shadow geocoder knows no names here: the city stands at the fix, named by the proxy's city there.
        assertEquals(35.66, city.locationInfo.latitude, 1e-9);
        assertEquals(139.70, city.locationInfo.longitude, 1e-9);
        assertEquals("Tokyo", city.locationInfo.name);
        assertEquals("JP", city.locationInfo.countryCode);
        // The key carries the proxy city's coordinates, 35.69 and 139.69, while the city itself
        // keeps the fix's 35.66 and 139.70.
        assertEquals("ll_35.69_139.69", city.locationInfo.cityKey);
        // No top city may be listed with an empty name.
        assertTrue(WeatherRepository.CitySearch.topCities().stream().noneMatch(item -> item.name.isEmpty()));
        for (int i = 0; i < 3000 && city.dailyForecasts.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The first day's maximum is kept so the later download for the new place can be told
        // apart from the forecast read for Tokyo.
        double tokyoMax = city.dailyForecasts.get(0).maxTemp;

        // Far away, the located city moves: it keeps its entry, and no second city is located.
        locate(34.69, 135.50);
        // The exact comparison with 135.50 works because the fix was set from the same literal.
        for (int i = 0; i < 500 && city.locationInfo.longitude != 135.50; i++) {
            Thread.sleep(10);
        }
        assertEquals("Osaka", city.locationInfo.name);
        // Its forecast is downloaded for the new place, not read from the files kept for the old one.
        for (int i = 0; i < 3000 && city.dailyForecasts.get(0).maxTemp == tokyoMax; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(tokyoMax, city.dailyForecasts.get(0).maxTemp, 0);
        // A single current-location city shows that the move reused the entry rather than adding a
        // second one.
        assertEquals(1, WeatherRepository.getAll().stream().filter(data -> data.locationInfo.isCurrentLocation).count());
    }

    @Test
    @Config(shadows = NamedPlaceGeocoder.class)
    public void locatedCityIsNamedByTheGeocodersPlaceNames() throws Exception {
        Address address = new Address(Locale.JAPAN);
        address.setSubLocality("Jinnan");
        address.setLocality("Shibuya");
        address.setAdminArea("Tokyo");
        address.setCountryCode("JP");
        // A block number is no place name.
        Address block = new Address(Locale.JAPAN);
        block.setSubLocality("1-2");
        block.setLocality("Shibuya");
        NamedPlaceGeocoder.addresses = Arrays.asList(address, block);

        // The asserts map sublocality to name, locality to weatherKey and admin area to adminArea,
        // and the city list runs from the smallest place upward.
        LocationInfo city = locate(35.66, 139.70).locationInfo;
        assertEquals("Jinnan", city.name);
        assertEquals("Shibuya", city.weatherKey);
        assertEquals("Tokyo", city.adminArea);
        assertEquals("Jinnan", city.getCities().get(0).name);
        assertEquals("Shibuya", city.getCities().get(1).name);

        // A fix a few metres away stays the same city.
        assertEquals(city.id, locate(35.6603, 139.7001).locationInfo.id);
        // The second fix lies 0.0003° of latitude and 0.0001° of longitude away, roughly 35 m, and
        // the repository must still hold only one located city.
        assertEquals(1, WeatherRepository.getAll().stream().filter(data -> data.locationInfo.isCurrentLocation).count());
    }

    @Test
    public void placeNamesNeedARunOfLettersWithoutDigits() {
        assertTrue(WeatherLocator.isValidLocationName("Shibuya", false));
        // A1B2 has a digit after every letter, so no run of letters forms; the empty string fails
        // as well.
        assertFalse(WeatherLocator.isValidLocationName("A1B2", false));
        assertFalse(WeatherLocator.isValidLocationName("", false));
        // Block names need a run of four.
        assertFalse(WeatherLocator.isValidLocationName("1丁目", false));
        // 1丁目 has just two letters after its digit, while 本町丁目 has four letters and no digit.
        assertTrue(WeatherLocator.isValidLocationName("本町丁目", false));
    }
}
