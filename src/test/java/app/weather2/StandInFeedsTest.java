package app.weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.data.AirQualityData;
import app.download.FileLockManager;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.updates.DataTestApp;
import app.updates.HttpCitySearchTask;
import app.updates.WeatherDataApi;
import com.google.gson.reflect.TypeToken;
import converter.CityConverter;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import json.JsonReader2;
import model.CityItem;
import model.Earthquake;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class StandInFeedsTest {
    WeatherStandInServer server;
    /**
     * JUnit creates a new instance for each test, so this copy is taken before each test runs and
     * is what stopServer trims back to.
     */
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);

    @Before
    public void startServer() throws Exception {
        server = new WeatherStandInServer(0);
        server.start();
        // commit stores the URL at once, so every request below goes to this server.
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
        // the city list is static: added cities must not stay for the next test class
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    @Test
    public void citySearchAsksTheProxyOnceAndKeepsTheAnswer() throws Exception {
        // call() runs the search on this thread and returns the cities found.
        ArrayList<CityItem> found = new HttpCitySearchTask("Osaka").call();
        assertEquals(1, found.size());
        assertEquals("Osaka", found.get(0).name);
        assertTrue(found.get(0).cityKey.startsWith("ll_"));
        // With the server stopped, the second search can only be answered from the cache, and it
        // returns the very same list.
        server.stop();
        // The second search of the same name is answered from the kept result.
        assertSame(found, new HttpCitySearchTask("Osaka").call());
        // The static cache would otherwise answer Osaka searches in later tests.
        WeatherRepository.CitySearch.cache.remove("search:Osaka");
        // A new server is started so the @After stop has a running one to stop.
        server = new WeatherStandInServer(0);
        server.start();
    }

    @Test
    public void citySearchAsksWorldWeatherOnlineWhenTheProxyFindsNothingInEnglish() {
        // Replaces the proxy's search route with an empty JSON array, so the task has to fall back
        // to the other search.
        server.server.createContext("/accuweather/search", exchange -> {
            byte[] none = "[]".getBytes();
            exchange.sendResponseHeaders(200, none.length);
            exchange.getResponseBody().write(none);
            exchange.close();
        });
        ArrayList<CityItem> found = new HttpCitySearchTask("Porto").call();
        // The cache entry is removed before the assertions, so a failure still leaves no Porto
        // result behind.
        WeatherRepository.CitySearch.cache.remove("search:Porto");
        assertEquals(1, found.size());
        assertEquals("Porto", found.get(0).name);
    }

    @Test
    public void worldWeatherOnlineSearchIsReadIntoCities() {
        // The empty anonymous subclass keeps the generic type at run time for the reader.
        JsonReader2 reader = new JsonReader2(new TypeToken<_ApiResult_LocationSearch>() {
        });
        _ApiResult_LocationSearch answer = (_ApiResult_LocationSearch) reader.read(Api.getWorldWeatherOnlineKeywordCity("Porto", 0));
        ArrayList<CityItem> found = CityConverter.fromLocationSearch(answer);
        assertEquals(1, found.size());
        assertEquals("Porto", found.get(0).name);
        // utcOffset is in hours and getRawOffset in milliseconds: an offset of 1 must give
        // 3,600,000 ms, within 1 ms.
        assertEquals(found.get(0).utcOffset * 3600000, found.get(0).timeZone.getRawOffset(), 1);
    }

    @Test
    public void dailyDownloadRotatesTheCurrentFileToOldUnderItsLock() throws Exception {
        OpenWeatherCache cache = new OpenWeatherCache();
        LocationInfo city = new LocationInfo();
        city.setId(9);
        city.latitude = 48.85;
        city.longitude = 2.35;
        // The cache folder is derived from the city; the test tracks the current file, the rotated
        // old one and the temporary new one.
        File dir = new File(cache.getCacheDirectory(city));
        File current = new File(dir, "Daily16.json");
        File old = new File(dir, "Daily16.old.json");
        File fresh = new File(dir, "Daily16.new.json");
        assertEquals(16, ((ArrayList<?>) new DailyReadTask(cache, city).call()).size());
        // A first download leaves only the current file, with no old copy and no leftover
        // temporary file.
        assertTrue(current.exists() && !old.exists() && !fresh.exists());

        // A day-old file is downloaded again, but not while a reader holds its lock.
        long dayAgo = (System.currentTimeMillis() - 25 * 3600000L) / 1000 * 1000;
        current.setLastModified(dayAgo);
        FileLockManager.lock(current);
        // Runs the update on the shared executor so this thread can hold the lock while the update
        // waits.
        Future<?> update = WeatherDataApi.executor.submit(new DailyReadTask(cache, city));
        Thread.sleep(100);
        // Still running after 100 ms means the task is waiting on the lock rather than having
        // finished.
        assertFalse(update.isDone());
        FileLockManager.unlock(current);
        assertEquals(16, ((ArrayList<?>) update.get(5, TimeUnit.SECONDS)).size());
        // The old file carries the day-old time, so the previous current file was moved to old
        // rather than rewritten.
        assertEquals(dayAgo, old.lastModified());
        // A newer current file and no temporary file show that the download replaced the current
        // file and cleaned up.
        assertTrue(current.lastModified() > dayAgo && !fresh.exists());

        // An empty current file is read from the old one.
        new FileOutputStream(current).close();
        // An empty current file makes the reader use the old copy, which still holds the 16 days.
        assertEquals(16, OpenWeatherCache.readDailyFromFile(cache, city).size());
    }

    @Test
    public void earthquakesAndAirQualityAreDownloadedAndRead() {
        LocationInfo city = new LocationInfo();
        city.setId(3);
        city.latitude = 35.68;
        city.longitude = 139.76;

        @SuppressWarnings("unchecked")
        ArrayList<Earthquake> quakes = (ArrayList<Earthquake>) new UsgsEarthquakeCache().readFromCacheOrHttp(city);
        assertEquals(4, quakes.size());
        assertTrue(quakes.get(0).magnitude >= 2.5 && quakes.get(0).time > 0);

        AirQualityData air = (AirQualityData) new WaqiAirQualityCache().readFromCacheOrHttp(city);
        assertNotNull(air);
        assertTrue(air.aqi >= 20 && air.aqi <= 150);
        assertEquals(air.aqi, air.pm25, 0);
        // The station reports no SO2: no reading, not a reading of 0.
        assertEquals(-1, air.so2, 0);
        // The daily forecast runs from yesterday for a week, each day with its PM2.5 range.
        assertEquals(7, air.entries.size());
        // The first entry is more than 12 hours old (half of 86,400,000 ms), and the next one is
        // later.
        assertTrue(air.entries.get(0).time < System.currentTimeMillis() - 86400000L / 2 && air.entries.get(1).time > air.entries.get(0).time);
        assertTrue(air.entries.get(0).primaryLow <= air.entries.get(0).primaryValue && air.entries.get(0).primaryValue <= air.entries.get(0).primaryHigh);
    }

    @Test
    public void addedCityGetsItsKeyThenLifeIndexAndAlerts() throws Exception {
        CityItem item = WeatherRepository.CityFactory.create(34.69, 135.50);
        item.name = "Osaka";
        final WeatherData[] added = new WeatherData[1];
        WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { }
            public void onFailed(CityItem city) { }
            public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
        });
        // Polls for up to about 30 s (3000 steps of 10 ms), idling the main looper each step,
        // until the city is added and both its life indexes and its alerts have arrived.
        for (int i = 0; i < 3000 && (added[0] == null || added[0].lifeIndexes.isEmpty() || added[0].alertTime == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The key is built from the coordinates with two decimals: 34.69 and 135.50 give
        // ll_34.69_135.50.
        assertEquals("ll_34.69_135.50", added[0].locationInfo.cityKey);
        // both indexes for five days, from today, each with its text for the life index screen
        assertEquals(10, added[0].lifeIndexes.size());
        assertEquals("Umbrella", added[0].lifeIndexes.get(0).name);
        assertFalse(added[0].lifeIndexes.get(0).text.isEmpty());
        assertEquals(com.fenvaro.weather.R.mipmap.ic_life_index76_umbrella, added[0].lifeIndexes.get(0).iconRes);
        // A nonzero alert time shows that the alert request completed.
        assertTrue(added[0].alertTime > 0);
        // Fresh data asks for nothing more.
        assertEquals(0, added[0].checkUpdate(WeatherData.UPDATE_LIFE_INDEX | WeatherData.UPDATE_ALERTS));
    }

    @Test
    public void forecastUpdateOfEachSourceFillsHourlyAndDaily() throws Exception {
        CityItem item = WeatherRepository.CityFactory.create(35.68, 139.76);
        item.name = "Tokyo";
        item.timeZone = java.util.TimeZone.getTimeZone("GMT+9");
        final WeatherData[] added = new WeatherData[1];
        WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { }
            public void onFailed(CityItem city) { }
            public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
        });
        // The added city's own update uses the default source (4); then 2, 3 and 1 (AccuWeather) are chosen.
        for (int source : new int[] {4, 2, 3, 1}) {
            // For every source after the first, the forecasts are emptied and forecastTime is
            // zeroed, so the poll below waits for the new source's data, not the old.
            if (source != 4) {
                WeatherRepository.Settings.setDataSource(source);
                added[0].hourlyForecasts = new ArrayList<>();
                added[0].dailyForecasts = new ArrayList<>();
                added[0].forecastTime = 0;
                // Requests a forecast update from the newly chosen source.
                added[0].requestUpdate(WeatherData.UPDATE_FORECAST, true);
            }
            for (int i = 0; i < 3000 && (added[0] == null || added[0].forecastTime == 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Each message names the source, so a failure shows which one broke.
            assertTrue("source " + source, !added[0].hourlyForecasts.isEmpty() && !added[0].dailyForecasts.isEmpty());
            // the alert rules find the city of a forecast by its cityId
            assertEquals("source " + source, added[0].id, added[0].dailyForecasts.get(0).cityId);
            assertEquals("source " + source, added[0].id, added[0].hourlyForecasts.get(0).cityId);
            // the older screens' day gets the source's feels-like temperature
            assertEquals("source " + source, Double.parseDouble(added[0].dailyForecasts.get(0).getValue(10).value), added[0].getDailyWeathers().get(0).dayRealFeelTemp, 0.001);
            // today is the city's own day, whose sun rises at six there
            java.util.Calendar sunrise = java.util.Calendar.getInstance(item.timeZone);
            sunrise.setTimeInMillis(added[0].getDaily().sunrise);
            // The sunrise is read in the city's own zone (GMT+9); it must fall at six and on the
            // current day of the year there.
            assertEquals("source " + source, 6, sunrise.get(java.util.Calendar.HOUR_OF_DAY));
            assertEquals("source " + source, java.util.Calendar.getInstance(item.timeZone).get(java.util.Calendar.DAY_OF_YEAR), sunrise.get(java.util.Calendar.DAY_OF_YEAR));
        }
    }

    @Test
    public void aCityAddedWhereAnAlertStandsShowsItInTheAlertList() throws Exception {
        // Adds the alert helper as a data listener and marks it initialized; both are undone in
        // finally so later tests don't see them.
        synchronized (WeatherRepository.dataListeners) {
            WeatherRepository.dataListeners.add(soldenor.SoldeNorHelper.listener);
        }
        soldenor.SoldeNorHelper.initialized = true;
        try {
            CityItem item = WeatherRepository.CityFactory.create(51.51, -0.13);
            item.name = "London";
            final WeatherData[] added = new WeatherData[1];
            WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
                public void onCancel(CityItem city) { }
                public void onFailed(CityItem city) { }
                public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
            });
            // Polls until the helper's alert data for the new city holds a value.
            for (int i = 0; i < 3000 && (added[0] == null || soldenor.SoldeNorHelper.INSTANCE.getAlertLiveData(added[0].location.id).getValue() == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The forecast and the alerts come in one update; the alert list still gets the alert.
            assertEquals(100, soldenor.SoldeNorHelper.INSTANCE.getAlertLiveData(added[0].location.id).getValue().type);
        } finally {
            soldenor.SoldeNorHelper.initialized = false;
            synchronized (WeatherRepository.dataListeners) {
                WeatherRepository.dataListeners.remove(soldenor.SoldeNorHelper.listener);
            }
        }
    }

    @Test
    public void forecastOfAFailingSourceIsTakenFromTheNextSource() throws Exception {
        // OpenWeather, the chosen source, answers every request with an error.
        OkHttpClient client = WeatherDataApi.httpClient;
        // Wraps the shared client with an interceptor. Any path starting with /openweather/ or
        // /data/2.5/, such as /data/2.5/onecall, gets a made-up 503 with an empty body and never
        // reaches the server; other paths, such as /accuweather/search, go through.
        WeatherDataApi.httpClient = client.newBuilder().addInterceptor(chain -> chain.request().url().encodedPath().matches("/(openweather|data/2\\.5)/.*")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("down").body(ResponseBody.create("", null)).build()
                : chain.proceed(chain.request())).build();
        try {
            CityItem item = WeatherRepository.CityFactory.create(43.06, 141.35);
            item.name = "Sapporo";
            final WeatherData[] added = new WeatherData[1];
            WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
                public void onCancel(CityItem city) { }
                public void onFailed(CityItem city) { }
                public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
            });
            // Polls until the city exists and its forecast update is no longer running.
            for (int i = 0; i < 3000 && (added[0] == null || added[0].forecastUpdating.get()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // AccuWeather's 72 hours are shown in its place.
            assertEquals(72, added[0].hourlyForecasts.size());
            assertFalse(added[0].dailyForecasts.isEmpty());
        } finally {
            // The static client is put back even when an assertion fails.
            WeatherDataApi.httpClient = client;
        }
    }

    @Test
    public void sourceComparisonKeepsEachSourcesForecasts() throws Exception {
        CityItem item = WeatherRepository.CityFactory.create(51.51, -0.13);
        item.name = "London";
        final WeatherData[] added = new WeatherData[1];
        // A bit mask of the update types that succeeded; the listener ORs each one in.
        final int[] succeeded = new int[1];
        WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { }
            public void onFailed(CityItem city) { }
            public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
        });
        for (int i = 0; i < 3000 && added[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The listener is added only after the city arrives, since it is attached to the city's
        // data object.
        added[0].addUpdateListener(new WeatherData.UpdateListener() {
            public void onUpdateSucceed(int type) { succeeded[0] |= type; }
            public void onUpdateFailed(int type, boolean primary) { }
        });
        // Requests the per-source comparison update.
        added[0].requestUpdate(WeatherData.UPDATE_DATASOURCE, true);
        for (int i = 0; i < 3000 && (succeeded[0] & WeatherData.UPDATE_DATASOURCE) == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WeatherData.UPDATE_DATASOURCE, succeeded[0] & WeatherData.UPDATE_DATASOURCE);
        long now = System.currentTimeMillis();
        // Each source's own hours: AccuWeather 72, WeatherBit 120, OpenWeather 96.
        int[] hours = {0, 0, 72, 120, 96};
        for (int source : new int[] {2, 3, 4}) {
            model.SourceResult result = added[0].getDatasourceData().get(source);
            assertEquals("source " + source, hours[source], result.data.first.size());
            // Each source tells the day's hours from the night's.
            assertEquals("source " + source, 12, result.data.first.subList(0, 24).stream().filter(hour -> hour.isDay).count());
            // Each day has its day half; AccuWeather's alone has a night half of its own.
            model.DailyForecast today = result.data.second.get(0);
            assertEquals("source " + source, today.description, today.dayDesc);
            assertFalse("source " + source, today.dayForecastValues.isEmpty());
            assertTrue("source " + source, today.dayForecastValues.stream().allMatch(value -> value.name != null && value.iconRes != 0));
            // True only for source 2, whose day has a night half with values.
            assertEquals("source " + source, source == 2, today.hasNight && !today.nightForecastValues.isEmpty());
            // Each hour and day holds the app's standard code (1 to 14) and its icon; a clear or partly cloudy night hour its night code.
            assertTrue("source " + source, result.data.first.stream().allMatch(hour -> hour.iconRes != 0 && hour.iconRes == choice.ChoiceState.getIconResId(hour.weatherCode)
                    && (hour.isDay || hour.weatherCode != 1 && hour.weatherCode != 3)));
            assertTrue("source " + source, today.iconRes == today.dayIconRes && today.iconRes != 0 && today.nightIconRes == choice.ChoiceState.getIconResId(today.nightWeatherCode) && today.nightIconRes != 0);
            // The source's current forecast is the hour containing now, and it is also the first
            // of its hourly list.
            assertTrue("source " + source, result.getForecast().time <= now && now < result.getForecast().time + 3600000L);
            assertEquals(result.getForecast(), result.getHourlies(5).get(0));
            assertTrue(result.getDailies(3).size() == 3 && result.getHourlies(48).size() <= 48);
        }
        // The sources tell of the same wind, each in km/h.
        double wind = Double.parseDouble(added[0].getDatasourceData().get(2).data.first.get(0).getValue(15).value);
        for (int source : new int[] {3, 4}) {
            assertEquals("source " + source, wind, Double.parseDouble(added[0].getDatasourceData().get(source).data.first.get(0).getValue(15).value), 0.5);
        }
        // Removes the city now, though stopServer would also trim it.
        WeatherRepository.cityList.remove(added[0]);
    }
}
