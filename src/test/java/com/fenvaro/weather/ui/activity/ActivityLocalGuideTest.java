/*
 * Robolectric tests of the first-start guide: paging to its location step, skipping from there,
 * and reaching the main screen once a location fix comes in. Each test drives ActivityLocalGuide
 * through its view binding and reads the Intent it started from the activity's shadow. One test
 * instead reads ActivityWeatherManage's launch mode from the package manager. The located test
 * changes process-wide state (granted permissions, the saved server URL,
 * WeatherRepository.cityList, WeatherLocator), and undoes its share of it at its end.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.fenvaro.weather.ui.ActivityWeatherMain;

import app.util2.AppConfig;
import app.util.AppUtils;
import app.location.WeatherLocator;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import request.RequestBuilders;
import server.WeatherStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLocalGuideTest {

    @Test
    public void theGuidePagesLeadToTheLocationStepAndSkippingOpensTheMainScreen() {
        // setup() runs create, start, post-create and resume, so the guide is already on screen
        // and has written its pref before the first assertion.
        ActivityController<ActivityLocalGuide> controller = Robolectric.buildActivity(ActivityLocalGuide.class).setup();
        ActivityLocalGuide guide = controller.get();
        // Opening the guide marks it as shown, so the launcher goes to the main screen next time.
        assertFalse(AppUtils.getBooleanPref(AppConfig.prefs, "KEY_APP_LAUNCH_GUIDE_SHOW", true));
        // One Next tap per guide picture: with 3 pictures, three taps leave the pager on item 2
        // with the location view shown, so the tap on the last page shows the location step
        // instead of moving the pager.
        int pages = guide.getGuidePics().size();
        for (int i = 0; i < pages; i++) {
            guide.getViewBinding().tvNext.performClick();
            // Idling the main looper runs whatever the click posted before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pages - 1, guide.getViewBinding().viewPager2.getCurrentItem());
        assertEquals(View.VISIBLE, guide.getViewBinding().divLocationView.getVisibility());
        // the allow button's word stands out from the colour the guide gives the button
        androidx.cardview.widget.CardView allow = guide.getViewBinding().divLocationView.getBinding().allowLocationBtn;
        // The button's text is its first child. calculateContrast gives a ratio from 1 to 21, and
        // 3 is the minimum accepted here. It throws if the background colour is not opaque.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) allow.getChildAt(0)).getCurrentTextColor(),
                allow.getCardBackgroundColor().getDefaultColor()) > 3);

        guide.getViewBinding().divLocationView.getBinding().skipBtn.performClick();
        // getNextStartedActivity removes and returns the oldest recorded start, so this is the
        // first start the skip made.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail this check instead of matching by chance.
        assertEquals(3, next.getIntExtra("ACTION_NEXT", -1));
        // isFinishing is true once finish() has run, so the guide hands on rather than staying
        // under the main screen.
        assertTrue(guide.isFinishing());
        // The remaining lifecycle is run so the activity is torn down before the next test.
        controller.pause().stop().destroy();
    }
    @Test
    public void aStartWithNoCityShowsOneCityList() throws Exception {
        // With no city the main screen (ACTION_NEXT 1 or 3) and its home tab (an intent without a city) both
        // start the city list; the host brings the one on top back instead of stacking a second.
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager reads the launch mode from the merged manifest. With
        // singleTop, starting the screen while it is already on top delivers onNewIntent to that
        // instance.
        android.content.pm.ActivityInfo info = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, ActivityWeatherManage.class), 0);
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
    }

    @Test
    public void aFoundLocationOpensTheMainScreenAsLocated() throws Exception {
        // the app's own lookup of the place asks the proxy
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application shadow, so permission checks inside the guide
        // report them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is marked enabled in the shadow LocationManager before the guide starts.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<ActivityLocalGuide> controller = Robolectric.buildActivity(ActivityLocalGuide.class).setup();
        ActivityLocalGuide guide = controller.get();
        for (int i = 0; i < guide.getGuidePics().size(); i++) {
            guide.getViewBinding().tvNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        guide.getViewBinding().divLocationView.getBinding().allowLocationBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A GPS fix stamped with the current time. simulateLocation hands it to the listeners
        // registered after the allow tap.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.66);
        fix.setLongitude(139.70);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        Intent next = null;
        // The lookup answers asynchronously, so each round sleeps 10 ms of real time and advances
        // the looper 100 ms. At most 300 rounds run, about 3 s of sleep and 30 s of looper time,
        // stopping once a start is recorded.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        // found: the main screen shows the city, without the city list on top
        assertEquals(com.fenvaro.weather.base.ui.activity.ActivityLocationBase.LOCATION_SUCCESS, next.getIntExtra("ACTION_NEXT", -1));
        // The app's config must now report a location.
        assertTrue(AppConfig.hasLocation());
        controller.pause().stop().destroy();
        // Cleanup order: stop location updates, drop the cities flagged isCurrentLocation that the
        // fix added to the shared list, then stop the server.
        WeatherLocator.stopAll();
        WeatherRepository.cityList.removeIf(data -> data.locationInfo.isCurrentLocation);
        server.stop();
    }
}
