package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;
import model.CityItem;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;
import soldenor.SoldeNorHelper;
import soldenor.data.model.ConstraintsItem;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class AirQualityRepositoryTest {

    /** Locates at the place, as the locating run hands a fix on, and returns the located city. */
    static WeatherData locate(double latitude, double longitude) throws Exception {
        WeatherData[] located = new WeatherData[1];
        // Only onSucceed records the result, so a cancel or failure leaves await to time out and
        // fail.
        WeatherRepository.addCity(WeatherRepository.CityFactory.create(latitude, longitude), null, false, true, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { }
            public void onFailed(CityItem city) { }
            public void onSucceed(CityItem city, WeatherData data) { located[0] = data; }
        });
        await(() -> located[0] != null);
        return located[0];
    }

    static void await(BooleanSupplier done) throws Exception {
        // 3000 rounds of 10 ms give about 30 seconds before the final assertion reports a timeout.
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
            // This call starts the fetch for the id; getAirQualityData returns non-null only once
            // the reading has landed.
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
            // The forecast, life-index and alert flags must all drop, so background work from the
            // move cannot write into state the finally block resets.
            await(() -> !moved.forecastUpdating.get() && !moved.lifeIndexUpdating.get() && !moved.alertsUpdating.get());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            if (city != null) {
                aqi.airQuality.remove(city.id);
                WeatherRepository.cityList.remove(city);
            }
        }
    }

    @Test
    public void anArrivingAirQualityReachesTheAlertListAndTheShareScreenOpenedBefore() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        LocationInfo place = new LocationInfo();
        // Id 41 serves as the stored current-city id, the air-quality key and the alert state key
        // alike.
        place.setId(41);
        place.name = place.cityName = "Paris";
        place.latitude = 48.85;
        place.longitude = 2.35;
        WeatherData city = new WeatherData(place);
        WeatherRepository.cityList.add(city);
        AirQualityRepository aqi = AirQualityRepository.instance;
        ActivityController<ActivityWeatherShare> controller = null;
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 41);
            // as the application registers the alert helper
            WeatherRepository.dataListeners.add(SoldeNorHelper.listener);
            SoldeNorHelper.initialized = true;
            // The city is published before the share screen is built, so the later reading must
            // reach an activity already on screen.
            AppConfig.liveData.setValue(city);
            controller = Robolectric.buildActivity(ActivityWeatherShare.class).setup();
            TextView aqiText = ((ActivityWeatherShareBinding) controller.get().viewBinding).tvAqiText;
            aqi.onRefreshingData(41);
            // Waits for both the reading and a non-empty alert list, since the alert entry can
            // arrive after the reading is stored.
            await(() -> aqi.getAirQualityData(41) != null && !SoldeNorHelper.INSTANCE.getAlertState(city).getItems(41).isEmpty());
            // The screen shows the index cast to int, so a value such as 57.8 appears as 57.
            String index = String.valueOf((int) aqi.getAirQualityData(41).aqi);
            assertEquals(index, aqiText.getText().toString());
            // the alert list's air-quality entry
            ConstraintsItem entry = SoldeNorHelper.INSTANCE.getAlertState(city).getItems(41).get(0);
            assertEquals(102, entry.type);
        } finally {
            SoldeNorHelper.initialized = false;
            WeatherRepository.dataListeners.remove(SoldeNorHelper.listener);
            SoldeNorHelper.INSTANCE.getAlertStates().remove(41);
            if (controller != null) {
                // Takes the share activity through the rest of its lifecycle before the shared
                // state it reads is cleared.
                controller.pause().stop().destroy();
            }
            server.stop();
            aqi.airQuality.remove(41);
            WeatherRepository.cityList.remove(city);
            AppConfig.liveData.setValue(null);
            AppConfig.refresh();
        }
    }
}
