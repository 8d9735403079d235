package com.fenvaro.weather.base.ui.jp_cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.radar.dialog.LoadingDialog;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.ui.activity.ActivityLocationSearch;

import model.CityItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import request.RequestBuilders;
import server.WeatherStandInServer;

/** In Japan the city search offers the shipped cities by region and prefecture; a pick adds the city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class JpCityPanelTest {
    private WeatherStandInServer server;
    private ActivityController<ActivityLocationSearch> controller;
    private ActivityLocationSearch search;
    /**
     * Captured when JUnit builds the test instance, before the test switches to Japan, so close
     * can restore the locale for later tests in the same JVM.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * This method dereferences controller, server and search without checks, so every test in this
     * class must set all three.
     */
    @After
    public void close() {
        Locale.setDefault(locale);
        controller.pause().stop().destroy();
        server.stop();
        // cityList is static and outlives the test, so without this the added Kobe entry would be
        // seen by other tests.
        WeatherRepository.cityList.remove(search.pendingUpdate);
        LoadingDialog.dismissCurrent();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep each, so it waits roughly 5 seconds. Each round
     * also drains the main looper, because work posted to the main thread only runs here when the
     * looper is idled. The final assert turns a timeout into a test failure.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cityPickedByRegionAndPrefectureIsAdded() throws Exception {
        server = new WeatherStandInServer(0);
        server.start();
        // commit writes synchronously, so the URL is stored before the activity is built.
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        Locale.setDefault(Locale.JAPAN);
        controller = Robolectric.buildActivity(ActivityLocationSearch.class).setup();
        search = controller.get();
        ActivityCitiesSearchBaseBinding binding = (ActivityCitiesSearchBaseBinding) search.viewBinding;
        JpCityListSelectView panel = binding.jpCitySelectView;
        // The panel's root city is loaded asynchronously, so the test polls until it exists.
        idleUntil(() -> panel.rootCity != null);
        assertEquals(search.getString(com.fenvaro.weather.R.string.jp_cities_button), binding.jpCitiesButton.getText().toString());
        binding.jpCitiesButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, binding.searchRecycler.getVisibility());

        // The shipped city list gives every region, in order, and each prefecture's cities.
        assertEquals(8, panel.cityAdapter.getItemCount());
        assertEquals("Hokkaido", panel.cityAdapter.getItem(0).label);
        assertEquals("Kinki", panel.cityAdapter.getItem(4).label);
        // Index 4 in the eight-region list is Kinki. Clicking it replaces the list with Kinki's
        // seven prefectures, in which Hyogo is also at index 4.
        panel.cityAdapter.listener.onItemClick(4);
        assertEquals(7, panel.cityAdapter.getItemCount());
        assertEquals("Hyogo", panel.cityAdapter.getItem(4).label);
        panel.cityAdapter.listener.onItemClick(4);
        // At the city level, row 0 is the bracketed prefecture header, which is why Kobe sits at
        // index 1.
        assertEquals("[Hyogo]", panel.cityAdapter.getItem(0).label);
        CityItem kobe = panel.cityAdapter.getItem(1).city;
        assertEquals("Kobe", kobe.name);
        panel.cityAdapter.listener.onItemClick(1);

        // Once the city's weather came, the screen reports the new city.
        idleUntil(() -> shadowOf(search).getResultCode() == ActivityLocationSearch.IS_ADD_NEW_LOCATION);
        assertEquals("Kobe", search.pendingUpdate.locationInfo.name);
        assertEquals("Asia/Tokyo", search.pendingUpdate.locationInfo.timeZone.getID());
        assertTrue(WeatherRepository.cityList.contains(search.pendingUpdate));
        // The panel stays at level 2, the depth reached by the two clicks above.
        assertEquals(2, panel.level);

        // On a device the screen may hear of the city before the update that adding it asked for
        // has started: it asks for no second update, so it steps back once and only once.
        WeatherData added = search.pendingUpdate;
        // The update started by adding the city must finish first, so that the forecast update
        // requested below is a new one.
        idleUntil(() -> !added.forecastUpdating.get());
        added.setFlag(WeatherData.UPDATE_FORECAST, true);
        added.requestUpdate(WeatherData.UPDATE_FORECAST, true);
        // A second success report for the same city arrives while that update runs. The panel
        // drops from level 2 to 1.
        search.onSucceed(kobe, added);
        assertEquals(1, panel.level);
        idleUntil(() -> !added.forecastUpdating.get());
        // Once the update ends, the panel has not stepped back again and is still shown.
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
