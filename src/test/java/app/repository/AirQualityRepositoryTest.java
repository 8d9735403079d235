package app.repository;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import model.CityItem;
import request.RequestBuilders;
import server.WeatherStandInServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class AirQualityRepositoryTest {

    /** Locates at the place, as the locating run hands a fix on, and returns the located city. */
    static WeatherData locate(double latitude, double longitude) throws Exception {
        WeatherData[] located = new WeatherData[1];
        WeatherRepository.addCity(WeatherRepository.CityFactory.create(latitude, longitude), null, false, true, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { }
            public void onFailed(CityItem city) { }
            public void onSucceed(CityItem city, WeatherData data) { located[0] = data; }
        });
        await(() -> located[0] != null);
        return located[0];
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLocatedCityThatMovesGetsTheAirQualityOfItsNewPlace() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        WeatherData city = null;
        AirQualityRepository aqi = AirQualityRepository.instance;
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            city = locate(48.85, 2.35);
            int id = city.id;
            aqi.onRefreshingData(id);
            await(() -> aqi.getAirQualityData(id) != null);
            String formerStation = aqi.getAirQualityData(id).displayName;

            // Locating again far away moves the located city: same entry, new place, and no AQI of the former one.
            assertSame(city, locate(35.68, 139.76));
            assertNull(aqi.getAirQualityData(id));
            // as the AQI card then asks for it
            aqi.onRefreshingData(id);
            await(() -> aqi.getAirQualityData(id) != null);
            assertNotEquals(formerStation, aqi.getAirQualityData(id).displayName);
            // the move's update ends here, not in a later test
            WeatherData moved = city;
            await(() -> !moved.aFlag.get() && !moved.vFlag.get() && !moved.wFlag.get());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            if (city != null) {
                aqi.airQuality.remove(city.id);
                WeatherRepository.cityList.remove(city);
            }
        }
    }
}
