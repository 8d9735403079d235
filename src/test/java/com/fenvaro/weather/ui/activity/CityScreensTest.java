/*
 * Robolectric tests, run under DataTestApp, for the screens that show one part of the current
 * city: health, alarm, JMA report and volcano, and share. @Before adds a city "Kobe" with id 31 to
 * WeatherRepository.cityList. start() makes that city current through AppConfig.liveData before
 * building the screen. @After destroys the screen, stops any server and removes the city. The JMA
 * tests first call startFeed to point the saved server URL at a WeatherStandInServer. They then
 * call waitForFeed until VolcanoEarthquakeManager has a list, and compare their page adapters with
 * it.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.globals.AppGlobals;
import app.jma.earthquake.EarthquakePage;
import app.jma.earthquake.JmaReportPage;
import app.jma.earthquake.VolcanoEarthquakeManager;
import app.soldenor.AlertRemindFragment;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;

import model.DailyForecast;
import model.HealthIndexItem;
import model.HourlyForecast;
import model.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import request.RequestBuilders;
import server.WeatherStandInServer;

/** The screens that show one thing of the current city: health, alarm, JMA report and volcano, share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class CityScreensTest {
    /**
     * The one screen a test builds, kept so close() can destroy it even after a failed assertion.
     */
    private ActivityController<?> controller;
    /**
     * Shared by every test, and removed from the repository in close().
     */
    private WeatherData city;
    /**
     * Set only by startFeed; it stays null in tests that need no feed, and close() then skips
     * stopping it.
     */
    private WeatherStandInServer server;

    @Before
    public void addCity() {
        LocationInfo info = new LocationInfo();
        info.setId(31);
        // Both name fields are set to the same value, so whichever one a screen reads gives
        // "Kobe".
        info.name = info.cityName = "Kobe";
        city = new WeatherData(info);
        WeatherRepository.cityList.add(city);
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
        // The current city is cleared before refresh, so the next test does not start with Kobe as
        // current.
        AppConfig.liveData.setValue(null);
        AppConfig.refresh();
    }

    private <A> A start(Class<A> screen) {
        // Set before setup(), so the city is already current while the screen is created.
        AppConfig.liveData.setValue(city);
        // The raw Class cast lets one helper build any screen type. screen.cast brings the result
        // back to A, and it throws ClassCastException if the screen is not an A.
        controller = Robolectric.buildActivity((Class) screen).setup();
        // 600 ms of looper time lets the posted and delayed UI work of start-up run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen.cast(controller.get());
    }

    private void startFeed() throws Exception {
        server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
    }

    /**
     * Polls up to 1500 times at 20 ms, about 30 s, while the manager is loading or its list is
     * empty. It idles the looper each round so results posted to the main thread arrive. It
     * returns quietly on timeout, and the callers' size checks then catch the empty list.
     */
    private static void waitForFeed() throws InterruptedException {
        for (int i = 0; i < 1500 && (VolcanoEarthquakeManager.instance.loading
                || VolcanoEarthquakeManager.instance.listState.getValue().isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void healthListsTodaysIndexesAndOpensOne() {
        // The index and lifeIndexTime are both stamped now, so the entry counts as today's and the
        // adapter holds exactly one item.
        HealthIndexItem index = new HealthIndexItem();
        index.title = "UV";
        index.text = "Wear a hat";
        index.timeMillis = System.currentTimeMillis();
        city.lifeIndexes.add(index);
        city.lifeIndexTime = System.currentTimeMillis();

        ActivityWeatherHealth health = start(ActivityWeatherHealth.class);
        ActivityWeatherHealthBaseBinding binding = (ActivityWeatherHealthBaseBinding) health.viewBinding;
        // Only the ending is checked, as the title puts its own text before the city name.
        assertTrue(binding.titleView.tvTitle.getText().toString().endsWith("Kobe"));
        assertEquals(1, health.healthAdapter.getItemCount());

        // A tap on the first row fills the detail text with that index's text and shows the detail
        // view.
        binding.recyclerHealth.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Wear a hat", binding.tvLifeText.getText().toString());
        assertEquals(View.VISIBLE, binding.viewHealthDetail.getVisibility());
    }

    @Test
    public void healthStartOpensTheHealthScreen() {
        // It is given the application context, so the start is recorded on the application's
        // shadow rather than on an activity.
        ActivityWeatherHealthBase.actionStart(RuntimeEnvironment.getApplication());
        assertEquals(ActivityWeatherHealth.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmShowsTheRemindListOfTheCity() {
        ActivityWeatherAlarm alarm = start(ActivityWeatherAlarm.class);

        // The fragment is looked up by its container id as it stands, and it must carry the
        // current city's id.
        AlertRemindFragment remind = (AlertRemindFragment) alarm.getSupportFragmentManager().findFragmentById(2131297046);
        assertEquals(31, remind.getCityId());
    }

    @Test
    public void jmaReportListsTheFeedsReports() throws Exception {
        startFeed();
        ActivityJmaReport report = start(ActivityJmaReport.class);
        waitForFeed();

        // scenes maps a layout view to the page object bound into it. The page's adapter must hold
        // every report in the manager's list, and at least one.
        JmaReportPage page = (JmaReportPage) AppGlobals.jmaReport.scenes.get(((ActivityJmaReportBaseBinding) report.viewBinding).reportLayout);
        assertEquals(VolcanoEarthquakeManager.instance.listState.getValue().size(), page.adapter.getItemCount());
        assertTrue(page.adapter.getItemCount() > 0);
    }

    @Test
    public void jmaVolcanoListsTheFeedsReports() throws Exception {
        startFeed();
        ActivityJmaVolcano volcano = start(ActivityJmaVolcano.class);
        waitForFeed();

        // The same lookup through viewBinder's scenes gives the volcano page bound into
        // volcanoLayout.
        EarthquakePage page = (EarthquakePage) AppGlobals.viewBinder.scenes.get(((ActivityJmaVolcanoBaseBinding) volcano.viewBinding).volcanoLayout);
        assertEquals(VolcanoEarthquakeManager.instance.listState.getValue().size(), page.adapter.getItemCount());
        assertTrue(page.adapter.getItemCount() > 0);

        // A tapped report slides in the details panel, which holds its title.
        assertEquals(View.GONE, page.binding.baseJmaDivDetails.getVisibility());
        // measure with 0 (unspecified) specs and a 1080 by 1920 layout make the list create its
        // first row. Without a layout, findViewHolderForAdapterPosition returns null.
        page.binding.baseJmaRecyclerView.measure(0, 0);
        page.binding.baseJmaRecyclerView.layout(0, 0, 1080, 1920);
        // Setting lastClickTime to minus MIN_INTERVAL puts the last click at least one interval
        // before any non-negative clock value, so the tap passes the guard.
        app.util.ClickGuard.lastClickTime = -app.util.ClickGuard.MIN_INTERVAL;
        page.binding.baseJmaRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // end() jumps the slide to its final state, so the panel's visibility is settled without
        // stepping animation frames.
        page.slideAnimator.animator.end();
        assertEquals(View.VISIBLE, page.binding.baseJmaDivDetails.getVisibility());
        // The title view must sit directly inside the details panel, and must show the first
        // report's title.
        assertEquals(page.binding.baseJmaDivDetails, page.binding.baseViewJmaTvTitle.getParent());
        assertEquals(VolcanoEarthquakeManager.instance.listState.getValue().get(0).title, page.binding.baseViewJmaTvTitle.getText().toString());
    }

    @Test
    public void shareShowsTheCityAndSendsItsPicture() {
        HourlyForecast hour = new HourlyForecast();
        hour.cityId = 31;
        hour.time = System.currentTimeMillis();
        hour.temperature = 18;
        city.hourlyForecasts.add(hour);
        // Seven days, with day i at now + (i - 1) days + 1 s: i = 0 is just after this moment
        // yesterday, and i = 6 is five days ahead. The share list must hold 5 items built from
        // these and the one hour.
        for (int i = 0; i < 7; i++) {
            DailyForecast day = new DailyForecast();
            day.cityId = 31;
            day.time = System.currentTimeMillis() + (i - 1) * 86_400_000L + 1000;
            city.dailyForecasts.add(day);
        }

        ActivityWeatherShare share = start(ActivityWeatherShare.class);
        ActivityWeatherShareBinding binding = (ActivityWeatherShareBinding) share.viewBinding;
        assertEquals("Kobe", binding.tvCityName.getText().toString());
        assertEquals(5, share.sharer.getItemCount());

        binding.btnShare.performClick();
        // 600 ms of looper time lets the work the share click posted run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The recorded start is a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT.
        // The picture travels in EXTRA_STREAM.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareDetailRowsShowTheirIcons() {
        ActivityWeatherShareBinding binding = (ActivityWeatherShareBinding) start(ActivityWeatherShare.class).viewBinding;
        // the AQI icon is only tinted by the code, the others are the layout's
        for (android.widget.ImageView icon : new android.widget.ImageView[]{binding.ivWind, binding.ivRainProb,
                binding.ivDewPoint, binding.ivUvIndex, binding.ivAqiIcon}) {
            // Each detail row must end up with a drawable, whether it comes from the layout or is
            // set by code.
            assertNotNull(icon.getDrawable());
        }
    }
}
