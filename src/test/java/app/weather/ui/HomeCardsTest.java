/*
 * Drives the home page's card list through Robolectric with one city, id 55, built in memory.
 * showCards is the setup every test calls first. It puts the city into the static
 * WeatherRepository.cityList and makes it the current city in prefs. It then lays out a
 * MainRecyclerAdapter in a bare AppCompatActivity so that the header, tips strip and hourly/daily
 * card get holders. Tests read those holders' bindings and click their views, checking the next
 * started activity or the dialog shown, or bind further cards directly through bindCard and
 * hourItem. tearDown undoes the static state, since cityList, prefs and AppConfig.liveData outlive
 * each test.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.aqi.ui.AqiFragment;
import app.repository.AirQualityRepository;
import app.forecast.ForecastBuilder;
import app.updates.DataTestApp;
import app.updates.WeatherDataApi;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import app.weather.dialog.AlwaysReadyDialogFragment;
import app.weather.dialog.SunriseSunsetDialogFragment;
import app.weather.forecast.HourlyAdapter;
import app.weather.forecast.MainRecyclerAdapter;
import app.weather.holder.AqiHolder;
import app.weather.holder.CurrentHolder;
import app.weather.holder.SyviRelHolder;
import com.fenvaro.weather.ui.activity.ActivityAlwaysReady;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;
import textutils.ClothingHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class HomeCardsTest {
    /**
     * The city built by showCards. It is kept so tests can change its hours and location after
     * binding, and so tearDown can remove that exact object from the shared list.
     */
    private WeatherData data;
    private AppCompatActivity activity;
    /**
     * Tests reach its headerHolder, hourlyHolder and holderFactories after the layout passes in
     * showCards have created them.
     */
    private MainRecyclerAdapter adapter;
    /**
     * Fills the activity and is also the parent handed to onCreateViewHolder in bindCard.
     */
    private RecyclerView list;

    /**
     * Resets static state in the reverse of showCards: the city leaves the shared list, the
     * current city id goes back to -1, and the live city value, set by the AQI screen test, goes
     * back to null.
     */
    @After
    public void tearDown() {
        WeatherRepository.cityList.remove(data);
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", -1);
        AppConfig.liveData.setValue(null);
    }

    /** City 55's cards, as its home page shows them: 50 hours from now, today with its sunrise in the second hour. */
    private void showCards() {
        // Only the id is set here; tests later set other location fields, such as country code and
        // coordinates, through data.location.
        LocationInfo place = new LocationInfo();
        place.setId(55);
        data = new WeatherData(place);
        // Integer division truncates to the start of the current hour, so 10:37:12 gives
        // 10:00:00.000. Hour i then starts i hours later, for i from 0 to 49.
        long hourNow = System.currentTimeMillis() / 3600000L * 3600000L;
        for (int i = 0; i < 50; i++) {
            HourlyForecast hour = new HourlyForecast();
            // Ids 900 to 949 keep the fifty hours distinct.
            hour.id = 900 + i;
            hour.time = hourNow + i * 3600000L;
            hour.temperature = 21.4;
            hour.description = "Sunny";
            hour.isDay = true;
            // rain likely this hour: the umbrella reminder applies
            hour.putValue(26, "80");
            // the wind's direction (13) and speed (15)
            hour.putValue(13, "176");
            hour.putValue(15, "28");
            data.hourlyForecasts.add(hour);
        }
        DailyForecast today = new DailyForecast();
        today.id = 7001;
        today.cityId = 55;
        // Dated one second before hour 0 starts, so the day entry begins no later than the first
        // hour.
        today.time = hourNow - 1000L;
        today.maxTemp = 25;
        today.minTemp = 12;
        // 5,400,000 ms is 1.5 hours. With hour 0 at 10:00, sunrise is at 11:30, inside hour 1, and
        // the strip shows it as its item 2, right after that hour.
        today.sunrise = hourNow + 5400000L;
        // Sunset comes 20 hours after hour 0, so with hour 0 at 10:00 it falls at 06:00 the next
        // day.
        today.sunset = hourNow + 20 * 3600000L;
        data.dailyForecasts.add(today);
        // Clears the forecast update flag, marking this city's forecast as not needing an update.
        data.setFlag(WeatherData.UPDATE_FORECAST, false);
        WeatherRepository.cityList.add(data);
        // The city is listed and made current before the adapter is built and first bound.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 55);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompatActivity refuses to build its views without an AppCompat theme. The theme is
        // therefore set on the unstarted activity before setup() runs create, start and resume.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        // Made in code and set as the whole content view, so item sizes depend only on the measure
        // specs passed below.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        ForecastBuilder city = new ForecastBuilder();
        city.setCityId(55);
        adapter = new MainRecyclerAdapter();
        adapter.expanded = true;
        list.setAdapter(adapter);
        // The builder carries only the city id, handed over once the adapter is attached to the
        // list.
        adapter.updateConfig(city);
        // the header fills the page; the tips strip and the hourly and daily card come next
        for (int position : new int[]{0, 1, 2}) {
            // Scrolling first brings the position on screen, so the following layout creates and
            // binds its holder.
            list.scrollToPosition(position);
            // A fixed 1080×1920 pass stands in for the window's own layout. idle() then runs
            // whatever the binds posted to the main thread.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Pops the next intent the activity started and returns its target class name. Each call
     * consumes one intent, so calls must follow clicks one for one. With nothing pending,
     * getNextStartedActivity returns null and the call fails on it.
     */
    private String next() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void theHeaderAndTipsCardsShowTheCitysHourDayAndClothing() {
        showCards();

        // The expected texts come from WeatherFormat itself, so the header must show hour 0's 21.4
        // and today's maximum 25 formatted the same way, whatever the unit setting.
        assertEquals(WeatherFormat.formatTemperature(21.4), adapter.headerHolder.binding.mainHeaderTemp.getText().toString());
        assertEquals("Sunny", adapter.headerHolder.binding.mainHeaderDesc.getText().toString());
        assertEquals(WeatherFormat.formatTemperature(25), adapter.headerHolder.binding.mainHeaderMaxTamp.getText().toString());
        // the strip's clothing tip sums up the day's hours
        SyviRelHolder tips = (SyviRelHolder) adapter.holderFactories.get(31);
        // The expected summary is recomputed from a copy of hours 0 and 1 only, and the second
        // value of the returned pair must end the view's key.
        String summary = ClothingHelper.INSTANCE.pickSummary(new ArrayList<>(data.hourlyForecasts.subList(0, 2))).getSecond();
        assertTrue(tips.binding.comprehensiveTipsView.getWeatherKey().endsWith(summary));
    }

    @Test
    public void theCardsOpenTheirDetailScreens() {
        showCards();

        // Each click is checked against the next started intent before the following click, so
        // every check pairs one view with one screen.
        adapter.headerHolder.binding.mainHeaderTemp.performClick();
        assertEquals(ActivityWeatherCurrent.class.getName(), next());
        adapter.headerHolder.binding.mainHeaderAqiLayout.performClick();
        assertEquals(ActivityWeatherAqi.class.getName(), next());
        adapter.headerHolder.binding.itemAlrams.performClick();
        assertEquals(ActivityWeatherAlarm.class.getName(), next());

        // an hour of the strip opens its hour, a day row its day
        RecyclerView days = adapter.hourlyHolder.binding.dailyRv;
        // Row 0 is today, the only day added, so its intent carries id 7001 as a string extra.
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWeatherDayDetail.class.getName(), day.getComponent().getClassName());
        assertEquals("7001", day.getStringExtra("dailyId"));
        // The hour item is created and bound by hourItem outside the strip's own layout, then
        // clicked.
        hourItem(0).performClick();
        assertEquals(ActivityWeatherHourDetail.class.getName(), next());
    }

    /** With location granted and no Play services on the device, the AQI page opens without its map card. */
    @Test
    public void theHeaderOpensTheAqiScreenOfTheShownCity() {
        showCards();
        // Making the city the live value and granting fine location both happen before the click,
        // so the AQI screen starts with them in place.
        AppConfig.liveData.setValue(data);
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);

        adapter.headerHolder.binding.mainHeaderAqiLayout.performClick();
        // The AQI activity is built from the intent the click started, so it gets the same extras,
        // and is set up through resume.
        ActivityController<ActivityWeatherAqi> aqi = Robolectric.buildActivity(ActivityWeatherAqi.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The page fragment is found by its numeric view id and its main child fragment by tag.
        // That child must have reached resumed.
        AqiFragment page = (AqiFragment) aqi.get().getSupportFragmentManager().findFragmentById(2131297044);
        assertTrue(page.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment").isResumed());
        // This second activity is taken down here, because tearDown only resets the static data.
        aqi.pause().stop().destroy();
    }

    /** Cards below the strip, bound as the list binds them at their positions. */
    private RecyclerView.ViewHolder bindCard(int viewType, int position) {
        // Creates a holder against list and binds it at the given position directly, outside
        // layout. Each call yields a fresh holder that the test can bind again.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, viewType);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theCurrentCardShowsTheWindSpeedAndTheJmaCardsHideOutsideJapan() {
        showCards();
        // Hour 0's UV value is set before the card is bound.
        data.hourlyForecasts.get(0).putValue(32, "6");

        // View type 3 at position 4 gives the current card, as the cast shows. Its wind text joins
        // the formatted speed "28" and the unit with one space.
        CurrentHolder current = (CurrentHolder) bindCard(3, 4);
        assertEquals(WeatherFormat.formatWindValue("28") + " " + WeatherFormat.getWindUnit(), current.binding.tvWindValue.getText().toString());
        // the hour's UV index, as the current-weather screen reads it
        assertEquals("6", current.binding.tvUvLevel.getText().toString());
        // measured as a list measures its items, the sun and moon arc keeps its height
        current.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(current.binding.sunMoonView.getMeasuredHeight() > 0);
        // the whole item collapses
        assertEquals(View.INVISIBLE, bindCard(21, 7).itemView.getVisibility());
        // View types 21 and 22, at positions 7 and 8, are bound for city 55, whose country code
        // showCards never sets.
        assertEquals(View.INVISIBLE, bindCard(22, 8).itemView.getVisibility());
    }

    /** The volcano and JMA cards, bound for a city outside Japan, then again once the shown city is in Japan. */
    @Test
    public void theJapanCardsShowAgainWhenTheCityIsInJapan() {
        showCards();
        for (int viewType : new int[]{20, 21, 22}) {
            // The first bind happens outside Japan and may collapse the card. The rebind with JP
            // must undo both the visibility and the height.
            RecyclerView.ViewHolder card = bindCard(viewType, 6);
            data.location.countryCode = "JP";
            adapter.onBindViewHolder(card, 6);
            // The code is cleared before the asserts, so the next view type's first bind is again
            // outside Japan.
            data.location.countryCode = "";
            assertEquals(View.VISIBLE, card.itemView.getVisibility());
            // A WRAP_CONTENT height shows that the rebind restored the item's size as well as its
            // visibility.
            assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, card.itemView.getLayoutParams().height);
        }
    }

    /** Bound before the city's hours came, then again with them: its grid of values shows again. */
    @Test
    public void theCurrentCardShowsItsGridOnceTheHoursCome() {
        showCards();
        // The hours are copied before clearing, so the same objects can be put back for the second
        // bind.
        ArrayList<HourlyForecast> hours = new ArrayList<>(data.hourlyForecasts);
        data.hourlyForecasts.clear();
        CurrentHolder current = (CurrentHolder) bindCard(3, 4);
        // With no hours, the card hides its grid entirely.
        assertEquals(View.GONE, current.binding.currentContentGrid.getVisibility());

        data.hourlyForecasts.addAll(hours);
        // The same holder is rebound, so bind itself must turn the grid back on rather than leave
        // it as the first bind set it.
        adapter.onBindViewHolder(current, 4);
        assertEquals(View.VISIBLE, current.binding.currentContentGrid.getVisibility());
    }

    @Test
    public void theCurrentCardShowsTheVisibilityInTheUnitOfTheSettings() {
        showCards();
        // Hour 0 gets the number 8.0 under key 22. With visibility unit setting 1, the card must
        // show it as 5.0mi.
        data.hourlyForecasts.get(0).putValue(22, 8.0);
        AppUtils.saveIntPref(AppConfig.prefs, "setting_visibility_unit", 1);
        try {
            assertEquals("5.0mi", ((CurrentHolder) bindCard(3, 4)).binding.tvVisibilityValue.getText().toString());
        } finally {
            // The unit goes back to 0 even when the assertion fails, since prefs outlive this
            // test.
            AppUtils.saveIntPref(AppConfig.prefs, "setting_visibility_unit", 0);
        }
    }

    @Test
    public void theAqiCardAsksForTheCitysAirQuality() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            showCards();
            // The coordinates are set after showCards but before the AQI card is bound.
            data.location.latitude = 35.68;
            data.location.longitude = 139.76;

            AqiHolder card = (AqiHolder) bindCard(4, 5);
            // Polls up to 500 times at 10 ms, about 5 s, for an entry under city 55 in the
            // repository's air quality map.
            for (int i = 0; i < 500 && AirQualityRepository.instance.airQuality.get(55) == null; i++) {
                Thread.sleep(10);
            }
            assertTrue(AirQualityRepository.instance.airQuality.get(55).aqi >= 0);
            // bound again with the air quality in, its gauge keeps the value once the card's first sweep is over
            adapter.onBindViewHolder(card, 5);
            // Two seconds of main-looper time let the gauge's animation run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // The gauge holds the integer part of the cached aqi, so 42.7 gives 42.
            assertEquals((int) AirQualityRepository.instance.airQuality.get(55).aqi, card.binding.holderAqiDetail.arcView.value);
        } finally {
            // The cached entry is removed and the server stopped even when an assertion fails, so
            // later tests find no air quality for city 55.
            AirQualityRepository.instance.airQuality.remove(55);
            server.stop();
        }
    }

    private View hourItem(int position) {
        // Uses the strip's own adapter directly: a holder of view type 0 is made against hourlyRv
        // and bound at the position, so the item works without the strip laying out.
        HourlyAdapter hours = adapter.hourlyHolder.hourlyAdapter;
        RecyclerView.ViewHolder holder = hours.onCreateViewHolder(adapter.hourlyHolder.binding.hourlyRv, 0);
        hours.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theSunAndMoonDialogDrawsItsTimesWithinItself() {
        showCards();
        // Item 2 is the sunrise entry after hour 1. Clicking it shows the dialog, which is added
        // under tag "l" once the looper idles.
        hourItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SunriseSunsetDialogFragment sun = (SunriseSunsetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("l");
        View view = sun.sunriseBinding.sunMoonView;
        // Bitmap.createBitmap rejects a zero width or height, so the dialog's view must already
        // have been laid out.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(drawn));
        // the moonrise and moonset row, the lowest, ends above the view's bottom edge
        for (int x = 0; x < drawn.getWidth(); x++) {
            // Every pixel of the bottom row must be fully transparent; the message names the
            // failing column.
            assertEquals("x " + x, 0, android.graphics.Color.alpha(drawn.getPixel(x, drawn.getHeight() - 1)));
        }
    }

    @Test
    public void theSunriseInTheHourlyStripAndTheClothingIconsOpenTheirDialogs() {
        showCards();

        // the sunrise comes after the hour it falls in, with its time to the minute
        assertEquals(dates.DateFormats.getTimeFormat().format(new java.util.Date(data.dailyForecasts.get(0).sunrise)),
                ((android.widget.TextView) hourItem(2).findViewById(com.fenvaro.weather.R.id.timeTv)).getText().toString());
        // A new item 2 is created and clicked, opening the sun dialog for today.
        hourItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SunriseSunsetDialogFragment sun = (SunriseSunsetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("l");
        assertEquals(View.VISIBLE, sun.sunriseBinding.sunMoonView.getVisibility());
        // The dialog's arguments carry today's id, 7001.
        assertEquals("7001", sun.getArguments().getString("dailyId"));
        // Dismissed before the reminder dialog is opened.
        sun.dismiss();

        // the reminder icons show; the current hour's UV reaches the sunscreen level
        assertTrue(adapter.headerHolder.binding.itemUmbrellaImage.getDrawable() != null);
        // UV 7 is set on hour 0 after binding but before the click that opens the dialog.
        data.hourlyForecasts.get(0).putValue(32, "7");
        adapter.headerHolder.binding.itemUmbrellaImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by its tag once the looper has run the show.
        AlwaysReadyDialogFragment ready = (AlwaysReadyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogAlwaysReady");
        assertEquals(View.VISIBLE, ready.readyBinding.viewReadyUmbrella.getVisibility());
        // each reminder's words sit in its section, and hide with it
        assertTrue(ready.readyBinding.itemUmbrellaValue.isShown());
        // isShown also checks every ancestor, so words inside a hidden coast section count as not
        // shown.
        assertFalse(ready.readyBinding.itemCoastValue.isShown());
        // the UV of the current hour is told as now
        assertTrue(ready.readyBinding.itemSunscreenValue.getText().toString().endsWith(activity.getString(com.fenvaro.weather.R.string.hourly_now) + " Lv 7"));
        // its title leads on to the reminder settings
        ready.readyBinding.viewReadyTitle.performClick();
        assertEquals(ActivityAlwaysReady.class.getName(), next());
    }
}
