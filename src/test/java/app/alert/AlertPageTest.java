/*
 * Runs the alert page and the earthquake list against a local server started on a free port, whose
 * address is saved as the server URL before each test. cityAtFirstQuake fetches earthquakes for a
 * new city with id 41, moves the city onto the first quake, gives it one alert and then lists it,
 * so scenes bound with id 41 find it. The first test edits the fetched quakes to check which ones
 * the alert page lists, and how tapping a row slides details in and back slides them out. The
 * second drives the earthquake scene's row formatting and the focus that waits for a map.
 */
package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.globals.AppGlobals;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util.ClickGuard;

import model.AlertItem;
import model.Earthquake;
import model.LocationInfo;

import request.RequestBuilders;

import server.WeatherStandInServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class AlertPageTest {
    WeatherStandInServer server;
    WeatherData city;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which baseUrl then reports.
        server = new WeatherStandInServer(0);
        server.start();
        // commit writes synchronously, so the URL is stored before any request reads it.
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        // Backdating the last click by one full interval lets the first performClick pass the
        // guard.
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
    }

    @After
    public void tearDown() {
        // Removing the city from the static list keeps it out of later tests.
        WeatherRepository.cityList.remove(city);
        server.stop();
    }

    /** A listed city with one alert, placed at the first quake of the stand-in USGS feed. */
    ArrayList<Earthquake> cityAtFirstQuake() throws Exception {
        LocationInfo location = new LocationInfo();
        location.id = 41;
        city = new WeatherData(location);
        // The update finishes in the background; the loop waits up to 1500 × 20 ms, 30 s, for
        // earthquakeTime to be set.
        city.requestUpdate(WeatherData.UPDATE_EARTHQUAKES, true);
        for (int i = 0; i < 1500 && city.earthquakeTime == 0; i++) {
            Thread.sleep(20);
        }
        ArrayList<Earthquake> quakes = city.getEarthquakes();
        // Placing the city on the first quake puts that quake at zero distance.
        location.latitude = quakes.get(0).latitude;
        location.longitude = quakes.get(0).longitude;
        AlertItem alert = new AlertItem();
        alert.title = "Heavy rain";
        alert.text = "Rain of 80 mm in the next hours.";
        city.alerts.add(alert);
        // Listed last, once its location and alert are set, so scenes that look it up see the
        // finished city.
        WeatherRepository.cityList.add(city);
        return quakes;
    }

    @Test
    public void listsAlertsAndOnlyStrongRecentQuakesNearTheCityAndSlidesDetailsIn() throws Exception {
        ArrayList<Earthquake> quakes = cityAtFirstQuake();
        Earthquake near = quakes.get(0);
        // At 5.0 the quake is strong enough to be listed; quake 1 at 4.4 on the same spot is not.
        near.magnitude = 5.0;
        // Too weak, too far, too old: none is listed.
        quakes.get(1).magnitude = 4.4;
        quakes.get(1).latitude = near.latitude;
        quakes.get(1).longitude = near.longitude;
        quakes.get(2).magnitude = 6.0;
        // Ten degrees of latitude, about 1100 km, moves a strong quake far away. Choosing the
        // direction by sign keeps the latitude within ±90°.
        quakes.get(2).latitude = near.latitude > 0 ? near.latitude - 10 : near.latitude + 10;
        quakes.get(2).longitude = near.longitude;
        quakes.get(3).magnitude = 6.0;
        quakes.get(3).latitude = near.latitude;
        quakes.get(3).longitude = near.longitude;
        // Near and strong but 25 hours old, so it falls outside the recency window.
        quakes.get(3).time = System.currentTimeMillis() - 25 * 3600_000L;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        AppGlobals.alertModule.bind(layout, 41);
        AlertSceneHelper page = (AlertSceneHelper) AppGlobals.alertModule.scenes.get(layout);
        shadowOf(Looper.getMainLooper()).idle();

        // Two items: the alert first, then the near quake, which is the same object as in the
        // city's list.
        assertEquals(2, page.alertItems.size());
        assertSame(near, page.alertItems.get(1));
        RecyclerView list = page.binding.baseAlertRecyclerView;
        // Measuring and laying out by hand makes RecyclerView create holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Ending the animator jumps to its final state, so visibility can be read at once.
        page.slideAnimator.animator.end();
        assertTrue(page.detailsVisible);
        assertEquals("Heavy rain", page.binding.baseAlertDetailsTvTitle.getText().toString());
        assertEquals(View.GONE, page.binding.baseAlertDetailsTvValueSummary.getVisibility());
        // The list is hidden while details are shown.
        assertEquals(View.GONE, list.getVisibility());

        // Back closes the details rather than the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        page.slideAnimator.animator.end();
        assertFalse(page.detailsVisible);
        assertEquals(View.VISIBLE, list.getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.slideAnimator.animator.end();
        assertEquals(View.VISIBLE, page.binding.baseAlertDivDetailsEarthquake.getVisibility());
        // The quake panel keeps the tapped quake pending, as the earthquake scene does before it
        // has a map.
        assertSame(near, page.earthquakePanel.scene.pendingItem);
    }

    @Test
    public void earthquakeScreenWaitsForItsMapAndExpandsThePickedRowWithHemispheres() throws Exception {
        cityAtFirstQuake();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        AppGlobals.earthquakeBackground.bind(layout, 41);
        EarthquakeSceneHolder scene = (EarthquakeSceneHolder) AppGlobals.earthquakeBackground.scenes.get(layout);
        // The background scene binds the same city object by id 41.
        assertSame(city, scene.quakeData);

        Earthquake quake = new Earthquake();
        quake.latitude = -33.8688;
        quake.longitude = 151.2093;
        quake.magnitude = 5.04;
        quake.place = "Sydney";
        quake.distanceKm = 12.34;
        // Added directly to the adapter, so row formatting is checked on known values rather than
        // fetched ones.
        scene.listAdapter.items.add(quake);
        scene.listAdapter.notifyDataSetChanged();
        RecyclerView list = scene.binding.baseEarthquakeRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5.04", ((android.widget.TextView) row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_title1)).getText().toString());
        // Magnitude shows with two decimals, and the info section starts collapsed.
        assertEquals(View.GONE, row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_info_layout).getVisibility());

        // Selecting position 0 expands it. The list is laid out again and its animations ended so
        // that the rebound row is read.
        scene.setSelectedItem(quake, 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getItemAnimator().endAnimations();
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_info_layout).getVisibility());
        // -33.8688 shows as 33.869°S and 151.2093 as 151.209°E: three decimals, with hemisphere
        // letters in place of signs.
        assertEquals("33.869°S,151.209°E", ((android.widget.TextView) row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_latlon)).getText().toString());
        // 12.34 shows as 12.3km: one decimal and no space.
        assertEquals("12.3km", ((android.widget.TextView) row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_km_from_here)).getText().toString());

        // Without a map the focus waits for it.
        scene.focusItem(quake);
        assertSame(quake, scene.pendingItem);
    }
}
