/*
 * Drives five screens under Robolectric. Each test builds one activity through an
 * ActivityController, idles the main looper so posted work runs, then reads the activity's fields
 * and views. Tests that need a city register one in the static WeatherRepository.cityList through
 * city(); tearDown takes it out, refreshes AppConfig and destroys the controller. The settings
 * tests click a row, find the dialog it opened by fragment tag and click a radio button in its
 * rootView. The health test polls until its grid fills from a local server whose URL is written to
 * WeatherDataApi preferences.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.dialog.SettingFragmentDialog;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.SettingConfigure;

import java.time.Duration;

import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import request.RequestBuilders;
import server.WeatherStandInServer;

/** The older settings, current-conditions, health, star and collapsing-header screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OldDetailScreensTest {
    /**
     * Set by city(); tearDown removes it from the shared list.
     */
    WeatherData data;
    ActivityController<?> controller;

    @After
    public void tearDown() {
        // cityList is static and outlives the test, so the city must be taken out or the next test
        // would still find it.
        WeatherRepository.cityList.remove(data);
        AppConfig.refresh();
        // Destroying here rather than at the end of each test still happens when an assertion
        // fails.
        if (controller != null) controller.destroy();
    }

    /**
     * Builds a city named Bergen with the given id, keeps it in data for tearDown and adds it to
     * the repository, where screens find it through the cityId extra.
     */
    WeatherData city(int id) {
        LocationInfo info = new LocationInfo();
        info.id = id;
        info.name = "Bergen";
        data = new WeatherData(info);
        WeatherRepository.cityList.add(data);
        return data;
    }

    @Test
    public void unitChosenInSettingsIsSavedAndShown() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = (SettingActivity) controller.get();
        activity.findViewById(R.id.setting_view_8).performClick();
        // The click shows the dialog through the fragment manager, whose transaction runs on a
        // later main-looper turn; idling lets the fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        // TAMP is the tag the temperature-unit dialog is shown under.
        SettingFragmentDialog dialog = (SettingFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("TAMP");
        dialog.rootView.findViewById(R.id.rb_f).performClick();

        // Choosing rb_f stores unit index 1, and the row's text is read back as the entry at that
        // same index.
        assertEquals(1, SettingConfigure.getTemperatureUnit());
        assertEquals(activity.temp_unit_entries[1], activity.mTempUnitText.getText().toString());
    }

    @Test
    public void temperatureChangeTurnedOffInSettingsStopsItsAlarm() {
        // The push setting is stored before the activity starts; with it, setTampPushAlarm
        // schedules the one alarm counted below.
        SettingConfigure.setTemperaturePush(2);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = (SettingActivity) controller.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Set as the service sets it at start.
        AlarmManagerUtil.setTampPushAlarm(activity);
        assertEquals(1, alarms.getScheduledAlarms().size());
        activity.findViewById(R.id.setting_view_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SettingFragmentDialog dialog = (SettingFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("TEMPE_PUSH");
        dialog.rootView.findViewById(R.id.rb_tamp_dont_remind).performClick();
        // No looper idle follows the click, so the don't-remind choice has to cancel the alarm
        // within the click itself.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void nowScreenShowsTheCitysCurrentHour() {
        city(93);
        long now = System.currentTimeMillis();
        HourlyForecast hour = new HourlyForecast();
        // 600000 ms is ten minutes, so this hour began just before now and is the one the screen
        // shows as current.
        hour.time = now - 600000;
        hour.temperature = 12.6;
        hour.feelsLike = 9.2;
        // The keys are the model's own; their values reach the adapter rows checked below by
        // index.
        hour.putValue(13, 225);
        hour.putValue(32, 7);
        hour.putValue(22, 16);
        hour.putValue(24, 62);
        data.hourlyForecasts.add(hour);
        data.dailyForecasts.add(new DailyForecast());
        data.forecastTime = now;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NowActivity.class).putExtra("cityId", 93);
        controller = Robolectric.buildActivity(NowActivity.class, intent).setup();
        NowActivity activity = (NowActivity) controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.mTitleText.getText().toString().endsWith(" · Bergen"));
        // 12.6 shows as 12° and 9.2 as 9°, so the screen cuts off the fraction rather than
        // rounding.
        assertEquals("12°", activity.mCurrentTemp.getText().toString());
        assertEquals("9°", activity.mSimpleItemAdapter.getData().get(0).content);
        // The wind's direction in words, the UV level, the visibility (16 km in miles) and the cloud cover.
        assertEquals("225° SW", activity.mSimpleItemAdapter.getData().get(5).content);
        assertEquals("High", activity.mSimpleItemAdapter.getData().get(9).content);
        // 16 km is about 9.94 miles, and the row shows 9, so the converted distance is also cut to
        // a whole number.
        assertEquals("9 miles", activity.mSimpleItemAdapter.getData().get(10).content);
        assertEquals("62%", activity.mSimpleItemAdapter.getData().get(11).content);
        // No source gives the ceiling.
        assertEquals("-", activity.mSimpleItemAdapter.getData().get(12).content);
    }

    @Test
    public void healthScreenLoadsTheCitysIndexes() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // commit() writes synchronously, so the URL is stored before the activity sends its
        // request.
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        try {
            city(94).locationInfo.cityKey = "ll_60.39_5.32";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthActivity.class).putExtra("cityId", 94);
            controller = Robolectric.buildActivity(HealthActivity.class, intent).setup();
            HealthActivity activity = (HealthActivity) controller.get();
            // The answer arrives over a real socket on another thread, so the loop sleeps and
            // idles the looper until the grid has items or ten seconds pass; on timeout the count
            // check fails.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end && activity.mHealthGridAdapter.getItemCount() == 0) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The stand-in serves Umbrella and UV, under the ids the grid has icons for.
            assertEquals(2, activity.mHealthGridAdapter.getItemCount());
            assertEquals("Umbrella", activity.mHealthGridAdapter.mData.get(0).name);
        } finally {
            // In finally so the server is stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void starsTwinkleOnlyWhileShown() {
        // Only create and start: the twinkle is checked while started and again after stop()
        // below.
        controller = Robolectric.buildActivity(StarActivity.class).create().start();
        StarActivity activity = (StarActivity) controller.get();
        // The flag is cleared before each 100 ms window, so the check sees only redraws requested
        // inside that window.
        shadowOf(activity.mWhiteStar).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(activity.mWhiteStar).wasInvalidated());

        controller.stop();
        shadowOf(activity.mWhiteStar).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(activity.mWhiteStar).wasInvalidated());
    }

    @Test
    public void collapsingTheHeaderShrinksTheAvatar() {
        controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = (TestActivity) controller.get();
        // Collapsing without animation sets the final offset at once; requestLayout and idling let
        // the layout pass run and the avatar's scale follow.
        activity.mAppBarLayout.setExpanded(false, false);
        activity.mAppBarLayout.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        // Fully collapsed, the icon's scale equals 1 minus the activity's scale field, within
        // 0.01; a scale of 0.4 would give 0.6.
        assertEquals(1f - activity.scale, activity.mImageIcon.getScaleX(), 0.01f);
    }
}
