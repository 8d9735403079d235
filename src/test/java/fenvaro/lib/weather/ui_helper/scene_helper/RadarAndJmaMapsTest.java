package fenvaro.lib.weather.ui_helper.scene_helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.globals.AppGlobals;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapCard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import model.LocationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadarAndJmaMapsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ClickGuard.prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
    }

    static WeatherData tokyo(int id) {
        LocationInfo location = new LocationInfo();
        location.id = id;
        location.latitude = 35.68951;
        location.longitude = 139.69170;
        return new WeatherData(location);
    }

    @Test
    public void jmaMapTypePickedInPanelIsSavedAndLoadedAtTheCity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout card = new FrameLayout(activity);
        activity.setContentView(card);
        WeatherData city = tokyo(1);
        WeatherRepository.cityList.add(city);
        AppGlobals.jmaMap.attach(card);
        AppGlobals.jmaMap.bind(card, 1);
        WeatherRepository.cityList.remove(city);
        _JmaMapWebView view = card.findViewById(fenvaro.lib.weather.ui_helper.R.id.jma_map_web_view);
        assertTrue(view.getCurrentUrl().endsWith("#4/35.6895/139.6917/&elem=root&typhoon=all&contents=typhoon"));

        view.binding.baseJmaWebBtnType.performClick();
        assertEquals(View.VISIBLE, view.binding.baseJmaWebDivSettings.getVisibility());
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        view.binding.baseJmaWebBtnTypeVolcano.getRoot().performClick();

        assertEquals("loadVolcanoData", ClickGuard.prefs.getString("_JmaMapWebView_layer", null));
        assertTrue(view.getCurrentUrl().endsWith("&contents=volcano"));
        assertEquals(View.VISIBLE, view.binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvBg.getVisibility());
        assertEquals(View.GONE, view.binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvBg.getVisibility());
        assertEquals(View.GONE, view.binding.baseJmaWebDivSettings.getVisibility());
    }

    @Test
    public void jmaMapGoesFullscreenOverTheScreenAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(activity);
        activity.setContentView(card);
        _JmaMapWebView view = new _JmaMapWebView(activity, null);
        card.addView(view);

        view.binding.baseJmaWebBtnFullscreen.performClick();
        assertTrue(view.isFullscreen());
        assertSame(activity.findViewById(android.R.id.content), view.getParent());

        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        view.binding.baseJmaWebBtnFullscreen.performClick();
        assertSame(card, view.getParent());
        assertTrue(!view.isFullscreen() && view.webView != null);
    }

    @Test
    public void windyLayerNotYetReportedByThePageIsSavedAndReloaded() {
        _WindyRadarMapWebView view = new _WindyRadarMapWebView(app, null);
        view.setWeatherData(tokyo(2));
        assertEquals("https://www.windy.com/menu?wind,35.68951,139.69170,11", view.getCurrentUrl());

        view.setLayer(2);

        assertEquals("rain", ClickGuard.prefs.getString("_WindyMap_layer", null));
        assertEquals("https://www.windy.com/menu?rain,35.68951,139.69170,11", view.getCurrentUrl());
        assertEquals(2, _WindyRadarMapWebView.currentLayerIdOf(view));
    }

    @Test
    public void goWeatherLayerTappedIsHighlightedOnTheTypeButton() {
        _GoWeatherMapView view = new _GoWeatherMapView(app, null);
        view.webView = new _GoWeatherMapView.RadarWebView(app);

        view.binding.baseRadarMapBtnTypeWind.getRoot().performClick();

        assertEquals("wind-layout", view.currentLayer);
        assertEquals(View.VISIBLE, view.binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvBg.getVisibility());
        assertEquals(View.GONE, view.binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.getVisibility());
    }

    @Test
    public void radarCardShowsTheBoundCityAndSwitchesLayerFromItsButtons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        WeatherData city = tokyo(42);
        WeatherRepository.cityList.add(city);
        try {
            AppGlobals.viewUtils.attach(layout, activity.getLifecycle());
            AppGlobals.radarModule.bind(layout, 42);
            MsnRadarMapCard card = (MsnRadarMapCard) AppGlobals.radarModule.scenes.get(layout);
            _WindyRadarMapWebView map = card.binding.baseViewRadarMapMapView;
            assertEquals("https://www.windy.com/menu?wind,35.68951,139.69170,11", map.getCurrentUrl());

            card.binding.baseRadarMapBtnTemp.performClick();
            assertEquals("https://www.windy.com/menu?temp,35.68951,139.69170,11", map.getCurrentUrl());
        } finally {
            WeatherRepository.cityList.remove(city);
        }
    }
}
