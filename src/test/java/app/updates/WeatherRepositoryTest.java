/*
 * Drives the repository's city life cycle end to end under Robolectric with DataTestApp: adding a
 * city, renaming it in place, failing a request for an id that is not in the list, storing a
 * located city first, reloading saved cities and their weather after a simulated restart, and
 * migrating a version-1 city table. Requests report later through a CityLocationListener, so each
 * step polls with await, which alternates sleeps with main-looper idles. The static cityList is
 * shared by every test, and the @After step trims it back to what it held when the test instance
 * was made.
 */
package app.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.CityItem;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherRepositoryTest {
    /**
     * JUnit makes a new instance for each test method, so this snapshot holds exactly the cities
     * present before that test. retainAll then drops only the ones the test added.
     */
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);

    @After
    public void forgetTheAddedCities() {
        // the city list is static: added cities must not stay for the next test class
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static void await(BooleanSupplier done) throws Exception {
        // Gives up after 3000 rounds of a 10 ms sleep, that is at least 30 s of sleeping. The
        // final assert fails the test if the condition never became true.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs whatever background work has posted to the main thread. Robolectric's
            // main looper does not run posted tasks by itself, so results delivered there would
            // otherwise never arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Records the outcome of a city request: "ok", "failed" or "cancel". */
    static WeatherRepository.CityLocationListener listener(final String[] outcome, final WeatherData[] data) {
        // Each callback overwrites outcome[0], so callers reset it to null before a new request
        // and wait for a non-null value. One-element arrays let the anonymous class hand results
        // back to the test.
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
        // The call returns before the city is resolved. Success is seen only through the listener,
        // hence the await on outcome.
        WeatherRepository.addCity(city, null, false, false, 0, listener(outcome, added));
        await(() -> outcome[0] != null);
        assertEquals("ok", outcome[0]);
        assertEquals(before + 1, WeatherRepository.getCount());
        // get by id returns the very object the listener received.
        assertSame(added[0], WeatherRepository.get(added[0].id));

        // The second request targets the existing id with a new item and a two-city candidate
        // list. The stored row must take the new name and latitude, keep both candidates and set
        // nameSelected.
        CityItem renamed = WeatherRepository.CityFactory.create(35.69, 139.70);
        renamed.name = "Shinjuku";
        ArrayList<CityItem> names = new ArrayList<>();
        names.add(renamed);
        names.add(city);
        outcome[0] = null;
        WeatherRepository.createCityLocationRequest(renamed, names, true, false, added[0].id, listener(outcome, new WeatherData[1])).submit();
        await(() -> outcome[0] != null);

        LocationInfo stored = null;
        // The store is read as a task on WeatherDataApi.executor and waited for up to 5 s. If no
        // row has the id, stored stays null and the next assert throws.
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
        // added id + 1 is not in the list, so the listener must get onFailed rather than a new
        // city.
        WeatherRepository.requestCity(renamed, null, false, false, added[0].id + 1, listener(outcome, new WeatherData[1]));
        await(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);

        // An older screen's city is returned at once and found by its id once the table gives it.
        ixsanix.app.weather.base.entities.CityEntity entity = new ixsanix.app.weather.base.entities.CityEntity();
        entity.cityLatitude = 35.01;
        entity.cityLongitude = 135.77;
        // create returns at once, while the location id stays 0 until the city table hands one
        // out. That is why the wait checks both the id and the lookup by it.
        WeatherData old = WeatherData.create(entity, false, 0);
        await(() -> old.locationInfo.id != 0 && WeatherRepository.get(old.locationInfo.id) != null);
        assertSame(old, WeatherRepository.get(old.id));
    }

    @Test
    public void aLocatedCityIsStoredFirst() throws Exception {
        CityItem city = WeatherRepository.CityFactory.create(48.85, 2.35);
        city.name = "Paris";
        String[] outcome = new String[1];
        // Paris is added first with the fourth argument false. Lyon follows with it true and must
        // still land at index 0 of getAll.
        WeatherRepository.addCity(city, null, false, false, 0, listener(outcome, new WeatherData[1]));
        await(() -> outcome[0] != null);
        CityItem here = WeatherRepository.CityFactory.create(45.76, 4.84);
        here.name = "Lyon";
        WeatherData[] located = new WeatherData[1];
        WeatherRepository.addCity(here, null, false, true, 0, listener(new String[1], located));
        await(() -> located[0] != null);
        assertSame(located[0], WeatherRepository.getAll().get(0));

        // The next start lists the cities in their stored order: the located one comes first.
        await(() -> {
            try {
                return WeatherDataApi.executor.submit(CityStore::loadAll).get(5, TimeUnit.SECONDS).get(0).id == located[0].id;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theNextStartLoadsTheSavedCitiesWithTheirWeather() throws Exception {
        WeatherData[] added = new WeatherData[1];
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            CityItem city = WeatherRepository.CityFactory.create(44.84, -0.58);
            city.name = "Bordeaux";
            WeatherRepository.addCity(city, null, false, false, 0, listener(new String[1], added));
            // The wait needs hourly forecasts as well as the city, so the weather has been fetched
            // before finally stops the server.
            await(() -> added[0] != null && !added[0].hourlyForecasts.isEmpty());
        } finally {
            server.stop();
        }

        // The process ends: memory goes, the city table and the caches stay; the app starts again.
        WeatherRepository.cityList.clear();
        WeatherRepository.loaded = false;
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(-1));
        RuntimeEnvironment.getApplication().onCreate();
        // -1 is the value set just above, so any other code means the reload has reported its
        // result.
        await(() -> WeatherRepository.loadState.getValue().code != -1);
        // The id from before the restart still finds the city, so ids come from the stored table
        // rather than from memory.
        WeatherData bordeaux = WeatherRepository.get(added[0].id);
        assertEquals("Bordeaux", bordeaux.locationInfo.name);
        assertTrue(!bordeaux.hourlyForecasts.isEmpty());
    }

    @Test
    public void cityTableOfTheFirstVersionIsMigratedAndKeepsItsCities() throws Exception {
        // The city table as version 1 had it, with one city.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(CityStore.DATABASE_NAME);
        // The databases folder may not exist yet in a fresh Robolectric application, and opening
        // the file would fail without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-1 schema is written by hand and stamped with setVersion(1). Opening it
        // through CityStore must therefore go through the upgrade path.
        db.execSQL("CREATE TABLE `_CityDataEntity` (`cityId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL,"
                + " `timezoneGmtOffset` REAL NOT NULL, `adminName` TEXT, `countryName` TEXT, `regionName` TEXT, `latitude` REAL NOT NULL,"
                + " `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, `WorldWeatherOnline_CityKey` TEXT, `WeatherBit_CityKey` TEXT,"
                + " `settingsBytes` BLOB, PRIMARY KEY(`cityId`))");
        ContentValues city = new ContentValues();
        city.put("cityId", 3);
        city.put("sort", 0);
        city.put("cityName", "Nagoya");
        city.put("isLocatedCity", 0);
        city.put("timezoneGmtOffset", 9.0);
        city.put("latitude", 35.18);
        city.put("longitude", 136.91);
        city.put("Accu_CityKey", "ll_35.18_136.91");
        db.insert("_CityDataEntity", null, city);
        db.setVersion(1);
        db.close();
        // CityStore keeps its open database in a private static field named database. Nulling it
        // by reflection makes the next access open the file written above rather than an earlier
        // handle.
        Field opened = CityStore.class.getDeclaredField("database");
        opened.setAccessible(true);
        opened.set(null, null);
        try {
            // Every store call runs on the executor, and the result is waited for up to 5 s. An
            // assertion error thrown inside comes back wrapped in an ExecutionException and fails
            // the test.
            WeatherDataApi.executor.submit(() -> {
                ArrayList<LocationInfo> cities = CityStore.loadAll();
                assertEquals(1, cities.size());
                LocationInfo nagoya = cities.get(0);
                assertEquals("Nagoya", nagoya.name);
                assertEquals("ll_35.18_136.91", nagoya.cityKey);
                // A migrated row reads an empty selectedName, not null.
                assertEquals("", nagoya.selectedName);

                // The columns that later versions added are written and read back.
                nagoya.selectedName = "Naka";
                nagoya.nameSelected = true;
                nagoya.countryCode = "JP";
                CityStore.save(nagoya);
                nagoya = CityStore.loadAll().get(0);
                assertEquals("Naka", nagoya.selectedName);
                assertTrue(nagoya.nameSelected);
                assertEquals("JP", nagoya.countryCode);
                // 3 is the cityId inserted above; deleting it must leave the table empty.
                CityStore.delete(3);
                assertTrue(CityStore.loadAll().isEmpty());
                return null;
            }).get(5, TimeUnit.SECONDS);
        } finally {
            // Closing the store's handle and nulling the field again makes later tests open the
            // database afresh.
            CityStore.database().close();
            opened.set(null, null);
        }
    }
}
