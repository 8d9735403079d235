/*
 * Runs the main flow under Robolectric: launch and the permission request, the main screen's home,
 * menu and trend tab, the widget entry, the city manager, sharing, the air screen and the
 * background service. Before each test one city, id 91 named Bergen, with five daily forecasts
 * starting tomorrow, is added to the static WeatherRepository.cityList, and its four fetch times
 * are stamped with now. tearDown removes it and resets BaseFragment's static page position. Tests
 * that fetch data start a local server, write its URL to WeatherDataApi preferences, then sleep
 * and idle the main looper in a bounded loop until the awaited view or setting changes.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;

import com.fenvaro.air.bean.CityFeed;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.adapter.ManageCitiesAdapter;
import com.fenvaro.weather.adapter.WeatherAdapter;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.service.WeatherService;
import com.fenvaro.weather.ui.aqi.AqiActivity;
import com.fenvaro.weather.ui.aqi.AqiFragment;
import com.fenvaro.weather.ui.home.HomeFragment;
import com.fenvaro.weather.ui.share.ShareActivity;
import com.fenvaro.weather.ui.trend.TrendFragment;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import model.DailyForecast;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import network.HttpRequests;
import request.RequestBuilders;
import server.WeatherStandInServer;

/** The older main flow: start, main screen, widget entry, city list, share, air page and service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OldMainFlowTest {
    /**
     * The city every test starts with; also read by the share, air and service tests through id
     * 91.
     */
    WeatherData data;
    Application app;

    @Before
    public void city() {
        app = RuntimeEnvironment.getApplication();
        LocationInfo info = new LocationInfo();
        info.id = 91;
        info.name = "Bergen";
        data = new WeatherData(info);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            DailyForecast day = new DailyForecast();
            // 86400000 ms is one day, so entry i lies i+1 days ahead: entry 0 is tomorrow with
            // maxTemp 10, entry 4 is five days ahead with 14.
            day.time = now + (i + 1) * 86400000L;
            day.maxTemp = 10 + i;
            day.weatherCode = 1;
            data.dailyForecasts.add(day);
        }
        data.forecastTime = data.alertTime = data.lifeIndexTime = data.datasourceTime = now;
        WeatherRepository.cityList.add(data);
        // Tests run as if the app had been opened before.
        SettingConfigure.setFirstOpenApp(false);
    }

    @After
    public void tearDown() {
        WeatherRepository.cityList.remove(data);
        // mCurrentPosition is static, so a tab chosen in one test would otherwise carry into the
        // next.
        BaseFragment.mCurrentPosition = 0;
    }

    @Test
    public void startScreenAsksForLocationThenOpensTheMainScreen() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Two seconds of looper time let the launch screen's delayed work run up to its permission
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String[] asked = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // Only the system's permission screen opened: the launch waits for the answer.
        shadowOf(launch).getNextStartedActivity();
        // The first started activity was taken off the queue just above; a second one here would
        // mean the main screen opened before the answer.
        assertNull(shadowOf(launch).getNextStartedActivity());

        // Granted in the shadow application before the callback, so any check the callback makes
        // finds both permissions held.
        shadowOf(app).grantPermissions(asked);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED.
        launch.onRequestPermissionsResult(LaunchActivity.PERMISSIONS_REQUEST, asked, new int[]{0, 0});
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenHomePagesTheCityAboveTheTabBar() {
        // With stored cities flagged present, the main screen shows the home for the city list
        // instead of locating one.
        SettingConfigure.setExistCities(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The home's cards are bound half a second after its page is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewPager pager = main.findViewById(R.id.view_page);
        // Nonzero heights for the pager and for the tab bar below show both were laid out, neither
        // squeezing the other to nothing.
        assertTrue(pager.getHeight() > 0);
        TextView max = pager.findViewById(R.id.tv_home_top_max_tamp);
        // 10° is entry 0's maxTemp from the setup.
        assertEquals("10°", max.getText().toString());
        assertTrue(max.isShown() && max.getHeight() > 0);
        assertTrue(main.navView.isShown() && main.navView.getHeight() > 0);
        controller.destroy();
    }

    @Test
    public void firstStartLocatesTheCityAndTheHomeTitlesIt() throws Exception {
        // The setup's city is removed so no city is stored and the main screen has to locate one.
        WeatherRepository.cityList.remove(data);
        SettingConfigure.setExistCities(false);
        // Both live-data holders are static; clearing them keeps an earlier test's city from
        // reaching the home.
        WeatherViewModel.mWeatherData.setValue(null);
        WeatherViewModel.mWeatherLiveDataList.setValue(null);
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(48.85);
            fix.setLongitude(2.35);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // The shadow location manager hands this GPS fix out as the last known location when
            // the screen asks.
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Fragment0 is the tag the home page is added under.
            HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Fragment0");
            // Up to 300 rounds of a 20 ms sleep plus 100 ms of looper time; it ends as soon as the
            // stored-cities flag turns true, which happens once the located city is saved.
            for (int i = 0; i < 300 && !SettingConfigure.isExistCities(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            // The located city is stored off the main thread; the home hears of it once it is.
            assertEquals(WeatherData.getCities().get(0).getCity().getCityName(), home.mTitleNameText.getText().toString());
            controller.destroy();
        } finally {
            server.stop();
            // The located city carries isCurrentLocation; removing every such entry leaves the
            // shared list as the setup expects.
            WeatherRepository.cityList.removeIf(city -> city.locationInfo.isCurrentLocation);
        }
    }

    @Test
    public void homeAirCardShowsThePollutantsTheFeedGave() throws Exception {
        // The feed URL below carries these same coordinates written with seven decimals.
        data.locationInfo.latitude = 60.39;
        data.locationInfo.longitude = 5.32;
        SettingConfigure.setExistCities(true);
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            // The expected values come from fetching the feed for these coordinates with
            // HttpRequests and parsing it with Gson into CityFeed, keeping its iaqi part.
            CityFeed.DataBean.IaqiBean feed = new Gson().fromJson(new InputStreamReader(HttpRequests.create(
                    "https://api.waqi.info/feed/geo:60.3900000;5.3200000/").open().body, StandardCharsets.UTF_8), CityFeed.class).getData().getIaqi();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            TextView headerAqi = controller.get().findViewById(R.id.tv_home_aqi_value);
            // Waits until the header's air value is filled, which means the feed answer has come
            // back.
            for (int i = 0; i < 300 && headerAqi.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The header asked first, so the card scrolled to next reads what the answer left behind.
            ((RecyclerView) controller.get().findViewById(R.id.weather_recycler)).scrollToPosition(WeatherAdapter.VIEW_AIR);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            ViewGroup chips = controller.get().findViewById(R.id.linear_air_feed);
            String[] shown = new String[chips.getChildCount()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = ((TextView) chips.getChildAt(i).findViewById(R.id.tv_value)).getText().toString();
            }
            // Expected chips in order: PM2.5 and PM10 as given, a dash, NO2 and O3 cut to int,
            // then a dash for the last chip.
            assertArrayEquals(new String[]{String.valueOf(feed.getPm25().getV()), String.valueOf(feed.getPm10().getV()), "-",
                    String.valueOf((int) feed.getNo2().getV()), String.valueOf((int) feed.getO3().getV()), "-"}, shown);
            controller.destroy();
        } finally {
            server.stop();
        }
    }

    @Test
    public void homeMenuShowsItsItemsWholeAndOpensTheSettings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the content view of the last popup window the shadow application recorded.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        TextView settings = menu.getChildAt(1).findViewById(R.id.item_text);
        // The settings label must be at least as wide as its text measured with its own paint, so
        // the word is not cut off.
        assertTrue(settings.getWidth() >= settings.getPaint().measureText(settings.getText().toString()));

        // Position 1 is the settings item, the same row whose width was checked.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void mainScreenSwitchesToTheTrendTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        main.navView.setSelectedItemId(R.id.navigation_trend);
        shadowOf(Looper.getMainLooper()).idle();

        // Fragment3 is the tag the trend page is added under.
        Fragment trend = main.getSupportFragmentManager().findFragmentByTag("Fragment3");
        assertTrue(trend instanceof TrendFragment);
        assertTrue(trend.isVisible());
        // Selecting the tab also records its page position in the static field.
        assertEquals(TrendFragment.POSITION, BaseFragment.mCurrentPosition);
        controller.destroy();
    }

    @Test
    public void widgetDailyTapStartsTheAppOnTheDailyTab() {
        // No main screen is alive.
        ActivityStackManager.getInstance().finishAllActivity();
        Intent tap = new Intent(app, IntentStationActivity.class).putExtra("widget_come", true)
                .putExtra("widget_click_for_daily", true).putExtra("cityId", 91);
        IntentStationActivity station = Robolectric.buildActivity(IntentStationActivity.class, tap).setup().get();

        // With no main screen alive the tap goes through the start screen, which opens the tab saved here.
        assertEquals(LaunchActivity.class.getName(), shadowOf(station).getNextStartedActivity().getComponent().getClassName());
        // The daily flag leaves position 2 saved for the launch screen to open.
        assertEquals(2, SettingConfigure.getFragmentPosition());
        // The station only forwards the tap and finishes itself.
        assertTrue(station.isFinishing());
    }

    @Test
    public void citiesScreenListsTheStoredCitiesAndRemovesOneAfterAsking() {
        CitiesManageActivity cities = Robolectric.buildActivity(CitiesManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = cities.findViewById(R.id.recycler_cities);
        ManageCitiesAdapter adapter = (ManageCitiesAdapter) list.getAdapter();
        // indexOf gives -1 if the adapter lacks the city, which the next line rejects.
        int row = adapter.getData().indexOf(data);
        assertTrue(row >= 0);

        cities.findViewById(R.id.btn_edit).performClick();
        // RecyclerView binds only rows on screen; scrolling and idling make sure a view holder
        // exists for the row before it is looked up.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_remove_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is taken as the last fragment in the manager's list.
        DialogFragment ask = (DialogFragment) cities.getSupportFragmentManager().getFragments().get(cities.getSupportFragmentManager().getFragments().size() - 1);
        ask.getView().findViewById(R.id.btn_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.getData().contains(data));
        // The removal must reach both the adapter's list and the shared repository.
        assertFalse(WeatherRepository.cityList.contains(data));
    }

    @Test
    public void removingTheOpenLastCityOpensTheFirstOneAgain() {
        LocationInfo info = new LocationInfo();
        info.id = 92;
        info.name = "Tromso";
        WeatherData second = new WeatherData(info);
        WeatherRepository.cityList.add(second);
        try {
            // Marks the second city, Tromso, as the one last open.
            SettingConfigure.setLastPosition(WeatherRepository.cityList.indexOf(second));
            CitiesManageActivity cities = Robolectric.buildActivity(CitiesManageActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = cities.findViewById(R.id.recycler_cities);
            int row = ((ManageCitiesAdapter) list.getAdapter()).getData().indexOf(second);
            cities.findViewById(R.id.btn_edit).performClick();
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_remove_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment ask = (DialogFragment) cities.getSupportFragmentManager().getFragments().get(cities.getSupportFragmentManager().getFragments().size() - 1);
            ask.getView().findViewById(R.id.btn_remove).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Removing the city at the saved last position resets it to 0, the first city in the
            // list.
            assertEquals(0, SettingConfigure.getLastPosition());
        } finally {
            // In finally so the extra city never leaks into later tests.
            WeatherRepository.cityList.remove(second);
        }
    }

    @Test
    public void shareScreenShowsTheCitysCard() {
        // The share screen picks its city by the saved current id, 91, the setup's city.
        SettingConfigure.saveCurrentCityId(91);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bergen", ((TextView) share.findViewById(R.id.item_city_name)).getText().toString());
        // The days give no UV index.
        assertEquals("Ultraviolet: -", ((TextView) share.findViewById(R.id.item_uv_text)).getText().toString());
    }

    @Test
    public void airScreenShowsTheCitysAirPage() {
        AqiActivity air = Robolectric.buildActivity(AqiActivity.class, new Intent(app, AqiActivity.class).putExtra("cityId", 91)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(air.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AqiFragment);
    }

    @Test
    public void airScreenLeftAtOnceBuildsNoMapAfterwards() {
        ActivityController<AqiActivity> controller = Robolectric.buildActivity(AqiActivity.class, new Intent(app, AqiActivity.class).putExtra("cityId", 91)).setup();
        AqiFragment page = (AqiFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The activity is paused, stopped and destroyed before the looper runs, so work posted
        // during setup only runs after the page is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The deferred map setup must leave the model null once the page has been destroyed.
        assertNull(page.mAirMapModel);
    }

    @Test
    public void serviceShowsTheWeatherInFourStylesEveryTwentyMinutesAndSetsItsAlarms() {
        for (int i = 0; i < 3; i++) {
            HourlyForecast hour = new HourlyForecast();
            // Three hours one hour (3600000 ms) apart starting now, giving the notification an
            // hourly forecast to show.
            hour.time = System.currentTimeMillis() + i * 3600000L;
            hour.temperature = 12;
            hour.weatherCode = 1;
            data.hourlyForecasts.add(hour);
        }
        SettingConfigure.switchNotify(true);
        SettingConfigure.setNotifyCityId(91);
        SettingConfigure.setDailyPushTime("07:30");
        SettingConfigure.setTemperaturePush(2);
        // Creating and starting the service shows the first notification and schedules its alarms.
        WeatherService service = Robolectric.buildService(WeatherService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();

        // The daily push, the 08:00 temperature change and the hourly severe check all come back to the service.
        Set<Integer> alarms = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Each alarm's PendingIntent must target the service and carry an alarmId extra; -1
            // marks one without it.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(WeatherService.class.getName(), intent.getComponent().getClassName());
            alarms.add(intent.getIntExtra("alarmId", -1));
        }
        // Exactly three distinct ids; the calls below use 512 as the temperature-change alarm and
        // 256 as the daily push.
        assertEquals(new HashSet<>(Arrays.asList(256, 512, 768)), alarms);

        // Each beat, 20 minutes apart, shows the city in the style picked since.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).startsWith("Bergen"));
        Set<Integer> styles = new HashSet<>();
        // The first style is the one shown at start, before any position is changed.
        styles.add(shown.contentView.getLayoutId());
        // Positions 1 to 3 are stored in turn, each followed by 20 minutes of looper time so the
        // service's repeating refresh posts a new foreground notification in that style.
        for (int position = 1; position <= 3; position++) {
            SettingConfigure.setNotifyPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
            styles.add(shadowOf(service).getLastForegroundNotification().contentView.getLayoutId());
        }
        // Four distinct layout ids show that the start style and the three picked later all
        // differ.
        assertEquals(4, styles.size());

        // At 08:00, tomorrow 10 degrees warmer than today is told.
        data.dailyForecasts.get(1).maxTemp = 20;
        // Entry 0 has maxTemp 10, so raising entry 1 to 20 makes the 10° rise; calling
        // onStartCommand with alarmId 512 acts as that alarm firing.
        service.onStartCommand(new Intent().putExtra("alarmId", 512), 0, 2);
        Notification change = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(WeatherService.NOTIFICATION_ID_ALARM);
        assertTrue(change.extras.getString(Notification.EXTRA_TITLE).startsWith("Bergen:"));
        assertEquals("Temperature rises by 10°", change.extras.getString(Notification.EXTRA_TEXT));

        // The daily push shows the city's day over whatever is on screen.
        service.onStartCommand(new Intent().putExtra("alarmId", 256), 0, 3);
        // The push is a Dialog, found as the latest one the shadow recorded, and dismissed so it
        // does not outlive the test.
        Dialog push = ShadowDialog.getLatestDialog();
        assertEquals("Bergen", ((TextView) push.findViewById(R.id.tv_city)).getText().toString());
        push.dismiss();
    }
}
