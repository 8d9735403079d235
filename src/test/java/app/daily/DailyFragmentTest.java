/*
 * Runs the daily tab of the main screen, and a bare activity hosting the same fragment, on cities
 * built in each test from fixed days spaced 86 400 000 ms, one day, apart. Results arrive later
 * than the calls that ask for them, so the tests poll in short sleeps, idling the main looper,
 * until rows, content or the curve appear. The tests cover which city the tab picks on its first
 * visit, the rows and curve it draws, the page opened for a day id in the intent, rows reused
 * after fast tapping, and a page whose day is gone. tearDown destroys the main screen and resets
 * the city list, the current city preference and the live data, so no test's city reaches the
 * next.
 */
package app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import app.weather.forecast.DailyForecastAdapter;
import dates.DateFormats;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import model.DailyForecast;
import model.ForecastValue;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class DailyFragmentTest {
    private WeatherData data;
    private ActivityController<ActivityWeatherMain> main;

    @After
    public void tearDown() {
        // the tab's listeners are static: they leave with the screen
        if (main != null) {
            // Pause, stop and destroy run in lifecycle order, which is when the static listeners
            // are dropped.
            main.pause().stop().destroy();
        }
        WeatherRepository.cityList.remove(data);
        // Resetting the current city pref and the live data keeps the next test from starting on
        // this city.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", -1);
        AppConfig.liveData.setValue(null);
    }

    @Test
    public void onItsFirstVisitTheTabShowsTheCityThatTheHomeTabShows() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(73);
        data = new WeatherData(place);
        for (int i = 0; i < 5; i++) {
            DailyForecast day = new DailyForecast();
            // A fixed start plus one day per index gives five consecutive days.
            day.time = 1_700_000_000_000L + i * 86_400_000L;
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        // The screen is set up before the pref and live data are posted, so the tab must take its
        // city from the home tab's post.
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        // the home tab keeps the city of the page it shows, and posts it
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 73);
        AppConfig.liveData.setValue(data);
        // Selecting the bottom-nav item creates the tab on this first visit; it is found by the
        // tag "Fragment" plus the item id.
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_daily);
        DailyFragment daily = (DailyFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_daily);
        // Up to 500 × 10 ms, about 5 s, idling the main looper each pass so that posted results
        // run.
        for (int i = 0; i < 500 && daily.tabAdapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, daily.tabAdapter.items.size());
    }

    @Test
    public void theDailyTabShowsOneRowADayOnItsCurve() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(72);
        data = new WeatherData(place);
        for (int i = 0; i < 10; i++) {
            DailyForecast day = new DailyForecast();
            day.time = 1_700_000_000_000L + i * 86_400_000L;
            day.maxTemp = 20 + i;
            day.minTemp = 10 + i;
            day.id = 300 + i;
            day.cityId = 72;
            // Sunrise six hours before and sunset five hours after the day's time, so the header's
            // arc has distinct ends.
            day.sunrise = day.time - 6 * 3_600_000L;
            day.sunset = day.time + 5 * 3_600_000L;
            // The day gets two values and the night one, which set the row sequence checked below.
            day.dayForecastValues.add(new ForecastValue(26, "40"));
            day.dayForecastValues.add(new ForecastValue(13, "3"));
            day.hasNight = true;
            day.nightForecastValues.add(new ForecastValue(26, "10"));
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        // Here the pref is set before setup, so the tab finds the city when it starts.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 72);

        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        main.get().switchFragment(R.id.nav_daily);
        DailyFragment daily = (DailyFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_daily);
        daily.loadForecast(data);
        // The content layout turns visible only once the forecast is built; it is polled as above.
        for (int i = 0; i < 500 && daily.binding.dailyContentLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, daily.binding.dailyContentLayout.getVisibility());
        assertEquals(10, daily.tabAdapter.items.size());
        // a day's row names its weekday over its date
        app.weather.ui.DailyForecastAdapter.DailyForecastHolder tab =
                (app.weather.ui.DailyForecastAdapter.DailyForecastHolder) daily.tabAdapter.onCreateViewHolder(daily.binding.dailyRv, 0);
        daily.tabAdapter.onBindViewHolder(tab, 1);
        // a day's column is as wide as one step of the curve, so the strip shows several days
        assertEquals((int) chart.ChartUtils.dpToPx(70), tab.itemView.getLayoutParams().width);
        Date second = new Date(data.dailyForecasts.get(1).time);
        // The weekday uses the short EEE pattern in the default locale, and the date uses
        // DateFormats.dateFormat.
        assertEquals(new SimpleDateFormat("EEE", Locale.getDefault()).format(second), tab.binding.tvWeekDay.getText().toString());
        assertEquals(DateFormats.dateFormat().format(second), tab.binding.tvDate.getText().toString());
        // one day-detail page a day
        assertEquals(10, daily.pagerAdapter.getItemCount());
        // the highs and the lows, one point a day
        assertEquals(10, daily.tabAdapter.curveData.points.get(1).size());

        // the first day's page lists the day's values, then the night's
        DailyDetailFragment page = null;
        // Day pages are child fragments. The loop searches for the first day's page, id 300, until
        // its adapter exists and has loaded.
        for (int i = 0; i < 500 && (page == null || page.adapter == null || !page.adapter.loaded); i++) {
            for (Fragment f : daily.getChildFragmentManager().getFragments()) {
                if (f instanceof DailyDetailFragment && ((DailyDetailFragment) f).dailyId.equals("300")) {
                    page = (DailyDetailFragment) f;
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ArrayList<Integer> rows = new ArrayList<>();
        for (Object row : page.adapter.items) {
            // Each row's viewType is collected to compare against the expected sequence.
            rows.add(((DailyForecastAdapter.Item) row).viewType);
        }
        // day header, two values, ad row, divider, night header, one value
        assertEquals(Arrays.asList(2, 0, 0, 5, 4, 3, 0), rows);
        // the day header's arc ends at the sunrise and sunset times
        DailyForecastAdapter.DayViewHolder header = (DailyForecastAdapter.DayViewHolder) page.adapter.onCreateViewHolder(page.viewBinding.detailRv, 2);
        page.adapter.onBindViewHolder(header, 0);
        assertEquals(DateFormats.getTimeFormat().format(new Date(data.dailyForecasts.get(0).sunrise)), header.binding.sunView.startTimeText);
    }

    /** A screen whose intent names one of the days, as a day's id: the pager opens on that day. */
    @Test
    public void theDayNamedByTheScreensDailyIdOpensOnItsPage() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(70);
        data = new WeatherData(place);
        for (int i = 0; i < 5; i++) {
            DailyForecast day = new DailyForecast();
            day.time = 1_700_000_000_000L + i * 86_400_000L;
            day.id = 200 + i;
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 70);
        ActivityController<androidx.appcompat.app.AppCompatActivity> screen = Robolectric.buildActivity(
                androidx.appcompat.app.AppCompatActivity.class, new android.content.Intent().putExtra("dailyId", "203"));
        // The AppCompat theme is set before setup, as AppCompatActivity needs one to build its
        // views.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        screen.setup();
        DailyFragment daily = new DailyFragment();
        // commitNow attaches the fragment synchronously, so its views exist when loadForecast
        // runs.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, daily).commitNow();
        daily.loadForecast(data);
        // the days come with their curve
        for (int i = 0; i < 500 && daily.tabAdapter.curveData == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pager opens on index 3, the day whose id is 203.
        assertEquals(3, daily.binding.dailyPager.getCurrentItem());
        // Destroyed here because main stays null in this test, so tearDown does not destroy this
        // screen.
        screen.pause().stop().destroy();
    }

    // the phone screen the app is looked at on
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void tappingDaysAfterADayPageLostItsViewShowsTheNextPagesRows() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(71);
        data = new WeatherData(place);
        for (int i = 0; i < 10; i++) {
            DailyForecast day = new DailyForecast();
            day.time = 1_700_000_000_000L + i * 86_400_000L;
            day.id = 400 + i;
            day.cityId = 71;
            for (int v = 0; v < 8; v++) {
                // Eight day values per day, alternating between two types, make each page long
                // enough to scroll.
                day.dayForecastValues.add(new ForecastValue(v % 2 == 0 ? 26 : 13, String.valueOf(v)));
            }
            day.hasNight = true;
            day.nightForecastValues.add(new ForecastValue(26, "10"));
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 71);
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        main.get().switchFragment(R.id.nav_daily);
        DailyFragment daily = (DailyFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_daily);
        daily.loadForecast(data);

        // the user taps days far apart and looks down each day's values: the pages left behind lose their
        // views and fill the pool of pre-made rows, which the pages shown next take their rows from
        DailyDetailFragment page = null;
        // The taps jump back and forth, so pages leave and come back and take rows from the shared
        // pool.
        for (int tapped : new int[] {1, 3, 5, 7, 2, 0, 8, 4}) {
            for (int i = 0; i < 300 && daily.binding.dailyRv.findViewHolderForAdapterPosition(tapped) == null; i++) {
                // Scrolls the day strip until the tapped day has a holder, trying up to 300 times.
                daily.binding.dailyRv.scrollToPosition(tapped);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            daily.binding.dailyRv.findViewHolderForAdapterPosition(tapped).itemView.performClick();
            page = null;
            for (int i = 0; i < 300 && (page == null || !page.adapter.loaded); i++) {
                for (Fragment f : daily.getChildFragmentManager().getFragments()) {
                    // Only a page that still has its view counts, since pages left behind lose
                    // theirs.
                    if (f instanceof DailyDetailFragment && f.getView() != null && ((DailyDetailFragment) f).dailyId.equals(String.valueOf(400 + tapped))) {
                        page = (DailyDetailFragment) f;
                    }
                }
                Thread.sleep(10);
                // idleFor also advances the clock 50 ms each pass, so delayed tasks run too.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            // Scrolling each page to its last row brings the night value's row on screen before
            // the next tap.
            page.viewBinding.detailRv.scrollToPosition(page.adapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }

        // the last page's last row shows the night's value
        RecyclerView.ViewHolder row = page.viewBinding.detailRv.findViewHolderForAdapterPosition(page.adapter.getItemCount() - 1);
        // The last tap was day 4, so its page's last row must show day 4's night value.
        assertEquals(WeatherFormat.formatValue(data.dailyForecasts.get(4).nightForecastValues.get(0)),
                ((android.widget.TextView) row.itemView.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void aDayPageWhoseDayIsNoLongerStoredStaysEmptyWhenShown() {
        // Assigned to main so that tearDown destroys this screen.
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        // a page kept by its ids only, after its city's days are gone
        DailyDetailFragment page = new DailyDetailFragment();
        Bundle args = new Bundle();
        // City 79 has no stored days here, so the page's ids point at nothing.
        args.putInt("city_id", 79);
        args.putString("dailyId", "500");
        page.setArguments(args);
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // No adapter is created when the day can't be found, and showing the page does not fail.
        assertNull(page.adapter);
    }
}
