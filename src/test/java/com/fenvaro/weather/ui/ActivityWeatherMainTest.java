/*
 * Builds the main weather activity under Robolectric and checks what it shows or does. The checks
 * cover the home and layer tabs, the radar map's type picker once the map page has loaded, the
 * launcher shortcuts made after cities load, back presses for a paying user and after a rating,
 * and the notification permission request on first open. The repository's static city list and the
 * app config's live data are shared with other tests. Each test that adds a city or sets the live
 * data undoes this, and the After method trims the list back to its contents from before the test.
 */
package com.fenvaro.weather.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.R;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;

import app.location.WeatherLocator;
import app.radar3.RadarMapHelper;
import app.util.ClickGuard;
import app.util2.AppConfig;
import app.util.AppUtils;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather3.WeatherIndexFragment;
import layer.WeatherLayerFragment;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialogFragment;

import java.util.ArrayList;
import java.util.List;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import model.LocationInfo;
import scene.SceneModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityWeatherMainTest {
    /**
     * JUnit builds a new instance for each test method, so this copy is the city list as that test
     * begins.
     */
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);

    @After
    public void forgetTheCitiesThatTheScreenLocated() {
        // Location work is stopped before the list is trimmed.
        WeatherLocator.stopAll();
        // retainAll drops every entry missing from the snapshot. That covers cities a test added
        // and any the screen located itself.
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    @Test
    public void theMainScreenOpensOnHomeAndTheLayerTabShowsTheRadar() {
        // setup takes the activity through create, start and resume.
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        // Runs the fragment transactions the activity posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are tagged "Fragment" followed by the menu item id, so each tab's fragment
        // can be looked up from its id.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Fragment" + R.id.nav_home) instanceof WeatherIndexFragment);
        ActivityWeatherMainBinding binding = main.getViewBinding();
        assertEquals(View.GONE, binding.layoutRadar.getVisibility());

        // The tab bar goes through the screen's own listener.
        binding.navView.setSelectedItemId(R.id.nav_layer);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Fragment" + R.id.nav_layer) instanceof WeatherLayerFragment);
        assertEquals(R.id.nav_layer, main.getCurrentFragmentId());
        assertEquals(View.VISIBLE, binding.layoutRadar.getVisibility());
        // The navigation host is made invisible rather than gone while the radar layout is shown.
        assertEquals(View.INVISIBLE, binding.navHostFragmentActivityWeatherMain.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void theLayerTabsTypeButtonOpensTheLayerPickerOnceTheMapHasLoaded() {
        // A city with id and coordinates for the layer tab's map, added to the shared list and
        // removed again by the After method.
        LocationInfo place = new LocationInfo();
        place.setId(64);
        place.cityName = "Tokyo";
        place.latitude = 35.68;
        place.longitude = 139.76;
        WeatherData city = new WeatherData(place);
        WeatherRepository.cityList.add(city);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMainBinding binding = controller.get().getViewBinding();
        binding.navView.setSelectedItemId(R.id.nav_layer);
        // The city is published only after the layer tab is selected.
        AppConfig.liveData.setValue(city);
        shadowOf(Looper.getMainLooper()).idle();
        // The scene bound to the radar layout is the radar map helper, whose binding holds the map
        // view.
        _GoWeatherMapView map = ((RadarMapHelper) SceneModule.sceneOf(binding.layoutRadar)).binding.baseViewRadarMapMapView;
        // The page finishes loading and its script reports the map.
        shadowOf(map.webView).getWebViewClient().onPageFinished(map.webView, shadowOf(map.webView).getLastLoadedUrl());
        // checkPageSucceed is called by hand in place of the page's script.
        map.checkPageSucceed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.binding.baseRadarMapBtnType.getVisibility());

        // With the last click set to minus MIN_INTERVAL, the gap to any non-negative current time
        // is at least MIN_INTERVAL. For example, with an interval of 500 and a time of 0, the gap
        // is 500, so the guard lets this click through.
        ClickGuard.lastClickTime = -ClickGuard.MIN_INTERVAL;
        map.binding.baseRadarMapBtnType.performClick();
        assertEquals(View.VISIBLE, map.binding.baseRadarMapDivSettings.getVisibility());
        assertEquals(View.GONE, map.binding.baseRadarMapDivBtn.getVisibility());
        // The live data is static, so clearing it keeps the Tokyo city out of later tests.
        AppConfig.liveData.setValue(null);
        controller.pause().stop().destroy();
    }

    @Test
    public void onceTheCitiesLoadTheLauncherGetsItsShortcutsToTheIntentStation() {
        LocationInfo place = new LocationInfo();
        place.setId(63);
        WeatherRepository.cityList.add(new WeatherData(place));
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        // Posts a load result to the repository's load state, which the screen observes before it
        // builds its shortcuts.
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShortcutInfo> shortcuts = controller.get().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(4, shortcuts.size());
        Intent hourly = null;
        // If no shortcut has the id hourly_weather, hourly stays null and the component check
        // below fails with a NullPointerException.
        for (ShortcutInfo shortcut : shortcuts) {
            if (shortcut.getId().equals("hourly_weather")) {
                hourly = shortcut.getIntent();
            }
        }
        assertEquals(ActivityIntentStation.class.getName(), hourly.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching.
        assertEquals(1, hourly.getIntExtra("shortcut_id", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPayingUserLeavesAtOnce() {
        // Saved before the activity is built, so the flag is already set when the screen starts.
        AppUtils.saveBooleanPref(RuntimeEnvironment.getApplication(), "weather_pro_v", true);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // A paying user gets no dialog at all, neither exit nor rating.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRatingOpensTheStorePageAndLaterBacksOnlyAskToLeave() {
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        RateDialogFragment.show(main.getSupportFragmentManager(), "feedback@mail.example", main.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) ((ViewGroup) ((ViewGroup) rate.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setRating(4);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        // The store page URI is built from the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        // Once rated, back always shows the exit dialog, and leaving finishes the screen.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // assertNotSame makes sure back opened a new exit dialog rather than showing the rating
        // dialog again.
        assertNotSame(rate, exit);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void withNotificationsOffTheFirstOpenAsksForThePermission() {
        // Notifications are turned off on the shadow manager before the activity exists, so the
        // first open sees them disabled.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // Exactly one permission is requested, and it is POST_NOTIFICATIONS.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        controller.pause().stop().destroy();
    }
}
