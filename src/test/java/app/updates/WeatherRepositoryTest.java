package app.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.CityItem;
import model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherRepositoryTest {
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);

    @After
    public void forgetTheAddedCities() {
        // the city list is static: added cities must not stay for the next test class
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Records the outcome of a city request: "ok", "failed" or "cancel". */
    static WeatherRepository.CityLocationListener listener(final String[] outcome, final WeatherData[] data) {
        return new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { outcome[0] = "cancel"; }
            public void onFailed(CityItem city) { outcome[0] = "failed"; }
            public void onSucceed(CityItem city, WeatherData weatherData) {
                outcome[0] = "ok";
                data[0] = weatherData;
            }
        };
    }

    @Test
    public void cityIsAddedKeptInTheCityTableAndRenamedInPlace() throws Exception {
        CityItem city = WeatherRepository.CityFactory.create(35.68, 139.76);
        city.name = "Chiyoda";
        city.countryCode = "JP";
        int before = WeatherRepository.getCount();
        String[] outcome = new String[1];
        WeatherData[] added = new WeatherData[1];
        WeatherRepository.addCity(city, null, false, false, 0, listener(outcome, added));
        await(() -> outcome[0] != null);
        assertEquals("ok", outcome[0]);
        assertEquals(before + 1, WeatherRepository.getCount());
        assertSame(added[0], WeatherRepository.get(added[0].id));

        CityItem renamed = WeatherRepository.CityFactory.create(35.69, 139.70);
        renamed.name = "Shinjuku";
        ArrayList<CityItem> names = new ArrayList<>();
        names.add(renamed);
        names.add(city);
        outcome[0] = null;
        WeatherRepository.createCityLocationRequest(renamed, names, true, false, added[0].id, listener(outcome, new WeatherData[1])).submit();
        await(() -> outcome[0] != null);

        LocationInfo stored = null;
        for (LocationInfo info : WeatherDataApi.executor.submit(CityStore::loadAll).get(5, TimeUnit.SECONDS)) {
            if (info.id == added[0].id) {
                stored = info;
            }
        }
        assertEquals("Shinjuku", stored.name);
        assertEquals(35.69, stored.latitude, 1e-9);
        assertEquals(2, stored.getCities().size());
        assertTrue(stored.nameSelected);

        // A request for an id that is no longer in the list fails.
        outcome[0] = null;
        WeatherRepository.requestCity(renamed, null, false, false, added[0].id + 1, listener(outcome, new WeatherData[1]));
        await(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
    }
}
