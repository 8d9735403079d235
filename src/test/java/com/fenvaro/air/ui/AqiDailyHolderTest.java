package com.fenvaro.air.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.repository.AirQualityRepository;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import model.CityItem;
import request.RequestBuilders;
import server.WeatherStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The daily card charts the city's forecast of PM2.5, PM10 and ozone, from today on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class AqiDailyHolderTest {

    @Test
    public void dailyCardChartsThreePollutantsFromToday() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // A one-slot array lets the anonymous listener hand the added city back; only onSucceed
        // fills it.
        final WeatherData[] added = new WeatherData[1];
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            CityItem item = WeatherRepository.CityFactory.create(40.71, -74.0);
            item.name = "New York";
            WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
                public void onCancel(CityItem city) { }
                public void onFailed(CityItem city) { }
                public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
            });
            // addCity finishes asynchronously, so this polls until the listener has fired.
            idleUntil(() -> added[0] != null);
            int id = added[0].id;
            // Fills the shared airQuality map for the new id straight from readFromCacheOrHttp,
            // cast to AirQualityData, before the card is asked for that id.
            AirQualityRepository.instance.airQuality.put(id, (app.data.AirQualityData) AirQualityRepository.instance.waqi.readFromCacheOrHttp(added[0].locationInfo));

            AqiDailyHolder card = new AqiDailyHolder(RuntimeEnvironment.getApplication(), null);
            card.setCityId(id);
            // The chart cache is built after setCityId returns, so the test polls for it.
            idleUntil(() -> card.chartCache != null);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals(3, card.chartCache.size());
            // The days before today are left out, but for the last one before today's midnight.
            int days = card.chartCache.get(0).items.size();
            assertTrue(days == 6 || days == 7);
            // The subtitle names what the bars show, and a tap switches to the average curve.
            assertEquals("MAX & MIN", card.subtitleText.getText().toString());
            card.subtitleText.performClick();
            assertEquals("AVG", card.subtitleText.getText().toString());
        } finally {
            server.stop();
            // Runs even when an assertion fails, so the city does not stay in the static list for
            // later tests.
            WeatherRepository.cityList.remove(added[0]);
        }
    }

    /**
     * Polls the condition up to 3000 times with 10 ms sleeps, about 30 s, idling the main looper
     * between tries, then fails if it is still false.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
