/*
 * Robolectric tests, run under DataTestApp, of the screens built around a map or web page: air
 * quality, the three radar screens, the map city select and Mars now. @Before adds Lyon with id 41
 * and fixed coordinates and makes it the current city. The radar tests find each map through
 * SceneModule.sceneOf on the screen's layout and read the URL its WebView last loaded. The air
 * quality test adds Tokyo with id 42 and a WeatherStandInServer. close() removes both cities and
 * their air quality entries, nulls PrefsUtil.prefs and clears the current city.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.aqi.ui.AqiFragment;
import app.aqi.ui.AqiMainFragment;
import app.aqi.ui.CityListFragment;
import app.data.AirQualityData;
import app.radar3.RadarMapHelper;
import app.repository.AirQualityRepository;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util.ClickGuard;
import app.util2.AppConfig;
import app.util3.AqiHelper;
import app.util3.PrefsUtil;

import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;

import citymap.CityLocationFragment;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.WindyRadarMapCard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import model.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import request.RequestBuilders;
import scene.SceneModule;
import server.WeatherStandInServer;

/** The screens around a map or a web map: AQI, the three radar screens, the map city select and Mars now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class MapScreensTest {
    private ActivityController<?> controller;
    private WeatherData city;
    /**
     * Set only by the air quality switch test; remove(null) in close() covers the other tests.
     */
    private WeatherData second;
    /**
     * Started only by the air quality test.
     */
    private WeatherStandInServer server;

    @Before
    public void addCity() {
        LocationInfo info = new LocationInfo();
        info.setId(41);
        info.name = info.cityName = "Lyon";
        info.latitude = 45.764;
        info.longitude = 4.8357;
        city = new WeatherData(info);
        WeatherRepository.cityList.add(city);
        // Made current here, so every screen built by start() opens on Lyon.
        AppConfig.liveData.setValue(city);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        WeatherRepository.cityList.remove(city);
        WeatherRepository.cityList.remove(second);
        // Air quality entries for both ids are dropped, so no test sees the data of a previous
        // one.
        AirQualityRepository.instance.airQuality.remove(41);
        AirQualityRepository.instance.airQuality.remove(42);
        PrefsUtil.prefs = null;
        AppConfig.liveData.setValue(null);
        AppConfig.refresh();
    }

    private <A> A start(Class<A> screen) {
        // Unlike the other test classes' helper, this start() leaves the current city to @Before
        // and idles without a time advance.
        controller = Robolectric.buildActivity((Class) screen).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.cast(controller.get());
    }

    /** The radar of the default type (GO Radar) is loaded at the city, whatever layer is saved. */
    private static void assertRadarOfTheCity(ViewGroup layout) {
        // For the default radar type, sceneOf returns a RadarMapHelper, whose map view holds the
        // WebView.
        _GoWeatherMapView map = ((RadarMapHelper) SceneModule.sceneOf(layout)).binding.baseViewRadarMapMapView;
        String url = shadowOf(map.webView).getLastLoadedUrl();
        // Coordinates appear with five decimals: 45.764 becomes 45.76400 and 4.8357 becomes
        // 4.83570.
        assertTrue(url, url.startsWith("https://goweatherradar.com/radar-map?lat=45.76400&lng=4.83570&"));
    }

    @Test
    public void aqiShowsTheCitysAirQualityFromTheFeed() throws Exception {
        // The server's baseUrl is saved as the server URL, so the air quality requests of both
        // cities go to it.
        server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        LocationInfo tokyo = new LocationInfo();
        tokyo.setId(42);
        tokyo.name = tokyo.cityName = "Tokyo";
        tokyo.latitude = 35.68;
        tokyo.longitude = 139.76;
        second = new WeatherData(tokyo);
        WeatherRepository.cityList.add(second);

        ActivityWeatherAqi aqi = start(ActivityWeatherAqi.class);
        AqiFragment fragment = (AqiFragment) aqi.getSupportFragmentManager().findFragmentById(2131297044);
        assertEquals("Lyon", fragment.cityName.getText().toString());
        AqiMainFragment main = (AqiMainFragment) fragment.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
        // Waits up to 500 rounds of 10 ms while refreshLayout reports refreshing. It does not fail
        // on timeout; the text checks below do.
        for (int i = 0; i < 500 && main.refreshLayout.isRefreshing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        AirQualityData air = AirQualityRepository.instance.getAirQualityData(41);
        // The description must be the level string AqiHelper maps the aqi value to, truncated to
        // int.
        assertEquals(aqi.getString(AqiHelper.getAqiLevelRes((int) air.aqi)), main.arcHolder.descText.getText().toString());
        assertEquals("Air quality · " + air.displayName, main.arcHolder.titleText.getText().toString());
        // The page binds no second arc and no pollutant list of its own: they stay hidden.
        assertEquals(View.GONE, main.getView().findViewById(com.fenvaro.weather.R.id.holder_aqi_arc_desc).getVisibility());
        assertEquals(View.GONE, main.getView().findViewById(com.fenvaro.weather.R.id.aqi_detail_holder).getVisibility());

        // Switching city: the list shows under its title, and the picked city's air quality replaces Lyon's.
        fragment.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch button swaps the page for the city list, and the header then reads "Cities".
        assertEquals("Cities", fragment.cityName.getText().toString());
        // The back arrow returns from the list to the page, then the list opens again.
        fragment.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the list returns to Lyon's page without finishing the screen.
        assertFalse(aqi.isFinishing());
        assertEquals("Lyon", fragment.cityName.getText().toString());
        fragment.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list fragment now occupies aqi_main_container in the child fragment manager.
        CityListFragment list = (CityListFragment) fragment.getChildFragmentManager().findFragmentById(com.fenvaro.weather.R.id.aqi_main_container);
        // A row is created and bound by hand at Tokyo's index in items, so the tap does not depend
        // on the list laying out rows.
        RecyclerView.ViewHolder row = list.adapter.onCreateViewHolder(list.cityRecycler, 0);
        list.adapter.onBindViewHolder(row, list.adapter.items.indexOf(tokyo));
        row.itemView.performClick();
        for (int i = 0; i < 500 && main.refreshLayout.isRefreshing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tokyo", fragment.cityName.getText().toString());
        // Tokyo's data is read by id 42, and both the title and the level must now come from it.
        air = AirQualityRepository.instance.getAirQualityData(42);
        assertEquals("Air quality · " + air.displayName, main.arcHolder.titleText.getText().toString());
        assertEquals(aqi.getString(AqiHelper.getAqiLevelRes((int) air.aqi)), main.arcHolder.descText.getText().toString());
    }

    /** With one city there is no switch button, and the ad that loaded shows in its place. */
    @Test
    public void aqiOfTheOnlyCityShowsItsAd() {
        // No second city is added here, so Lyon is the only city in the list.
        ActivityWeatherAqi aqi = start(ActivityWeatherAqi.class);
        AqiFragment fragment = (AqiFragment) aqi.getSupportFragmentManager().findFragmentById(2131297044);
        assertEquals(View.GONE, fragment.switchButton.getVisibility());
        assertEquals(View.VISIBLE, fragment.adContainer.getVisibility());
    }

    @Test
    public void radarLoadsTheMapOfTheCity() {
        ActivityWeatherRadarBase radar = start(ActivityWeatherRadarBase.class);
        assertRadarOfTheCity(((ActivityWeatherRadarBaseBinding) radar.viewBinding).radarLayout);
    }

    @Test
    public void windyRadarLoadsTheMapOfTheCity() {
        ActivityWeatherWindyRadarBase radar = start(ActivityWeatherWindyRadarBase.class);
        ViewGroup layout = ((ActivityWeatherRadarBaseBinding) radar.viewBinding).radarLayout;
        _WindyRadarMapWebView map = ((WindyRadarMapCard) SceneModule.sceneOf(layout)).mapView;
        String url = shadowOf(map.webView).getLastLoadedUrl();
        // The Windy URL must end with the latitude and longitude to five decimals, then 11.
        assertTrue(url, url.startsWith("https://www.windy.com/menu?") && url.endsWith(",45.76400,4.83570,11"));
    }

    /** Closed while its map fills the screen, the screen lets the map's web page go. */
    @Test
    public void windyRadarClosedInFullscreenReleasesItsPage() {
        ActivityWeatherWindyRadarBase radar = start(ActivityWeatherWindyRadarBase.class);
        _WindyRadarMapWebView map = ((WindyRadarMapCard) SceneModule.sceneOf(((ActivityWeatherRadarBaseBinding) radar.viewBinding).radarLayout)).mapView;
        // ClickGuard is reset so the fullscreen tap passes its interval check.
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        map.binding.baseRadarMapBtnFullscreen.performClick();
        assertTrue(map.isFullscreen());
        // The WebView is kept before teardown, because destroy() is checked on it afterwards.
        WebView page = map.webView;

        // The screen is destroyed here and controller is set to null, so close() does not tear it
        // down again.
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void msnRadarLoadsTheMapOfTheCityAndClosesWhenLeft() {
        ActivityMsnRadarBase radar = start(ActivityMsnRadarBase.class);
        assertRadarOfTheCity(((ActivityMsnRadarBinding) radar.viewBinding).radarRoot);

        // Pausing alone must finish this screen, so it closes as soon as it leaves the foreground.
        controller.pause();
        assertTrue(radar.isFinishing());
        controller.stop().destroy();
        controller = null;
    }

    @Test
    public void mapCitySelectAsksForLocationAndHidesTheButtonOnceGranted() {
        SelectCityFromGoogleMapActivity select = start(SelectCityFromGoogleMapActivity.class);
        CityLocationFragment fragment = (CityLocationFragment) select.getSupportFragmentManager()
                .findFragmentById(com.fenvaro.weather.base.R.id.com_select_city_location_container);
        assertEquals(View.VISIBLE, fragment.binding.ivLocationCurrentPosition.getVisibility());

        // The tap must request fine location as the first permission. The result is then fed
        // straight to onRequestPermissionsResult, with the first entry granted and a second
        // denied, and the button must hide.
        fragment.binding.ivLocationCurrentPosition.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(select).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        select.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, fragment.binding.ivLocationCurrentPosition.getVisibility());
    }

    @Test
    public void marsNowLoadsItsPageAndBackClosesTheDailyListFirst() {
        ActivityMarsNow mars = start(ActivityMarsNow.class);
        ActivityMarsNowBinding binding = (ActivityMarsNowBinding) mars.viewBinding;
        // marsView is the screen's WebView, and only the start of its URL is checked.
        assertTrue(shadowOf(mars.marsView).getLastLoadedUrl().startsWith("https://eyes.nasa.gov/"));
        // the daily list waits for its button
        assertEquals(View.GONE, binding.rvMarsDaily.getVisibility());

        binding.btnDaily.performClick();
        assertEquals(View.VISIBLE, binding.rvMarsDaily.getVisibility());
        // The first back closes the daily list and keeps the screen, and only a second back
        // finishes it.
        binding.btnBack.performClick();
        assertEquals(View.GONE, binding.rvMarsDaily.getVisibility());
        assertFalse(mars.isFinishing());
        binding.btnBack.performClick();
        assertTrue(mars.isFinishing());
    }
}
