/*
 * Runs the main screen under Robolectric and checks how HourlyWeatherFragment follows the city the
 * home tab posts. Tests put WeatherData in the static repository list, start ActivityWeatherMain
 * and open the hourly tab, found by the tag "Fragment" plus the tab's menu id. A city is posted by
 * saving current_city_id and setting AppConfig.liveData. Loading finishes later, so tests poll by
 * sleeping and idling the main looper, and they advance the looper clock with idleFor wherever the
 * strip must settle. The cases cover the title, city switches, the sticky day label, the day
 * overlay, the empty note, the 72-hour cap and where the labels sit.
 */
package app.weather.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import model.HourlyForecast;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class HourlyWeatherFragmentTest {
    private WeatherData data;
    /**
     * Set only by the two-city tests; removing a null that is not in the list leaves the list
     * unchanged.
     */
    private WeatherData second;
    private ActivityController<ActivityWeatherMain> main;

    @After
    public void tearDown() {
        // the tab's listeners are static: they leave with the screen
        main.pause().stop().destroy();
        WeatherRepository.cityList.remove(data);
        WeatherRepository.cityList.remove(second);
        // -1 clears the saved current city, so the next test does not open on this one.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", -1);
        // The posted city is cleared as well, so the next tab visit does not pick it up from this
        // test.
        AppConfig.liveData.setValue(null);
    }

    @Test
    public void onItsFirstVisitTheTabShowsTheCityThatTheHomeTabShows() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(74);
        place.name = "Osaka";
        data = new WeatherData(place);
        // 30 hours, one hour apart from a fixed base instant.
        for (int i = 0; i < 30; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = 1_700_000_000_000L + i * 3_600_000L;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        // The screen is set up first and the city posted after, the order in which the home tab
        // posts a page it has already shown.
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        // the home tab keeps the city of the page it shows, and posts it
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 74);
        AppConfig.liveData.setValue(data);
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        // Polls up to 500 rounds for the tab's adapter to fill from the posted city.
        for (int i = 0; i < 500 && hourly.tabAdapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(30, hourly.tabAdapter.items.size());
        assertEquals("Hourly forecast \u00b7 Osaka", hourly.binding.textHourly.getText().toString());
    }

    @Test
    public void switchingToACityWhoseHoursStartAtTheSameHourShowsItsHours() throws Exception {
        // Two cities, ids 77 and 78, have the same 30 hour times. Their temperatures are 10 and
        // 30, so only the temperature tells their lists apart.
        WeatherData[] cities = new WeatherData[2];
        for (int c = 0; c < 2; c++) {
            LocationInfo place = new LocationInfo();
            place.setId(77 + c);
            cities[c] = new WeatherData(place);
            for (int i = 0; i < 30; i++) {
                HourlyForecast hour = new HourlyForecast();
                hour.time = 1_700_000_000_000L + i * 3_600_000L;
                hour.temperature = 10 + 20 * c;
                cities[c].hourlyForecasts.add(hour);
            }
            WeatherRepository.cityList.add(cities[c]);
        }
        data = cities[0];
        second = cities[1];
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        // the home tab posts the city of each page it shows
        for (WeatherData shown : cities) {
            AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", shown.location.id);
            AppConfig.liveData.setValue(shown);
            // Waits until the first item's temperature matches the posted city's, 10 and then 30.
            // Matching start hours must not make the tab keep the old list.
            for (int i = 0; i < 200 && (hourly.tabAdapter.items.isEmpty()
                    || ((HourlyForecast) hourly.tabAdapter.items.get(0)).temperature != shown.hourlyForecasts.get(0).temperature); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        // 30 belongs to the second city, the last one posted.
        assertEquals(30, ((HourlyForecast) hourly.tabAdapter.items.get(0)).temperature, 0);
    }

    @Test
    public void afterACityChangeTheStripsStickyDayReadsTodayAgain() throws Exception {
        // Ids 72 and 73, with 48 hours each so the strip can be dragged a full day.
        WeatherData[] cities = new WeatherData[2];
        for (int c = 0; c < 2; c++) {
            LocationInfo place = new LocationInfo();
            place.setId(72 + c);
            cities[c] = new WeatherData(place);
            for (int i = 0; i < 48; i++) {
                HourlyForecast hour = new HourlyForecast();
                hour.time = 1_700_000_000_000L + i * 3_600_000L;
                hour.temperature = 10 + 20 * c;
                cities[c].hourlyForecasts.add(hour);
            }
            WeatherRepository.cityList.add(cities[c]);
        }
        data = cities[0];
        second = cities[1];
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        for (WeatherData shown : cities) {
            AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", shown.location.id);
            AppConfig.liveData.setValue(shown);
            for (int i = 0; i < 200 && (hourly.tabAdapter.items.isEmpty()
                    || ((HourlyForecast) hourly.tabAdapter.items.get(0)).temperature != shown.hourlyForecasts.get(0).temperature); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the strip goes back to its first hour
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // the user drags the first city's strip on by a day
            if (shown == data) {
                // One column is 70 dp wide, so 70 × 24 dp moves the strip on by a day and the
                // sticky date must stop reading today.
                hourly.binding.hourlyRv.scrollBy((int) chart.ChartUtils.dpToPx(70 * 24), 0);
                assertTrue(!hourly.getString(R.string.lbl_today).contentEquals(hourly.binding.dateTv.getText()));
            }
        }

        // After the switch to the second city and its one-second settle, the sticky date reads
        // today again.
        assertEquals(hourly.getString(R.string.lbl_today), hourly.binding.dateTv.getText().toString());
    }

    @Test
    public void theStripStaysWhereItIsDraggedWhileTheNextDayStandsUnderTheHeader() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(70);
        // UTC, so day boundaries do not depend on the device's zone.
        place.timeZone = java.util.TimeZone.getTimeZone("UTC");
        data = new WeatherData(place);
        for (int i = 0; i < 48; i++) {
            HourlyForecast hour = new HourlyForecast();
            // 10 PM, so the next day begins at the strip's third hour
            hour.time = 1_700_006_400_000L + (i - 2) * 3_600_000L;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 70);
        AppConfig.liveData.setValue(data);
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        for (int i = 0; i < 500 && hourly.tabAdapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two seconds of looper time let any delayed scroll-back run before the offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // the strip waits at its first hour, the next day's first hours under the header
        assertEquals(0, hourly.binding.hourlyRv.computeHorizontalScrollOffset());
        assertTrue(hourly.tabAdapter.overlayVisible);

        // A 30 px drag has to survive a further two seconds of looper time with the overlay
        // showing.
        hourly.binding.hourlyRv.scrollBy(30, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertEquals(30, hourly.binding.hourlyRv.computeHorizontalScrollOffset());
    }

    @Test
    public void justPastTheNextDaysStartOnlyItsOwnDayLabelShows() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(69);
        place.timeZone = java.util.TimeZone.getTimeZone("UTC");
        data = new WeatherData(place);
        for (int i = 0; i < 48; i++) {
            HourlyForecast hour = new HourlyForecast();
            // 10 PM, so the next day begins at the strip's third hour
            hour.time = 1_700_006_400_000L + (i - 2) * 3_600_000L;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 69);
        AppConfig.liveData.setValue(data);
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        for (int i = 0; i < 500 && hourly.tabAdapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // the strip's next day has just passed under the header, and its separator tells the day
        hourly.binding.hourlyRv.scrollBy((int) chart.ChartUtils.dpToPx(70 * 2) + 10, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The sticky dateView hides, so only the separator's own day label shows.
        assertEquals(View.INVISIBLE, hourly.binding.dateView.getVisibility());
    }

    @Test
    public void aCityWithNoHoursShowsTheEmptyNote() {
        LocationInfo place = new LocationInfo();
        place.setId(75);
        data = new WeatherData(place);
        WeatherRepository.cityList.add(data);
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        // Here the tab is opened with switchFragment and the data handed straight to
        // loadHourlyData, so nothing is posted and there is nothing to wait for.
        main.get().switchFragment(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        hourly.loadHourlyData(data);

        assertEquals(View.VISIBLE, hourly.binding.dataEmptyLayout.getVisibility());
        // The note's first child must carry some text, whatever the locale's wording.
        assertTrue(((TextView) hourly.binding.dataEmptyLayout.getChildAt(0)).getText().length() > 0);
    }

    @Test
    public void theHourlyTabShowsAtMost72Hours() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(71);
        data = new WeatherData(place);
        // 80 hours are given, so the 72-hour cap is what limits the list.
        for (int i = 0; i < 80; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = 1_700_000_000_000L + i * 3_600_000L;
            hour.temperature = 10 + i % 5;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        // The current city id is saved before the screen starts, so the tab opens on this city.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 71);

        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        main.get().switchFragment(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        hourly.loadHourlyData(data);
        for (int i = 0; i < 500 && hourly.tabAdapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 72 of the 80 hours reach the strip.
        assertEquals(72, hourly.tabAdapter.items.size());
        // an hour's column is as wide as one step of the curve, so the strip shows several hours
        assertEquals((int) chart.ChartUtils.dpToPx(70), hourly.tabAdapter.onCreateViewHolder(hourly.binding.hourlyRv, 0).itemView.getLayoutParams().width);
        assertEquals(72, hourly.pagerAdapter.hours.size());
        // the first hour is labelled today, up to the hour before the first midnight
        assertEquals(hourly.dayBoundaryIndex, hourly.tabAdapter.firstDayIndex);
        app.weather.ui.HourlyWeatherAdapter.HourlyViewHolder first =
                (app.weather.ui.HourlyWeatherAdapter.HourlyViewHolder) hourly.tabAdapter.onCreateViewHolder(hourly.binding.hourlyRv, 0);
        hourly.tabAdapter.onBindViewHolder(first, 0);
        assertEquals(View.VISIBLE, first.binding.itemTvDate.getVisibility());
        assertEquals(hourly.getString(R.string.lbl_today), first.binding.itemTvDate.getText().toString());
        // the hour's slice of the curve gets both lines' values: the temperature and the feels-like
        assertEquals(72, first.binding.itemCurveTemp.primaryValues.size());
        assertEquals(72, first.binding.itemCurveTemp.secondaryValues.size());
    }

    // the phone screen the app is looked at on
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theStripsLabelsShowOneUnderAnotherInsideTheScreen() throws Exception {
        LocationInfo place = new LocationInfo();
        place.setId(76);
        place.name = "Lyon";
        data = new WeatherData(place);
        for (int i = 0; i < 30; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = 1_700_000_000_000L + i * 3_600_000L;
            hour.temperature = 10 + i % 5;
            data.hourlyForecasts.add(hour);
        }
        WeatherRepository.cityList.add(data);
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 76);
        AppConfig.liveData.setValue(data);
        main.get().getViewBinding().navView.setSelectedItemId(R.id.nav_hourly);
        HourlyWeatherFragment hourly = (HourlyWeatherFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_hourly);
        // Polls until the RecyclerView has laid out a child. idleFor advances the looper clock 50
        // ms per round, so delayed posts run too.
        for (int i = 0; i < 500 && hourly.binding.hourlyRv.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }

        // the first hour's day, hour and temperature, each below the one before and above the screen's end
        View first = hourly.binding.hourlyRv.getChildAt(0);
        // The decor view's height is the bottom of the 360 × 740 dp screen set by the qualifiers.
        int screenBottom = main.get().getWindow().getDecorView().getHeight();
        int above = 0;
        // Checked top to bottom: each label must have text and height, start at or below the
        // previous label's bottom and end within the screen.
        for (int id : new int[] {R.id.item_tv_date, R.id.item_tv_time, R.id.item_temp_tv}) {
            TextView label = first.findViewById(id);
            int[] at = new int[2];
            label.getLocationOnScreen(at);
            // The failure message gives the label's text, top, height, the bottom of the label
            // before it and the screen height.
            String where = label.getText() + " at " + at[1] + "+" + label.getHeight() + " below " + above + " in " + screenBottom;
            assertTrue(where, label.getText().length() > 0 && label.getHeight() > 0);
            assertTrue(where, at[1] >= above);
            above = at[1] + label.getHeight();
            assertTrue(where, above <= screenBottom);
        }
    }
}
