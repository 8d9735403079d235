/*
 * Drives the two weather widget providers through Robolectric's widget manager shadow and reads
 * back the views they publish. Each test puts cities into the static WeatherRepository.cityList
 * through city(), stores 42 as current_city_id in the SettingsProvider cache, binds a widget id
 * and calls onUpdate. The published view arrives later, so the helpers poll the shadow for up to
 * about five seconds. Taps are replayed with performClick on the published view. tearDown clears
 * both static stores so that no test's cities or settings reach the next one. The last test calls
 * getRemoteViews directly and does not wait.
 */
package com.fenvaro.weather.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.weather.widget2.BaseWidget;
import app.util2.SettingsProvider;

import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.baseclass.BaseAppWidgetProvider;
import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2;

import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherWidgetTest {
    /**
     * Set by city() to Oslo, so tests can change its forecasts or time zone after it is
     * registered, because cityList holds this same object.
     */
    WeatherData data;
    /** The size the host gives a placed widget; none unless a test sets one. */
    final Bundle size = new Bundle();

    @After
    public void tearDown() {
        // Both stores are static and outlive a test, so leaving them would hand this test's cities
        // and current city to the next.
        WeatherRepository.cityList.clear();
        SettingsProvider.Holder.INSTANCE.cache.clear();
    }

    void city() {
        // Id 42 matches the current_city_id that placedAndUpdated and the concurrent-update test
        // store.
        data = city(42, "Oslo");
    }

    WeatherData city(int id, String name) {
        LocationInfo info = new LocationInfo();
        info.id = id;
        info.name = name;
        WeatherData data = new WeatherData(info);
        // Eight hours and eight days share the clear code 1. Hour i is -3.4 + i degrees, so the
        // first hour reads -3.4 and the last 3.6, while every day spans a high of 2 and a low of
        // -5.
        for (int i = 0; i < 8; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.temperature = -3.4 + i;
            hour.weatherCode = 1;
            hour.description = "Clear";
            // Hours step by 3,600,000 ms (one hour) and days by 86,400,000 ms (one day) from one
            // fixed base.
            hour.time = 1_700_000_000_000L + i * 3_600_000L;
            data.hourlyForecasts.add(hour);
            DailyForecast day = new DailyForecast();
            day.maxTemp = 2;
            day.minTemp = -5;
            day.dayWeatherCode = 1;
            day.time = 1_700_000_000_000L + i * 86_400_000L;
            data.dailyForecasts.add(day);
        }
        // Each call appends, so city() followed by city(43, "Bergen") leaves Oslo first and Bergen
        // second, the order the tap tests step through.
        WeatherRepository.cityList.add(data);
        return data;
    }

    /** A widget placed from the host's picker, with no row saved by the app's widget screen. */
    View placedAndUpdated(AppWidgetProvider provider, int appWidgetId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider.getClass());
        // Binds the id to this provider's component in the shadow, which is what getViewFor later
        // reads from.
        shadowOf(manager).addBoundWidget(appWidgetId, info);
        // Passes the size bundle as the widget's options; the bundle stays empty unless the test
        // filled it.
        manager.updateAppWidgetOptions(appWidgetId, size);
        // Stores 42 as the current city, the id city() gives Oslo.
        SettingsProvider.Holder.INSTANCE.put(42, "current_city_id");
        provider.onUpdate(app, manager, new int[]{appWidgetId});
        View shown = null;
        // Polls every 50 ms, at most 100 times (about 5 s), until a view is published and no
        // longer contains co_tv_updating. After the limit it returns the last view read, which may
        // be null.
        for (int i = 0; i < 100 && (shown == null || shown.findViewById(R.id.co_tv_updating) != null); i++) {
            Thread.sleep(50);
            shown = shadowOf(manager).getViewFor(appWidgetId);
        }
        return shown;
    }

    @Test
    public void autoWidgetPlacedByTheHostDrawsTheCurrentCity() throws Exception {
        city();
        View shown = placedAndUpdated(new WeatherWidget(), 9);

        String temp = ((TextView) shown.findViewById(R.id.co_tv_temp)).getText().toString();
        // The first hourly temperature is -3.4, so the text only needs to begin with -3; how it is
        // rounded or suffixed is left open.
        assertTrue(temp, temp.startsWith("-3"));
        assertEquals("Clear", ((TextView) shown.findViewById(R.id.co_tv_main_describe)).getText().toString());
    }

    @Test
    public void fiveByTwoWidgetPlacedByTheHostDrawsTheCurrentCity() throws Exception {
        city();
        View shown = placedAndUpdated(new WeatherWidget5x2(), 10);

        assertEquals("Oslo", ((TextView) shown.findViewById(R.id.cow_location)).getText().toString());
        assertEquals("Clear", ((TextView) shown.findViewById(R.id.cow_main_des)).getText().toString());
    }

    @Test
    public void fiveByTwoWidgetsClockShowsTheCitysTime() throws Exception {
        city();
        // The widget sees this change because data is the same object that city() put in cityList.
        data.location.timeZone = TimeZone.getTimeZone("Asia/Tokyo");
        View shown = placedAndUpdated(new WeatherWidget5x2(), 17);

        assertEquals("Asia/Tokyo", ((TextClock) shown.findViewById(R.id.cow_tc_h)).getTimeZone());
    }

    @Test
    public void rainyHourShowsItsChanceOnTheAutoWidget() throws Exception {
        city();
        // Every hour is made rainy with an 80% chance, so whichever hour the widget picks shows
        // 80%.
        for (HourlyForecast hour : data.hourlyForecasts) {
            hour.weatherCode = 6;
            hour.precipitationProb = 80;
        }
        // Gives a minimum width of 320 and a maximum height of 250 instead of the empty default
        // bundle; at this size the test expects co_tv_hum2 to be visible.
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250);
        View shown = placedAndUpdated(new WeatherWidget(), 15);

        TextView chance = shown.findViewById(R.id.co_tv_hum2);
        assertEquals(View.VISIBLE, chance.getVisibility());
        assertEquals("80%", chance.getText().toString());
    }

    @Test
    public void bothKindsOfWidgetAreDrawnWhenTheirUpdatesWaitTogether() throws Exception {
        city();
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        SettingsProvider.Holder.INSTANCE.put(42, "current_city_id");
        // The shared update thread is busy while each kind asks for its update.
        CountDownLatch busy = new CountDownLatch(1);
        // Queues a task that holds the shared single executor until the latch opens. Both updates
        // requested below therefore wait behind it together.
        BaseAppWidgetProvider.singleExecutor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        AppWidgetProvider[] providers = {new WeatherWidget(), new WeatherWidget5x2()};
        for (int i = 0; i < providers.length; i++) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(app, providers[i].getClass());
            // Ids 20 and 21 go to the auto and 5x2 providers, in that order.
            shadowOf(manager).addBoundWidget(20 + i, info);
            manager.updateAppWidgetOptions(20 + i, size);
            providers[i].onUpdate(app, manager, new int[]{20 + i});
        }
        // Opening the latch lets the queued updates run.
        busy.countDown();
        TextView auto = null;
        TextView fiveByTwo = null;
        // Waits up to about 5 s until both widgets have published a view with their text field.
        // Both ids are checked, so each kind's update must have run, not just one of them.
        for (int i = 0; i < 100 && (auto == null || fiveByTwo == null); i++) {
            Thread.sleep(50);
            View shown = shadowOf(manager).getViewFor(20);
            auto = shown == null ? null : shown.findViewById(R.id.co_tv_main_describe);
            shown = shadowOf(manager).getViewFor(21);
            fiveByTwo = shown == null ? null : shown.findViewById(R.id.cow_location);
        }
        assertEquals("Clear", auto.getText().toString());
        assertEquals("Oslo", fiveByTwo.getText().toString());
    }

    /** Taps a placed widget's city as its host does, and waits until the widget shows another name. */
    String tapCity(int appWidgetId, int cityView, int nameView) throws InterruptedException {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        View shown = shadowOf(manager).getViewFor(appWidgetId);
        // The name is read before the click so that the loop can tell when a view with a different
        // name has been published.
        String before = ((TextView) shown.findViewById(nameView)).getText().toString();
        shown.findViewById(cityView).performClick();
        // Each try runs the main looper's pending tasks so that work posted by the click can
        // proceed, then waits 50 ms and re-reads the published view, since an update replaces it.
        // After 100 tries the current name is returned even if it is unchanged.
        for (int i = 0; i < 100 && before.equals(((TextView) shown.findViewById(nameView)).getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = shadowOf(manager).getViewFor(appWidgetId);
        }
        return ((TextView) shown.findViewById(nameView)).getText().toString();
    }

    @Test
    public void tappingTheFiveByTwoWidgetsCityShowsTheNextCity() throws Exception {
        city();
        city(43, "Bergen");
        placedAndUpdated(new WeatherWidget5x2(), 12);

        // With Oslo then Bergen in the list and Oslo shown, one tap on the location area moves the
        // widget to Bergen.
        assertEquals("Bergen", tapCity(12, R.id.cow_div_location, R.id.cow_location));
    }

    @Test
    public void tappingTheWeatherOpensTheCityTheWidgetShows() throws Exception {
        city();
        city(43, "Bergen");
        placedAndUpdated(new WeatherWidget5x2(), 14);
        // After this tap the widget shows Bergen, id 43.
        tapCity(14, R.id.cow_div_location, R.id.cow_location);

        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(14).findViewById(R.id.cow_div_current).performClick();
        // The started activity must carry city_id 43, the city now shown, not the stored current
        // city 42. The default -1 would signal a missing extra.
        assertEquals(43, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("city_id", -1));
    }

    @Test
    public void tappingTheAutoWidgetsCityShowsTheNextCity() throws Exception {
        city();
        city(43, "Bergen");
        // Uses the same size options as the rainy test, so co_view_middle and co_tv_city are read
        // from the layout drawn at that size.
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250);
        placedAndUpdated(new WeatherWidget(), 13);

        assertEquals("Bergen", tapCity(13, R.id.co_view_middle, R.id.co_tv_city));
    }

    @Test
    public void aUnitChangeRedrawsTheOlderWidgets() throws Exception {
        city();
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WeatherWidget5x2.class);
        // Lists WeatherWidget5x2 as an installed provider for the default profile (null), in
        // addition to binding widget 16 below.
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvidersForProfile(null, info);
        placedAndUpdated(new WeatherWidget5x2(), 16);

        // The expected 36° is the daily high of 2 in Fahrenheit: 2 × 1.8 + 32 = 35.6, rounded to
        // 36.
        AppUtils.saveIntPref(app, "setting_temperature_unit", 1);
        BaseWidget.refreshAll();
        TextView high = null;
        // Polls for up to about 5 s, running main-looper tasks each time, until the
        // high-temperature view reads 36°.
        for (int i = 0; i < 100 && (high == null || !"36\u00B0".equals(high.getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            high = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(16).findViewById(R.id.cow_max_temp);
        }
        assertEquals("36\u00B0", high.getText().toString());
    }

    @Test
    public void vipThemeStaysLockedForAnUnpaidUser() {
        Application app = RuntimeEnvironment.getApplication();
        city();
        // Saves a record for widget 11 with city 42 and style 1 through WidgetStyle5x2, unlike the
        // host-placed widgets above, which have no saved row.
        WidgetStyle5x2.saveAppWidgetRecord(11);
        WidgetStyle5x2.saveCityId(42);
        WidgetStyle5x2.saveStyle(1);

        // The views are built and applied to a FrameLayout directly, so nothing is awaited. No
        // paid state is set, so the download button must show the upgrade text.
        RemoteViews views = new WeatherWidget5x2().getRemoteViews(app, WidgetStyle5x2.getAppWidgetConfig(), 11);
        View shown = views.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.co_widget_update_to_vip),
                ((TextView) shown.findViewById(R.id.co_widget_download_now)).getText().toString());
    }
}
