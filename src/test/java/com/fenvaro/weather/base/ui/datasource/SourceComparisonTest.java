package com.fenvaro.weather.base.ui.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.datasource.DataSourceSimpleDetailFragment;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import model.CityItem;
import request.RequestBuilders;
import server.WeatherStandInServer;

import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The source comparison screen fills one card a source from the stand-in server, and saves the picked one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class SourceComparisonTest {

    @Test
    public void eachSourcesCardShowsItsCurrentForecastAndThePickIsSaved() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // A one-slot array lets the anonymous listener hand the added city back; only onSucceed
        // fills it.
        final WeatherData[] added = new WeatherData[1];
        // Saved so the finally block can put back whatever current data was set before.
        WeatherData current = AppConfig.data.getValue();
        // Stays null if setup throws, so the finally block tears down only an activity that was
        // built.
        ActivityController<ActivityDatasourceSwitch> controller = null;
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            CityItem item = WeatherRepository.CityFactory.create(48.85, 2.35);
            item.name = "Paris";
            WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
                public void onCancel(CityItem city) { }
                public void onFailed(CityItem city) { }
                public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
            });
            idleUntil(() -> added[0] != null);
            // The switch screen is opened after this, once the new city is the current data.
            AppConfig.data.setValue(added[0]);

            controller = Robolectric.buildActivity(ActivityDatasourceSwitch.class).setup();
            ActivityDatasourceSwitch activity = controller.get();
            // The size is 3 while get(4) is used below, so entries are looked up by source key
            // rather than by position.
            idleUntil(() -> activity.weatherData != null && activity.weatherData.getDatasourceData().size() == 3);
            DataSourceSimpleDetailFragment summary = (DataSourceSimpleDetailFragment) activity.fragments.get(0);
            assertNotNull(summary.binding);
            // Built with WeatherFormat.formatTemperature, so the check does not fix the units or
            // rounding.
            String expected = app.util2.WeatherFormat.formatTemperature(added[0].getDatasourceData().get(4).getForecast().temperature);
            assertEquals(expected, summary.binding.owTempTv.getText().toString());
            // All three failure flags must be false, meaning every source answered.
            assertTrue(!activity.isFailedWWO && !activity.isFailedWB && !activity.isFailedOW);

            assertEquals("Feels like", summary.binding.owFeellikeTitle.getText().toString());
            assertEquals("Save", activity.viewBinding.btnConfirm.getText().toString());
            // Picking WeatherBit's card and confirming makes it the app's source.
            summary.binding.wbLayout.performClick();
            activity.viewBinding.btnConfirm.performClick();
            // The value getDataSource returns after the WeatherBit card is picked and confirmed.
            assertEquals(3, WeatherRepository.getDataSource());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
            if (controller != null) {
                // Moves the activity through pause, stop and destroy so it is torn down before the
                // next test.
                controller.pause().stop().destroy();
            }
            WeatherRepository.cityList.remove(added[0]);
            AppConfig.data.setValue(current);
        }
    }

    /**
     * Polls up to 3000 times with 10 ms sleeps, about 30 s, idling the main looper between tries.
     * It idles once more after the loop so that work posted by the last try runs before the final
     * assertion.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
