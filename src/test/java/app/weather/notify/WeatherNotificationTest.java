/*
 * Drives the weather notifications end to end under Robolectric with a data-backed test
 * application: the persistent bar, the temperature-change push, the daily job and its dialog, and
 * alert push. Each test seeds one shared city through city(), which writes into the static city
 * list and the settings cache, and tearDown undoes those writes so no state leaks between tests.
 * Posted notifications are read back from the shadow NotificationManager by ids the shared
 * notifier builds from a base number: 4113 for the bar, 4114 for temperature change, 4116 for the
 * daily and alert posts. Settings are changed either straight in preferences or by clicking
 * through real activities.
 */
package app.weather.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.UpdateSucceededRunnable;
import app.updates.WeatherRepository;
import app.util2.SettingsProvider;
import app.weather.forecast.LocationListAdapter;
import app.weather.widget.ListenerRegistry;
import app.weather.widget.WidgetStyle;
import app.widget.theme.NotificationThemeFragment;
import ixsanix.lib.appwidget.notification.NotificationLib;

import model.AlertItem;
import popup.AlertDialogHolder;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.ui.activity.ActivitySettingWindow;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherNotificationTest {
    /**
     * The city seeded last by city(); tearDown removes it from the static list.
     */
    WeatherData data;

    /**
     * Seeds city 77, named Lyon, with one hourly entry holding the current temperature and
     * "Cloudy", then two days whose maxima are today's and tomorrow's and whose minimum is 10. It
     * also makes 77 both the current city and the notification city.
     */
    public WeatherData city(double now, double todayMax, double tomorrowMax) {
        LocationInfo info = new LocationInfo();
        info.id = 77;
        info.name = info.cityName = "Lyon";
        data = new WeatherData(info);
        HourlyForecast hour = new HourlyForecast();
        hour.temperature = now;
        hour.description = "Cloudy";
        data.hourlyForecasts.add(hour);
        // Order matters: index 0 is today and index 1 tomorrow. The temperature tests compare
        // these two maxima, so city(20, 20, 24) is a rise of 4 and city(20, 24, 20) a drop of 4.
        for (double max : new double[]{todayMax, tomorrowMax}) {
            DailyForecast day = new DailyForecast();
            day.maxTemp = max;
            day.minTemp = 10;
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        // The value comes first and the key second in these put calls.
        SettingsProvider.Holder.INSTANCE.put(77, "current_city_id");
        SettingsProvider.Holder.INSTANCE.put(77, "setting_notify_city_id");
        return data;
    }

    @After
    public void tearDown() {
        // Only the city added through city() is removed here; the Nice city of the bell test is
        // removed in that test's finally block.
        WeatherRepository.cityList.remove(data);
        SettingsProvider.Holder.INSTANCE.cache.clear();
        // Resets the library's chosen style so the style picked in the theme test does not carry
        // into the next test.
        NotificationLib.currentStyle = -1;
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Fills a week of hours and days, the least that the bar's library draws. */
    public static void week(WeatherData data) {
        // Pads by repeating the first entry, so each list must already hold at least one entry or
        // get(0) throws.
        while (data.hourlyForecasts.size() < 7) {
            data.hourlyForecasts.add(data.hourlyForecasts.get(0));
        }
        while (data.dailyForecasts.size() < 7) {
            data.dailyForecasts.add(data.dailyForecasts.get(0));
        }
    }

    /**
     * Idles the main looper first so that work posted to redraw the bar has run, then looks the
     * bar up by its id; the result is null when no bar is posted.
     */
    public static Notification mainBar() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager()).getNotification(NotifyState.notificationHolder.notifier.buildNotificationId(4113));
    }

    @Test
    public void mainBarShowsTheCityInTheDefaultStyleOnDataChange() {
        week(city(21.6, 25, 25));
        // The application registered the notifier as a data listener.
        ListenerRegistry.refreshAll();
        Notification shown = mainBar();
        assertEquals("Lyon", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With no theme picked, the bar uses the library's first style in its micro layout.
        assertEquals(ixsanix.lib.appwidget.R.layout.notification_style1_micro, shown.contentView.getLayoutId());
        // The bar itself shows the city and its weather.
        Application app = RuntimeEnvironment.getApplication();
        // Applying the RemoteViews inflates a real view, so the texts set on the bar itself can be
        // read.
        View bar = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Lyon", ((TextView) bar.findViewById(ixsanix.lib.appwidget.R.id.cow_location)).getText().toString());
        assertEquals("Cloudy", ((TextView) bar.findViewById(ixsanix.lib.appwidget.R.id.cow_main_des)).getText().toString());
    }

    @Test
    public void barShowsTheCityThatTheManageScreensBellPicks() throws Exception {
        week(city(21.6, 25, 25));
        // A second city, id 78, shares Lyon's forecasts so that the bar has full data whichever
        // city it shows.
        LocationInfo info = new LocationInfo();
        info.id = 78;
        info.name = info.cityName = "Nice";
        WeatherData nice = new WeatherData(info);
        nice.hourlyForecasts.addAll(data.hourlyForecasts);
        nice.dailyForecasts.addAll(data.dailyForecasts);
        WeatherRepository.cityList.add(nice);
        // Publishing a load result with the new count lets the manage screen list both cities.
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(WeatherRepository.getCount()));
        // The home shows Lyon; the bell on Nice's row makes Nice the notification city.
        NotifyManager.periodicCreated = true;
        ActivityController<ActivityWeatherManage> manage = Robolectric.buildActivity(ActivityWeatherManage.class).setup();
        try {
            ActivityWeatherManage screen = manage.get();
            ActivityWeatherManageBaseBinding binding = (ActivityWeatherManageBaseBinding) screen.viewBinding;
            shadowOf(Looper.getMainLooper()).idle();
            binding.editBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The root is measured and laid out at 1920 by 1920 by hand because a RecyclerView
            // creates no view holders before layout, and findViewHolderForAdapterPosition would
            // return null.
            int size = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
            binding.getRoot().measure(size, size);
            binding.getRoot().layout(0, 0, 1920, 1920);
            ((LocationListAdapter.LocationViewHolder) binding.locationRecycler.findViewHolderForAdapterPosition(screen.adapter.items.indexOf(nice)))
                    .binding.btnRemind.performClick();
            assertEquals("Nice", mainBar().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        } finally {
            // Runs even when an assert fails, so the activity is torn down and Nice leaves the
            // static list.
            manage.pause().stop().destroy();
            WeatherRepository.cityList.remove(nice);
        }
    }

    @Test
    public void temperatureChangeIsPostedOnlyPastTheThreshold() {
        Application app = RuntimeEnvironment.getApplication();
        city(20, 20, 24);
        // Thresholds of 3 under the max key and 5 under the min key; with a rise of 4 (24 - 20),
        // the min key is the one that decides here.
        prefs.AppPreferences.getPreferences().edit().putInt("key_data_temp_range_max", 3).putInt("key_data_temp_range_min", 5).commit();
        int id = NotifyState.notificationHolder.notifier.buildNotificationId(4114);
        // A rise of 4 stays under the rise threshold of 5.
        new TemperatureChangeNotifier(app, false).run();
        assertEquals(null, shadowOf(manager()).getNotification(id));

        // Lowering it to 4 lets the same rise of 4 post, so a change equal to the threshold is
        // enough.
        prefs.AppPreferences.getPreferences().edit().putInt("key_data_temp_range_min", 4).commit();
        new TemperatureChangeNotifier(app, false).run();
        String text = shadowOf(manager()).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text shows tomorrow's max and min, 24 and 10, and the rise.
        assertEquals("Tomorrow(24/10°C) Higher by 4°C", text);
    }

    @Test
    public void temperatureDropTellsItsChangeWithItsSign() {
        city(20, 24, 20);
        // Both keys at 3, so the drop of 4 (20 - 24) passes whichever key governs drops; the sign
        // shows in the text.
        prefs.AppPreferences.getPreferences().edit().putInt("key_data_temp_range_max", 3).putInt("key_data_temp_range_min", 3).commit();
        new TemperatureChangeNotifier(RuntimeEnvironment.getApplication(), false).run();
        Notification shown = shadowOf(manager()).getNotification(NotifyState.notificationHolder.notifier.buildNotificationId(4114));
        assertEquals("Tomorrow(20/10°C) Change -4°C", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void barStaysOffOnceItsSwitchIsTurnedOffInTheSettings() {
        week(city(21.6, 25, 25));
        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        // One click turns the bar off from the default in which the first test sees it shown.
        settings.get().findViewById(com.fenvaro.weather.R.id.notificationView).performClick();
        // The city's next data change leaves the bar off.
        ListenerRegistry.refreshAll();
        assertEquals(null, mainBar());
        settings.pause().stop().destroy();
    }

    @Test
    public void temperatureChangeStaysQuietOnceItsPushIsTurnedOffAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The test WorkManager is set up before any screen or job asks WorkManager for its
        // instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // A rise of 10 (30 - 20) is large, so silence can come only from the push being off.
        city(20, 20, 30);
        // The settings window of the daily temperature push: On, then Off.
        for (int option : new int[]{1, 0}) {
            ActivityController<ActivitySettingWindow> window = Robolectric.buildActivity(ActivitySettingWindow.class,
                    new Intent().putExtra(ActivitySettingWindowBase.SETTING_TYPE, ActivitySettingWindowBase.PUSH_TEMP)).setup();
            // Each pass opens a fresh window, clicks one option and destroys the window before the
            // next pass.
            window.get().optionGroup.getChildAt(option).performClick();
            window.pause().stop().destroy();
        }
        new TemperatureChangeNotifier(app, false).run();
        assertEquals(null, shadowOf(manager()).getNotification(NotifyState.notificationHolder.notifier.buildNotificationId(4114)));
    }

    @Test
    public void firstStartQueuesTheBarAndDailyJobsAndTheDailyJobPostsToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        city(20, 26, 22);
        // The daily push time is stored before scheduling starts.
        prefs.AppPreferences.getPreferences().edit().putString("key_data_daily_weather_push_hh_mm", "07:30").commit();
        // Cleared so that startPeriodicMainBar does its first-start scheduling.
        NotifyManager.periodicCreated = false;
        NotifyManager.startPeriodicMainBar(app);
        WorkManager work = WorkManager.getInstance(app);
        // The bar's job is found by tag, while the daily and temperature jobs are unique works
        // with one entry each.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosByTag("tag_main_bar").get().get(0).getState());
        assertEquals(1, work.getWorkInfosForUniqueWork("tag_daily_weather").get().size());
        assertEquals(1, work.getWorkInfosForUniqueWork("tag_temperature").get().size());

        // Runs the daily worker straight away, not through the scheduler; get() waits for it to
        // finish.
        TestListenableWorkerBuilder.from(app, _NotifyDailyWeatherWork.class).build().startWork().get();
        Notification daily = shadowOf(manager()).getNotification(NotifyState.notificationHolder.notifier.buildNotificationId(4116));
        // Today's values, 26 and 10, not tomorrow's 22.
        assertEquals("26/10°C", daily.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newAlertOfTheCityIsNotifiedOnceWhileAlertPushIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        city(20, 20, 20);
        AlertItem alert = new AlertItem();
        alert.id = "storm-1";
        // Region and event together make the title, "Rhone Storm".
        alert.region = "Rhone";
        alert.event = "Storm";
        alert.headline = "Gusts of 90 km/h";
        data.alerts.add(alert);
        int id = NotifyState.notificationHolder.notifier.buildNotificationId(4116);
        // The application hears of the city's new alerts: with alert push Off, the default, it posts nothing.
        new UpdateSucceededRunnable(data, WeatherData.UPDATE_ALERTS).run();
        // The post can arrive after run returns, so the test waits before checking that nothing
        // came.
        Thread.sleep(200);
        assertEquals(null, shadowOf(manager()).getNotification(id));
        manager().cancelAll();

        // Value 1 turns alert push on.
        SettingsProvider.Holder.INSTANCE.put(1, "setting_alert_push_type");
        new UpdateSucceededRunnable(data, WeatherData.UPDATE_ALERTS).run();
        // Polls up to 100 times every 20 ms, about 2 s, for the alert to appear.
        for (int i = 0; i < 100 && shadowOf(manager()).getNotification(id) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("Rhone Storm", shadowOf(manager()).getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        manager().cancelAll();
        // After the cancel, running the alert notifier directly must not post the same alert
        // again.
        new AlertNotifier(app, false).run();
        assertEquals(null, shadowOf(manager()).getNotification(id));
    }

    @Test
    public void themeListRedrawsTheBarInTheLibrarysStyleOfTheTheme() {
        week(city(21.6, 25, 25));
        // Picked in the notification theme list: the third theme is the library's third style.
        new NotificationThemeFragment().applyTheme(WidgetStyle.NOTIFICATION_BACKGROUND_DAILY);
        // mainBar idles the looper first, so the redraw triggered by applyTheme is what is
        // checked.
        assertEquals(ixsanix.lib.appwidget.R.layout.notification_style3_micro, mainBar().contentView.getLayoutId());
    }

    @Test
    public void dailyJobAlsoShowsTheDayAsADialogWhenAllowedOverOtherApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        city(20, 26, 22);
        // Grants the draw-over-other-apps permission through the shadow, so the daily job also
        // shows its dialog.
        ShadowSettings.setCanDrawOverlays(true);
        TestListenableWorkerBuilder.from(app, _NotifyDailyWeatherWork.class).build().startWork().get();
        // The dialog is shown through the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();

        TextView cityName = AlertDialogHolder.dialog.findViewById(com.fenvaro.weather.R.id.daily_dialog_city);
        assertEquals("Lyon", cityName.getText().toString());
        // Closing it makes room for the next one.
        AlertDialogHolder.dialog.dismiss();
        // Idled so the dismiss handling runs before the holder is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, AlertDialogHolder.dialog);
    }
}
