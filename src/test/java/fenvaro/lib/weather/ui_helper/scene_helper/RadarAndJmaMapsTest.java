/*
 * Drives the map cards and the radar page under Robolectric. Each test binds a Tokyo city through
 * the app's modules or builds a view directly, taps its buttons, and checks the URL loaded, the
 * layer saved in ClickGuard.prefs and which views show. ClickGuard is static state shared by every
 * test: setUp points its prefs at the default preferences and moves lastClickTime back, and later
 * taps in a test reset it again. Tests that change radar_type call AppConfig.refresh at the end.
 */
package fenvaro.lib.weather.ui_helper.scene_helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.globals.AppGlobals;
import app.radar2.ProviderPickerDialog;
import app.radar2.RadarPageHelper;
import app.radar3.RadarMapHelper;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util.ClickGuard;
import app.util2.AppConfig;
import app.util2.AppExecutors;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapCard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import model.LocationInfo;

import scene.SceneModule;

import widget.AlertViewHolder;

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
        // The asserts read saved layers from ClickGuard.prefs, so pointing it at the default
        // preferences lets them see what the views wrote.
        ClickGuard.prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // With the last tap a full MIN_INTERVAL in the past, the next performClick is not taken
        // for a double tap; the tests repeat this before each later tap.
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
    }

    /**
     * Tokyo with the given id. bind looks cities up by id in WeatherRepository.cityList, and these
     * coordinates show up in the URLs checked below.
     */
    static WeatherData tokyo(int id) {
        LocationInfo location = new LocationInfo();
        location.id = id;
        location.cityName = "Tokyo";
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
        // The city sits in the static list only around attach and bind, which read it then;
        // removing it right after leaves the list as other tests expect it.
        WeatherRepository.cityList.add(city);
        AppGlobals.jmaMap.attach(card);
        AppGlobals.jmaMap.bind(card, 1);
        WeatherRepository.cityList.remove(city);
        _JmaMapWebView view = card.findViewById(fenvaro.lib.weather.ui_helper.R.id.jma_map_web_view);
        // Latitude 35.68951 and longitude 139.69170 appear rounded to four places, 35.6895 and
        // 139.6917, at zoom 4, with typhoons as the first contents.
        assertTrue(view.getCurrentUrl().endsWith("#4/35.6895/139.6917/&elem=root&typhoon=all&contents=typhoon"));

        view.binding.baseJmaWebBtnType.performClick();
        assertEquals(View.VISIBLE, view.binding.baseJmaWebDivSettings.getVisibility());
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        view.binding.baseJmaWebBtnTypeVolcano.getRoot().performClick();

        // The volcano choice saves its layer name, reloads with volcano contents, moves the
        // highlight from typhoon to volcano and closes the panel.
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

        // Fullscreen moves the map view out of the card into the activity's content root.
        view.binding.baseJmaWebBtnFullscreen.performClick();
        assertTrue(view.isFullscreen());
        assertSame(activity.findViewById(android.R.id.content), view.getParent());

        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        view.binding.baseJmaWebBtnFullscreen.performClick();
        assertSame(card, view.getParent());
        // Returning puts the view back in its card with a web view still set.
        assertTrue(!view.isFullscreen() && view.webView != null);
    }

    @Test
    public void windyLayerNotYetReportedByThePageIsSavedAndReloaded() {
        _WindyRadarMapWebView view = new _WindyRadarMapWebView(app, null);
        view.setWeatherData(tokyo(2));
        // With no saved layer, the URL starts on wind at zoom 11 with the full five-decimal
        // coordinates.
        assertEquals("https://www.windy.com/menu?wind,35.68951,139.69170,11", view.getCurrentUrl());

        // Choosing layer 2 before the page has reported any layers still saves its name and
        // reloads the URL with rain in place of wind.
        view.setLayer(2);

        assertEquals("rain", ClickGuard.prefs.getString("_WindyMap_layer", null));
        assertEquals("https://www.windy.com/menu?rain,35.68951,139.69170,11", view.getCurrentUrl());
        assertEquals(2, _WindyRadarMapWebView.currentLayerIdOf(view));
    }

    @Test
    public void goWeatherLayerTappedIsHighlightedOnTheTypeButton() {
        _GoWeatherMapView view = new _GoWeatherMapView(app, null);
        // The view gets its web view by hand here, so the layer tap has one to load into.
        view.webView = new _GoWeatherMapView.RadarWebView(app);

        // The wind choice is a layer button's root view; tapping it sets the current layer and
        // moves the highlight off temp.
        view.binding.baseRadarMapBtnTypeWind.getRoot().performClick();

        assertEquals("wind-layout", view.currentLayer);
        assertEquals(View.VISIBLE, view.binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvBg.getVisibility());
        assertEquals(View.GONE, view.binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.getVisibility());
    }

    @Test
    public void goWeatherTypeButtonOpensTheLayerPickerAndCloseHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        _GoWeatherMapView view = new _GoWeatherMapView(activity, null);
        // The view must be in a window for isShown to report true.
        activity.setContentView(view);
        view.loadingState = 3;
        // With loadingState 3, the button update leaves the layer choices hidden until the type
        // button is tapped.
        view.updateButtonVisibility();
        assertFalse(view.binding.baseRadarMapBtnTypeWind.getRoot().isShown());

        assertTrue(view.binding.baseRadarMapBtnType.getDrawable() != null && view.binding.baseRadarMapBtnZoomIn.getDrawable() != null);
        view.binding.baseRadarMapBtnType.performClick();
        assertTrue(view.binding.baseRadarMapBtnTypeWind.getRoot().isShown());
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        view.binding.baseRadarMapBtnCloseSettings.performClick();
        assertFalse(view.binding.baseRadarMapBtnTypeWind.getRoot().isShown());
    }

    @Test
    public void radarTypeSettingPicksTheRadarOfTheLayoutAndItsButtonsSwitchTheLayer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        WeatherData city = tokyo(42);
        WeatherRepository.cityList.add(city);
        try {
            // attach ties the layout to the activity lifecycle; bind then builds the scene for
            // city 42 from the radar_type setting, which starts at the GoWeather map.
            AppGlobals.viewUtils.attach(layout, activity.getLifecycle());
            AppGlobals.radarModule.bind(layout, 42);
            // SceneModule.sceneOf returns the scene bound to the layout, here a RadarMapHelper
            // holding the GoWeather map.
            _GoWeatherMapView goWeather = ((RadarMapHelper) SceneModule.sceneOf(layout)).binding.baseViewRadarMapMapView;
            assertEquals("https://goweatherradar.com/radar-map?lat=35.68951&lng=139.69170&zoom=11&overlay=temp",
                    shadowOf(goWeather.webView).getLastLoadedUrl());

            // The settings save another type; the main screen binds its layout again.
            AppUtils.saveIntPref(app, "radar_type", 1);
            // Binding again after the setting changes swaps the scene: it is now an
            // MsnRadarMapCard, and the layout still has one child, so the old map is replaced
            // rather than stacked.
            AppGlobals.radarModule.bind(layout, 42);
            MsnRadarMapCard card = (MsnRadarMapCard) SceneModule.sceneOf(layout);
            assertEquals(1, layout.getChildCount());
            _MsnRadarMapWebView map = card.binding.baseViewRadarMapMapView;
            // The map opens on wind for Tokyo; the assert message prints the URL if it differs.
            assertTrue(map.getCurrentUrl(), map.getCurrentUrl().startsWith("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc="));

            // The temp button loads the temperature map directly, with no layer list from the page
            // needed.
            card.binding.baseRadarMapBtnTemp.performClick();
            assertTrue(map.getCurrentUrl().startsWith("https://www.msn.com/en-us/weather/maps/temperature/"));
            ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
            // submitLayers feeds in a layer as the page reports it, index 4 with key
            // precipitation; the rain button then clicks that index in the page by script and
            // saves the key.
            map.submitLayers(4, "Rain", "precipitation", "url(\"https://img/rain.png\")", false);
            card.binding.baseRadarMapBtnRain.performClick();
            assertTrue(shadowOf(map.webView).getLastLoadedUrl().contains("layerItems[4].click()"));
            assertEquals("precipitation", ClickGuard.prefs.getString("_MsnRadarMapWebView_layer", null));
        } finally {
            WeatherRepository.cityList.remove(city);
            // refresh rereads the settings, so the radar_type saved here does not carry into later
            // tests through cached config.
            AppConfig.refresh();
        }
    }

    @Test
    public void msnRadarThatFailsToLoadSaysSo() {
        _MsnRadarMapWebView map = new _MsnRadarMapWebView(app, null);
        map.setWeatherData(tokyo(44));
        assertEquals(View.GONE, map.binding.baseRadarMapTvFailed.getVisibility());

        // A main-frame GET for the map's own URL, the form the web view reports when the page
        // itself cannot load.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(map.getCurrentUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        android.webkit.WebResourceError error = new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        };
        // The client is built for this map and called with no WebView; it shows the failure on the
        // map it was given.
        new app.radar3.RadarWebViewClient(map).onReceivedError(null, request, error);
        assertEquals(View.VISIBLE, map.binding.baseRadarMapTvFailed.getVisibility());
        assertEquals(app.getString(fenvaro.lib.weather.ui_helper.R.string.network_error), map.binding.baseRadarMapTvFailed.getText().toString());
    }

    @Test
    public void radarPageOpensTheProviderPickedInItAndItsButtonsDriveThePage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        WeatherData city = tokyo(43);
        WeatherRepository.cityList.add(city);
        try {
            // The app's first start sets the radar page's first layer in the background.
            AppExecutors.getInstance().singleThreadExecutor.submit(() -> { }).get();
            ClickGuard.prefs.edit().putString("_RadarWebView_layer", "radar").commit();
            // radar_type 2 binds the radar page, which opens on the saved radar layer.
            AppUtils.saveIntPref(app, "radar_type", 2);
            AppGlobals.radarModule.bind(layout, 43);
            _RadarWebView page = ((RadarPageHelper) SceneModule.sceneOf(layout)).binding.baseViewRadarMapMapView;
            assertEquals(View.GONE, page.findViewById(fenvaro.lib.weather.ui_helper.R.id.radar_map_back_tv).getVisibility());
            String url = shadowOf(page.webView).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://www.msn.com/en-us/weather/maps/radar/in-undefined?loc="));

            page.binding.baseRadarMapBtnSettings.performClick();
            // Idling the main looper runs the dialog fragment's transaction so it can be found by
            // tag.
            shadowOf(Looper.getMainLooper()).idle();
            ProviderPickerDialog picker = (ProviderPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("_RadarWebViewRadarDialog");
            RecyclerView list = picker.dialogBinding.baseRadarMapRvLayers;
            // The list is not laid out in the test, so the row for position 1, Windy, is created
            // and bound by hand.
            AlertViewHolder windy = picker.adapter.onCreateViewHolder(list, 0);
            picker.adapter.onBindViewHolder(windy, 1);
            ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
            windy.itemView.performClick();
            // The tap switches provider, loads the Windy radar at zoom 11 and dismisses the
            // picker, which the idle lets finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://www.windy.com/?radar,35.68951,139.69170,11", shadowOf(page.webView).getLastLoadedUrl());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("_RadarWebViewRadarDialog"));

            ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
            page.binding.baseRadarMapBtnRain.performClick();
            assertEquals("https://www.windy.com/?rain,35.68951,139.69170,11", shadowOf(page.webView).getLastLoadedUrl());

            // A page that does not finish in time shows the failure; a tap on it loads the page again.
            page.timeoutRunnable.run();
            assertEquals(View.VISIBLE, page.binding.baseRadarMapTvFailed.getVisibility());
            // Loading a blank page first proves that the tap below reloads the map, since the last
            // URL would otherwise already match.
            page.webView.loadUrl("about:blank");
            ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
            page.binding.baseRadarMapTvFailed.performClick();
            assertEquals("https://www.windy.com/?rain,35.68951,139.69170,11", shadowOf(page.webView).getLastLoadedUrl());
        } finally {
            WeatherRepository.cityList.remove(city);
            AppConfig.refresh();
        }
    }
}
