package app.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.CityItem;
import model.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherRepositoryTest {

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void addedCityIsKeptInTheCityTableAndRenamedInPlace() throws Exception {
        CityItem city = WeatherRepository.CityFactory.create(35.68, 139.76);
        city.name = "Chiyoda";
        city.countryCode = "JP";
        final WeatherData[] added = new WeatherData[1];
        WeatherRepository.addCity(city, null, false, false, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem c) { }
            public void onFailed(CityItem c) { }
            public void onSucceed(CityItem c, WeatherData data) { added[0] = data; }
        });
        await(() -> added[0] != null);
        assertEquals(1, WeatherRepository.getCount());
        assertTrue(added[0] == WeatherRepository.get(added[0].id));

        CityItem renamed = WeatherRepository.CityFactory.create(35.69, 139.70);
        renamed.name = "Shinjuku";
        ArrayList<CityItem> names = new ArrayList<>();
        names.add(renamed);
        names.add(city);
        final boolean[] renamedDone = new boolean[1];
        WeatherRepository.createCityLocationRequest(renamed, names, true, false, added[0].id, listener(renamedDone, null)).submit();
        await(() -> renamedDone[0]);

        ArrayList<LocationInfo> stored = WeatherDataApi.executor.submit(CityStore::loadAll).get(5, TimeUnit.SECONDS);
        assertEquals(1, stored.size());
        assertEquals("Shinjuku", stored.get(0).name);
        assertEquals("JP", stored.get(0).countryCode);
        assertEquals(2, stored.get(0).getCities().size());
        assertTrue(stored.get(0).nameSelected);