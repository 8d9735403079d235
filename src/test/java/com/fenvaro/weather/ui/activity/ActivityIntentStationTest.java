/*
 * Checks how the intent-routing activity handles widget taps. With no app screen on the activity
 * stack, it starts the launch activity with the tap's extras and finishes. With the main screen
 * running, the widget's city-list intent and theme intent end up as activities started from that
 * main screen. The running-screen tests put a city in the repository's static list, post a load
 * result, and let the looper run for a second of shadow time. They remove the city afterwards so
 * it does not reach other tests.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.stack.ActivityStack;
import app.updates.WeatherData;
import app.updates.WeatherRepository;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;

import java.time.Duration;

import model.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityIntentStationTest {

    @Test
    public void aWidgetTapWithNoMainScreenRunningStartsTheLauncherWithItsExtras() {
        // No screen of the app is running yet.
        ActivityStack.activities.clear();
        // The extras a widget tap carries: a flag that the tap came from a widget, and the city id
        // 7.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ActivityIntentStation.class)
                .putExtra("widget_come", true).putExtra("city_id", 7);
        ActivityIntentStation station = Robolectric.buildActivity(ActivityIntentStation.class, tap).setup().get();

        Intent next = shadowOf(station).getNextStartedActivity();
        // With nothing running, the station hands over to the launch activity instead of handling
        // the tap itself.
        assertEquals(ActivityWeatherLaunch.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("widget_come", false));
        // The default of -1 separates a missing city id from the expected 7.
        assertEquals(7, next.getIntExtra("city_id", -1));
        // The station finishes itself after forwarding.
        assertTrue(station.isFinishing());
    }

    @Test
    public void withTheMainScreenRunningTheWidgetCityListButtonOpensTheCityList() {
        LocationInfo place = new LocationInfo();
        place.setId(64);
        WeatherData city = new WeatherData(place);
        WeatherRepository.cityList.add(city);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        // The main screen observes this load result and acts on the loaded cities before the
        // widget intents are sent.
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        // idleFor advances the shadow clock by one second and runs any delayed tasks falling due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The city-list button of the widget of the main city.
        Intent cityList = ((ApplicationWeatherBase.RemoteCallbackImpl) ApplicationWeatherBase.getInstance().remoteCallback).onLongClickLocationButton()[0];
        // The intent comes from the app's remote callback, exactly as the widget would send it.
        Robolectric.buildActivity(ActivityIntentStation.class, cityList).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The manage screen is started from the main activity, not from the station, so the
        // request passes through the running main screen.
        assertEquals(ActivityWeatherManage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // The test city leaves the shared list so it does not reach other tests.
        WeatherRepository.cityList.remove(city);
    }

    @Test
    public void withTheMainScreenRunningTheWidgetThemeButtonOpensTheWidgetScreen() {
        LocationInfo place = new LocationInfo();
        place.setId(65);
        WeatherData city = new WeatherData(place);
        WeatherRepository.cityList.add(city);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // What a widget's theme button starts when its provider has no configure activity.
        Intent theme = new Intent(RuntimeEnvironment.getApplication(), ActivityIntentStation.class).putExtra("to_widget_activity", true);
        Robolectric.buildActivity(ActivityIntentStation.class, theme).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // As with the city list, it is the main activity that starts the widget screen.
        assertEquals(ActivityWeatherWidget.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // The added city with id 65 is removed from the shared list again.
        WeatherRepository.cityList.remove(city);
    }
}
