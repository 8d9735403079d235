/*
 * Robolectric tests that start the screens built on the base activities the way the app starts
 * them, then check what they show, store or launch. celsius() stores Celsius and refreshes
 * AppConfig before each test, so temperature text does not depend on an earlier test. Tests that
 * need a city add a WeatherData to WeatherRepository.cityList and to AppConfig.liveData, and
 * close() destroys the screen, removes the city and clears liveData. Several tests wait for
 * background work by looping on short sleeps and main-looper idling up to a bound, and
 * settingWindow keeps one ActivitySettingWindow open at a time for the window tests.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.databinding.ActivityWeatherDayDetailBinding;
import com.fenvaro.weather.databinding.ActivityWeatherHourDetailBinding;

import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The screens on the base activities, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ScreensTest {
    /**
     * The screen a test built; the window tests replace it through settingWindow, so close() tears
     * down only the last one.
     */
    private ActivityController<?> controller;
    /**
     * The city a test added, taken out of the shared list by close().
     */
    private WeatherData city;

    @Before
    public void celsius() {
        // setting_temperature_unit 0 is Celsius, and AppConfig.refresh rereads the stored settings
        // so the getters see it.
        app.util.AppUtils.saveIntPref(AppConfig.application, "setting_temperature_unit", 0);
        AppConfig.refresh();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (city != null) {
            WeatherRepository.cityList.remove(city);
        }
        // Cleared so the next test does not start with this test's city as the current one.
        AppConfig.liveData.setValue(null);
        AppConfig.refresh();
    }

    @Test
    public void settingWindowSavesThePickedTemperatureUnit() {
        // The SETTING_TYPE extra picks which setting the window edits.
        Intent intent = new Intent().putExtra(ActivitySettingWindowBase.SETTING_TYPE, ActivitySettingWindowBase.UNIT_TEMP);
        controller = Robolectric.buildActivity(ActivitySettingWindow.class, intent).setup();
        ActivitySettingWindow window = (ActivitySettingWindow) controller.get();

        ((RadioButton) window.optionGroup.getChildAt(1)).setChecked(true);

        // For the temperature unit, checking option index 1 is enough to store unit 1; no save
        // label is clicked.
        assertEquals(1, AppConfig.getTemperatureUnit());
    }

    @Test
    public void precipitationUnitPickedInTheWindowIsTheOneShown() {
        Intent intent = new Intent().putExtra(ActivitySettingWindowBase.SETTING_TYPE, ActivitySettingWindowBase.UNIT_PRECIPITATION);
        controller = Robolectric.buildActivity(ActivitySettingWindow.class, intent).setup();
        // Option index 2 is the one labelled "in".
        RadioButton inches = (RadioButton) ((ActivitySettingWindow) controller.get()).optionGroup.getChildAt(2);

        inches.setChecked(true);

        assertEquals("in", inches.getText().toString());
        assertEquals("in", app.util2.WeatherFormat.getPrecipitationUnit());
        // The rainfall pref is set back to 0 because close() does not reset it.
        app.util.AppUtils.saveIntPref(AppConfig.application, "setting_rainfall_unit", 0);
    }

    @Test
    public void hourDetailOpensAtTheTappedHourOfTheCity() {
        LocationInfo info = new LocationInfo();
        // Five hours with ids 100 to 104, an hour apart; the extra "102" names the third, so the
        // screen is expected to open at position 2.
        info.id = 7;
        info.name = "Lyon";
        WeatherData data = city = new WeatherData(info);
        for (int i = 0; i < 5; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.id = 100 + i;
            hour.cityId = 7;
            hour.time = 1_700_000_000_000L + i * 3_600_000L;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        // Publishing the city in liveData makes it the current city, and the detail title must end
        // with its name.
        AppConfig.liveData.setValue(data);

        controller = Robolectric.buildActivity(ActivityWeatherHourDetail.class,
                new Intent().putExtra("hourlyId", "102")).setup();
        ActivityWeatherHourDetail detail = (ActivityWeatherHourDetail) controller.get();
        // idleFor advances the main looper 200 ms so posts delayed by up to that much have run
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        String title = ((ActivityWeatherHourDetailBinding) detail.viewBinding).titleView.tvTitle.getText().toString();
        assertTrue(title, title.endsWith("Lyon"));
        assertEquals(5, detail.hourlyAdapter.getItemCount());
        // Position 2 follows the list order of ids 100, 101, 102.
        assertEquals(2, detail.position);
    }

    @Test
    public void currentWeatherShowsTheCitysHourAndItsValues() {
        LocationInfo info = new LocationInfo();
        info.id = 8;
        info.name = "Turin";
        WeatherData data = city = new WeatherData(info);
        HourlyForecast hour = new HourlyForecast();
        hour.cityId = 8;
        // Stamped with the current time so this is the hour the screen shows.
        hour.time = System.currentTimeMillis();
        // 21.6 is expected to display rounded to "22°".
        hour.temperature = 21.6;
        hour.description = "Sunny";
        hour.putValue(21, 40);
        hour.putValue(32, 3);
        data.hourlyForecasts.add(hour);
        WeatherRepository.cityList.add(data);
        AppConfig.liveData.setValue(data);

        controller = Robolectric.buildActivity(ActivityWeatherCurrent.class).setup();
        ActivityWeatherCurrent current = (ActivityWeatherCurrent) controller.get();

        ActivityWeatherCurrentBaseBinding binding = (ActivityWeatherCurrentBaseBinding) current.viewBinding;
        assertTrue(binding.titleView.tvTitle.getText().toString().endsWith("Turin"));
        assertEquals("Sunny", binding.tvMainDescribe.getText().toString());
        assertEquals("22\u00b0", binding.tvMainTemp.getText().toString());
        assertEquals(2, current.adapter.getItemCount());
        // the life-index button shows and leads on
        assertTrue(binding.layoutHealthBtn.getHeight() > 0);
        binding.layoutHealthBtn.performClick();
        assertEquals(ActivityWeatherHealth.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayDetailOpensAtTheTappedDay() throws Exception {
        LocationInfo info = new LocationInfo();
        // Four days with ids 200 to 203, a day apart; the extra "203" names the last, so position
        // and pager item are both 3.
        info.id = 9;
        info.name = "Bern";
        WeatherData data = city = new WeatherData(info);
        for (int i = 0; i < 4; i++) {
            DailyForecast day = new DailyForecast();
            day.id = 200 + i;
            day.cityId = 9;
            day.time = 1_700_000_000_000L + i * 86_400_000L;
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        AppConfig.liveData.setValue(data);

        controller = Robolectric.buildActivity(ActivityWeatherDayDetail.class,
                new Intent().putExtra("dailyId", "203")).setup();
        ActivityWeatherDayDetail detail = (ActivityWeatherDayDetail) controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        assertEquals(3, detail.position);
        assertEquals(4, detail.dailyAdapter.getItemCount());
        assertEquals(3, ((ActivityWeatherDayDetailBinding) detail.viewBinding).dailyPager.getCurrentItem());
        // the day's sun arc takes room on the page, once the page has been made and laid out
        View sun = null;
        // The pager builds and lays out its page after the screen starts, so the sun arc is looked
        // up again in each of at most 50 rounds of a 20 ms sleep and 100 ms of looper time, until
        // it exists and has height.
        for (int i = 0; i < 50 && (sun == null || sun.getHeight() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            sun = detail.findViewById(com.fenvaro.weather.R.id.sun_view);
        }
        assertTrue(sun != null && sun.getHeight() > 0);
        // its times take the screen's text colour, not white on the screen's light ground
        int textColor = detail.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary}).getColor(0, 0);
        assertEquals(textColor, ((com.fenvaro.weather.view.widget.view.SingleSunMoonView) sun).textPaint.getColor());
    }

    @Test
    public void dayDetailOfADownloadedForecastOpensAtTheTappedDay() throws Exception {
        server.WeatherStandInServer server = new server.WeatherStandInServer(0);
        server.start();
        // The server's base URL is stored first so the city's download goes to it.
        app.updates.WeatherDataApi.getPreferences().edit().putString(request.RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        // A city item is built from latitude 46.95 and longitude 7.45 and added with a listener
        // that keeps the WeatherData handed to onSucceed.
        model.CityItem item = WeatherRepository.CityFactory.create(46.95, 7.45);
        final WeatherData[] added = new WeatherData[1];
        WeatherRepository.addCity(item, null, false, false, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(model.CityItem c) { }
            public void onFailed(model.CityItem c) { }
            public void onSucceed(model.CityItem c, WeatherData data) { added[0] = data; }
        });
        // Polls up to 3000 rounds of 10 ms until the city exists and forecastTime is non-zero,
        // which marks that its forecast has arrived.
        for (int i = 0; i < 3000 && (added[0] == null || added[0].forecastTime == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped once the forecast is in; the detail screen works from the
        // downloaded data.
        server.stop();
        city = added[0];
        AppConfig.liveData.setValue(city);

        // The dailyId extra is the second downloaded day's id as a string, so the screen must open
        // at position 1.
        controller = Robolectric.buildActivity(ActivityWeatherDayDetail.class,
                new Intent().putExtra("dailyId", String.valueOf(city.dailyForecasts.get(1).id))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        assertEquals(1, ((ActivityWeatherDayDetail) controller.get()).position);
    }

    @Test
    public void settingsRowsOpenTheWindowOfTheirSetting() {
        controller = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        ActivityWeatherSettings settings = (ActivityWeatherSettings) controller.get();

        ActivityWeatherSettingsBaseBinding rows = (ActivityWeatherSettingsBaseBinding) settings.viewBinding;
        // each row holds its words, so a tap on them reaches the row
        assertEquals(rows.displayFontSizeView, rows.displayFontSizeTitle.getParent());
        ((ActivityWeatherSettingsBaseBinding) settings.viewBinding).displayThemeView.performClick();
        // getNextStartedActivity hands back started intents one at a time in order, so each call
        // right after a click gets that click's intent.
        Intent theme = shadowOf(settings).getNextStartedActivity();
        ((ActivityWeatherSettingsBaseBinding) settings.viewBinding).displayFontSizeView.performClick();
        Intent font = shadowOf(settings).getNextStartedActivity();

        assertEquals(ActivitySettingWindow.class.getName(), theme.getComponent().getClassName());
        assertEquals(ActivitySettingWindowBase.DISPLAY_THEME, theme.getIntExtra(ActivitySettingWindowBase.SETTING_TYPE, -1));
        assertEquals(ActivitySettingWindowBase.DISPLAY_FONT_SIZE, font.getIntExtra(ActivitySettingWindowBase.SETTING_TYPE, -1));
        ((ActivityWeatherSettingsBaseBinding) settings.viewBinding).displayShadowAlphaView.performClick();
        assertEquals(ActivityBackgroundAlpha.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The open window, if any, is torn down first, so only one window lives at a time and close()
     * ends the last.
     */
    private ActivitySettingWindow settingWindow(int type) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(ActivitySettingWindow.class,
                new Intent().putExtra(ActivitySettingWindowBase.SETTING_TYPE, type)).setup();
        return (ActivitySettingWindow) controller.get();
    }

    @Test
    public void dataSourceWindowShowsTheSourceAndSavesThePick() {
        // The test app's source is 4, Open Weather, the window's third option.
        ActivitySettingWindow window = settingWindow(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
        assertTrue(((RadioButton) window.optionGroup.getChildAt(2)).isChecked());
        // The title must sit directly in backgroundView, the view whose background alpha is
        // checked after reopening.
        assertEquals(window.backgroundView, ((com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding) window.viewBinding).tvTitle.getParent());

        // Clicking index 1 and then running a second of looper time lets the check change settle
        // before the marks are read.
        window.optionGroup.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // each option draws the mark of its own state: Weather Bit checked, Open Weather no longer
        for (int i = 0; i < 4; i++) {
            // The drawable the StateListDrawable picks for the button's current state must be the
            // one it draws, so no option's mark still shows an old state.
            RadioButton option = (RadioButton) window.optionGroup.getChildAt(i);
            android.graphics.drawable.StateListDrawable mark = (android.graphics.drawable.StateListDrawable) option.getButtonDrawable();
            assertTrue(mark.getStateDrawable(mark.findStateDrawableIndex(option.getDrawableState())) == mark.getCurrent());
        }
        // The pick is stored when the save label is clicked; the stored source must then be 3.
        window.dailyPushSaveLabel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(3, WeatherRepository.getDataSource());
        // opened again after the closing fade: the pick checked, on an opaque panel
        window = settingWindow(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
        // Reopening shows the stored pick at index 1, and an alpha of 255 means the panel
        // background is fully opaque.
        assertTrue(((RadioButton) window.optionGroup.getChildAt(1)).isChecked());
        assertEquals(255, window.backgroundView.getBackground().getAlpha());
        // Source 4 is put back because close() does not reset it.
        WeatherRepository.Settings.setDataSource(4);
    }

    @Test
    public void radarWindowSavesThePickWithItsSaveLabel() {
        // For the radar, checking index 1 shows the save label, and clicking it stores radar type
        // 1; the pref is set back to 0 at the end.
        ActivitySettingWindow window = settingWindow(ActivitySettingWindowBase.DISPLAY_RADAR);
        ((RadioButton) window.optionGroup.getChildAt(1)).setChecked(true);
        assertEquals(android.view.View.VISIBLE, window.dailyPushSaveLabel.getVisibility());

        window.dailyPushSaveLabel.performClick();
        assertEquals(1, AppConfig.getRadarType());
        app.util.AppUtils.saveIntPref(AppConfig.application, "radar_type", 0);
    }

    @Test
    public void dailyPushTimeIsSavedForTheDailyJob() {
        // Robolectric's shadows report overlay drawing and exact alarms as allowed before the push
        // window opens.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivitySettingWindow window = settingWindow(ActivitySettingWindowBase.PUSH_DAILY);
        // the label that turns the reminder off has its word
        assertEquals("Never", window.dailyTimeLabel.getText().toString());

        // Saving with no wheel moved stores "20:00" under key_data_daily_weather_push_hh_mm.
        window.dailyPushSaveLabel.performClick();
        assertEquals("20:00", prefs.AppPreferences.getPreferences().getString("key_data_daily_weather_push_hh_mm", null));
    }

    @Test
    public void alwaysReadyCoatSwitchIsSaved() {
        controller = Robolectric.buildActivity(ActivityAlwaysReady.class).setup();
        ActivityAlwaysReady ready = (ActivityAlwaysReady) controller.get();
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) ready.viewBinding;

        // the switch's row holds its word and can be tapped
        assertEquals("Coat", binding.tvCoatCheck.getText().toString());
        assertTrue(binding.coatCheckView.getHeight() > 0);
        // no sleet switch is offered: no reminder reads it
        assertEquals(android.view.View.GONE, binding.sleetCheckBox.getVisibility());
        // The coat switch is flipped from whatever state it starts in, and the new state is what
        // must have been saved.
        binding.coatCheckBox.setChecked(!binding.coatCheckBox.isChecked());
        boolean saved = binding.coatCheckBox.isChecked();

        // AppConfig.refresh rereads stored settings, so isCoatEnabled reflects what the switch
        // saved; flipping back and refreshing must change it again.
        AppConfig.refresh();
        assertEquals(saved, AppConfig.isCoatEnabled());
        binding.coatCheckBox.setChecked(!saved);
        AppConfig.refresh();
        assertFalse(saved == AppConfig.isCoatEnabled());
    }

    @Test
    public void alwaysReadySunscreenSliderEndsAtTheTopUvLevel() {
        controller = Robolectric.buildActivity(ActivityAlwaysReady.class).setup();
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) ((ActivityAlwaysReady) controller.get()).viewBinding;

        // dragged to its end, the bar saves the "11+" UV level that the reminders compare with
        View bar = binding.seekBarSunscreen;
        // A press and release at x equal to the bar's width, its right end, stand for dragging it
        // all the way.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth(), 0, 0));
        // The sunscreen level is read with 6 as default; 11 is expected, shown as "Lv 11" on both
        // labels.
        assertEquals(11, app.util2.SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 6, "setting_sunscreen_prob"));
        assertEquals("Lv 11", binding.tvSunscreenCurrentProgress.getText().toString());
        assertEquals("Lv 11", binding.tvSunscreenHigher.getText().toString());
    }

    @Test
    public void manageCitiesSwitchesTheTemperatureUnit() {
        controller = Robolectric.buildActivity(ActivityWeatherManage.class).setup();
        ActivityWeatherManage manage = (ActivityWeatherManage) controller.get();
        ActivityWeatherManageBaseBinding binding = (ActivityWeatherManageBaseBinding) manage.viewBinding;

        // Each unit button stores its unit, F giving 1 and C giving 0, read after
        // AppConfig.refresh.
        binding.buttonTempF.performClick();
        AppConfig.refresh();
        assertEquals(1, AppConfig.getTemperatureUnit());

        binding.buttonTempC.performClick();
        AppConfig.refresh();
        assertEquals(0, AppConfig.getTemperatureUnit());
    }

    @Test
    public void manageCitiesShowsARowForEachCity() throws Exception {
        city = new WeatherData(new LocationInfo());
        WeatherData second = new WeatherData(new LocationInfo());
        WeatherRepository.cityList.add(city);
        WeatherRepository.cityList.add(second);
        // WeatherRepository.load runs on its own thread and is joined, so it has finished before
        // the screen is built.
        Thread load = new Thread(WeatherRepository::load);
        load.start();
        load.join();

        controller = Robolectric.buildActivity(ActivityWeatherManage.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityWeatherManageBaseBinding binding = (ActivityWeatherManageBaseBinding) ((ActivityWeatherManage) controller.get()).viewBinding;
        // The root is measured and laid out 1920 square so the recycler creates rows for both
        // cities.
        int size = android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY);
        binding.getRoot().measure(size, size);
        binding.getRoot().layout(0, 0, 1920, 1920);
        // second is removed here because close() removes only city; rows already laid out stay, so
        // the count below is still 2.
        WeatherRepository.cityList.remove(second);
        // each row is as high as its content, so both fit on the screen
        assertEquals(2, binding.locationRecycler.getChildCount());
        // the buttons that edit the list and locate show a picture
        assertNotNull(binding.editBtn.getDrawable());
        assertNotNull(binding.locateBtn.getDrawable());
        // editing titles the list until back leaves edit mode
        binding.editBtn.performClick();
        // Edit mode titles the list "Edit cities", and back returns it to "Saved locations".
        assertEquals("Edit cities", binding.titleTv.getText().toString());
        binding.backBtn.performClick();
        assertEquals("Saved locations", binding.titleTv.getText().toString());
    }

    @Test
    public void manageRowShowsTheWeatherThatArrivesWhileItIsOpen() throws Exception {
        city = new WeatherData(new LocationInfo());
        WeatherRepository.cityList.add(city);
        Thread load = new Thread(WeatherRepository::load);
        load.start();
        load.join();
        controller = Robolectric.buildActivity(ActivityWeatherManage.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityWeatherManage manage = (ActivityWeatherManage) controller.get();
        // The supplier finds the city's row holder afresh on each call, so it reads whatever the
        // row shows at that moment.
        java.util.function.Supplier<String> temp = () -> ((app.weather.forecast.LocationListAdapter.LocationViewHolder) ((ActivityWeatherManageBaseBinding) manage.viewBinding)
                .locationRecycler.findViewHolderForAdapterPosition(manage.adapter.items.indexOf(city))).binding.tvDailyTemp.getText().toString();
        // "--" is the row's temperature while the city has no forecast.
        assertEquals("--", temp.get());

        // The city's update ends with its first forecast: the row shows it.
        HourlyForecast hour = new HourlyForecast();
        // An hour half an hour ahead and a day stamped now, both at 21, make up the first
        // forecast.
        hour.time = System.currentTimeMillis() + 1_800_000L;
        hour.temperature = 21;
        city.hourlyForecasts.add(hour);
        DailyForecast day = new DailyForecast();
        day.time = System.currentTimeMillis();
        day.maxTemp = 21;
        city.dailyForecasts.add(day);
        // Running UpdateSucceededRunnable directly with UPDATE_FORECAST announces the finished
        // update; idling lets the open list rebind the row, whose text must then start with "21°".
        new app.updates.UpdateSucceededRunnable(city, WeatherData.UPDATE_FORECAST).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(temp.get().startsWith("21°"));
    }

    @Test
    public void manageCitiesShowsTheWeatherIconOfEachCity() throws Exception {
        LocationInfo info = new LocationInfo();
        info.id = 9;
        city = new WeatherData(info);
        HourlyForecast hour = new HourlyForecast();
        // The hour lies an hour ahead with weatherCode 7; the row shows it through a
        // LottieAnimationView.
        hour.time = System.currentTimeMillis() + 3_600_000L;
        hour.weatherCode = 7;
        city.hourlyForecasts.add(hour);
        WeatherRepository.cityList.add(city);
        // the app loads the stored cities once at start; the list is built when that load is announced
        Thread load = new Thread(WeatherRepository::load);
        load.start();
        load.join();

        controller = Robolectric.buildActivity(ActivityWeatherManage.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityWeatherManageBaseBinding binding = (ActivityWeatherManageBaseBinding) ((ActivityWeatherManage) controller.get()).viewBinding;
        com.airbnb.lottie.LottieAnimationView icon = binding.locationRecycler.getChildAt(0).findViewById(com.fenvaro.weather.R.id.item_weather_icon);
        // The animation's composition loads asynchronously, so it is polled for up to 300 rounds
        // of a 10 ms sleep and an idle.
        for (int i = 0; i < 300 && icon.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getComposition());
    }
}
