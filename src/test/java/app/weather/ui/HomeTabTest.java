/*
 * Starts the full main activity under Robolectric, with cities put into the static
 * WeatherRepository.cityList, and checks the home tab's pager, header, background, top menu and
 * refresh. Most tests add cities, set up the activity and find the WeatherIndexFragment with
 * home(). They then post a WeatherRepository.LoadResult to loadState and idle the main looper,
 * which is when the pager gets its pages. Tests that fetch data start a WeatherStandInServer,
 * store its URL in the API prefs and poll, idling the looper, until the result shows. tearDown
 * destroys the activity and takes the two shared cities out of the list.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.repository.AirQualityRepository;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.weather3.WeatherIndexFragment;
import app.weather3.WeatherIndexPresenter;
import choice.ChoiceState;
import com.fenvaro.weather.R;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.databinding.LayoutMainHolderHeaderBinding;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import events.StyleEvents;
import model.DailyForecast;
import model.HourlyForecast;
import model.CityItem;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class HomeTabTest {
    /**
     * JUnit makes a new instance for every test method, so both cities, ids 61 and 62, are built
     * fresh each time with nothing but their ids set.
     */
    private final WeatherData first = city(61);
    private final WeatherData second = city(62);
    /**
     * Every test assigns this; tearDown takes the activity down through it.
     */
    private ActivityController<ActivityWeatherMain> controller;

    /**
     * A city with only its location id set, wrapped in WeatherData.
     */
    private static WeatherData city(int id) {
        LocationInfo place = new LocationInfo();
        place.setId(id);
        return new WeatherData(place);
    }

    @After
    public void tearDown() {
        // the screen's listeners are static: they leave with the screen
        controller.pause().stop().destroy();
        // Only first and second are removed here, so a test that adds another city removes it
        // itself.
        WeatherRepository.cityList.remove(first);
        WeatherRepository.cityList.remove(second);
        // The current city id goes back to -1, since tests move it to 62 or 63.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", -1);
    }

    /**
     * Returns the first WeatherIndexFragment among the activity's fragments, or null if there is
     * none.
     */
    private static WeatherIndexFragment home(ActivityWeatherMain main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherIndexFragment) {
                return (WeatherIndexFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theHomeTabGetsOnePagePerCityOnceTheCitiesAreLoaded() {
        WeatherRepository.cityList.add(first);
        WeatherRepository.cityList.add(second);
        // The activity is set up only after both cities are in the list.
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherIndexFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherIndexFragment) {
                home = (WeatherIndexFragment) f;
            }
        }

        // Posting a load result is what makes the home tab build its pages; idling then runs the
        // work posted from it.
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idle();

        // One page per city in list order: page 0 holds city 61 and page 1 holds city 62.
        assertEquals(2, home.pagerAdapter.views.size());
        assertEquals(61, home.pagerAdapter.getPageAt(0).sourceId);
        assertEquals(62, home.pagerAdapter.getPageAt(1).sourceId);
        // neither city is located, so none is kept as the located one
        assertEquals(-1, AppConfig.getLocationCityId());
    }

    @Test
    public void removingAnEarlierCityKeepsTheHomeOnItsCity() {
        WeatherData third = city(63);
        WeatherRepository.cityList.add(first);
        WeatherRepository.cityList.add(second);
        WeatherRepository.cityList.add(third);
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        WeatherIndexFragment home = home(controller.get());
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(3));
        shadowOf(Looper.getMainLooper()).idle();
        // The pager jumps to page 2, city 63, without animation.
        home.binding.mainViewpager.setCurrentItem(2, false);

        // as the manage screen's delete tells the screens
        WeatherRepository.cityList.remove(first);
        // Only the first removal is announced. The pager must then move from index 2 to 1 to stay
        // on city 63.
        listeners.ActivityListeners.notifyListeners();
        // The third city is taken out without a notice, so that the list is as it was once
        // tearDown removes first and second.
        WeatherRepository.cityList.remove(third);
        assertEquals(1, home.binding.mainViewpager.getCurrentItem());
        assertEquals(63, AppConfig.getCurrentCityId());
    }

    @Test
    public void thePageShowsItsCardsBelowTheTopBar() {
        // One empty day, with all three update flags cleared, gives a city with nothing to fetch.
        first.dailyForecasts.add(new DailyForecast());
        first.setFlag(WeatherData.UPDATE_FORECAST | WeatherData.UPDATE_ALERTS | WeatherData.UPDATE_EARTHQUAKES, false);
        WeatherRepository.cityList.add(first);
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        WeatherIndexFragment home = home(controller.get());
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idle();

        // A nonzero height shows the top bar was laid out, and the page's card list must hold
        // child views.
        assertTrue(home.binding.mainTitle.btnManage.getHeight() > 0);
        assertTrue(home.pagerAdapter.getPageAt(0).binding.weatherMainRecycler.getChildCount() > 0);
        // the data-source hint above the cards has its word
        assertTrue(home.pagerAdapter.getPageAt(0).binding.datasourceWantChangeTxt.getText().length() > 0);
    }

    @Test
    public void aTapOnTheDataSourceHintOpensTheSourceComparison() {
        first.setFlag(WeatherData.UPDATE_FORECAST | WeatherData.UPDATE_ALERTS | WeatherData.UPDATE_EARTHQUAKES, false);
        WeatherRepository.cityList.add(first);
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        WeatherIndexFragment home = home(controller.get());
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idle();

        // the finger lands on the hint over the page's cards
        View page = home.pagerAdapter.getPageAt(0).binding.getRoot();
        View hint = home.pagerAdapter.getPageAt(0).binding.datasourceWantChangeTxt;
        // Coordinates are in the page root's frame: x is 10 and y is half the hint's height.
        float y = hint.getHeight() / 2f;
        // DOWN at time 0 and UP at 50 ms at the same point, sent to the page root so the touch
        // passes through the page's own view tree rather than straight to the hint.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        // A view runs its click on ACTION_UP through a posted runnable, so the looper is drained
        // before the started screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeadersTextsEachHaveTheirOwnPlace() {
        HourlyForecast now = new HourlyForecast();
        // All values are negative (-9 now, -1 and -10 for the day), so every temperature text
        // carries a minus sign.
        now.temperature = -9;
        now.description = "overcast clouds";
        first.hourlyForecasts.add(now);
        DailyForecast today = new DailyForecast();
        today.maxTemp = -1;
        today.minTemp = -10;
        first.dailyForecasts.add(today);
        first.setFlag(WeatherData.UPDATE_FORECAST | WeatherData.UPDATE_ALERTS | WeatherData.UPDATE_EARTHQUAKES, false);
        WeatherRepository.cityList.add(first);
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        WeatherIndexFragment home = home(controller.get());
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idle();

        com.fenvaro.weather.databinding.LayoutMainHolderHeaderBinding header = home.pagerAdapter.getPageAt(0).adapter.headerHolder.binding;
        // The four texts are compared pairwise, each pair once, which makes six checks.
        View[] texts = {header.mainHeaderTemp, header.mainHeaderDesc, header.mainHeaderMaxTamp, header.mainHeaderMinTamp};
        for (int i = 0; i < texts.length; i++) {
            Rect a = new Rect();
            // getGlobalVisibleRect returns false when the view is wholly clipped, so each text
            // must also show at least in part.
            assertTrue(texts[i].getGlobalVisibleRect(a));
            for (int j = i + 1; j < texts.length; j++) {
                Rect b = new Rect();
                texts[j].getGlobalVisibleRect(b);
                // When a pair overlaps, the message prints both rectangles.
                assertTrue(a + " and " + b, !Rect.intersects(a, b));
            }
        }
    }

    @Test
    public void theBackgroundFollowsTheWeatherAndTellsTheOtherScreens() {
        // No city is added; this test needs only the activity.
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        ActivityWeatherMainBinding views = main.viewBinding;

        // 31: the snow type (11) of group 1, with falling flakes
        main.showBackground(31);
        assertEquals(View.VISIBLE, views.backgroundSnow.getVisibility());
        // The cast unboxes the live value, so the two are compared as ints.
        assertEquals(ChoiceState.getMaskResource(31), (int) StyleEvents.liveData.getValue());

        // 65: rain at night; the flakes stop and the rain starts
        main.showBackground(65);
        assertEquals(View.GONE, views.backgroundSnow.getVisibility());
        assertEquals(View.VISIBLE, views.backgroundRain.getVisibility());
        assertEquals(ChoiceState.getMaskResource(65), (int) StyleEvents.liveData.getValue());
    }

    @Test
    public void theTopMenusLastEntryOpensTheSettings() {
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherIndexFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherIndexFragment) {
                home = (WeatherIndexFragment) f;
            }
        }
        // The popup is shown directly, then the looper runs the show.
        home.cityMenu.popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        // with the promotion entries shown, settings is the seventh entry
        assertEquals(7, home.cityMenu.adapter.getCount());
        // Index 6 is zero-based, so this picks the seventh entry.
        home.cityMenu.popup.performItemClick(6);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ActivityWeatherSettings.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Picking an entry must also close the popup.
        assertEquals(false, home.cityMenu.popup.isShowing());
    }

    @Test
    public void theTopMenusEntriesNameWhatTheyOpen() {
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherIndexFragment home = home(main);
        home.cityMenu.popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are read from the shown popup's list view; child 2 is the third entry.
        android.widget.ListView rows = home.cityMenu.popup.getListView();
        // the third entry opens the share screen, and is called as that screen is
        assertEquals(main.getString(R.string.co_share),
                ((TextView) rows.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        home.cityMenu.popup.performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.fenvaro.weather.ui.share.ActivityWeatherShare.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locatingAgainFarAwayRetitlesTheHome() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            // The server's URL is stored before any city or screen exists.
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            // Paris is built at 48.85, 2.35 and set as first's city, and first is marked as the
            // current location.
            CityItem paris = WeatherRepository.CityFactory.create(48.85, 2.35);
            paris.name = "Paris";
            first.location.setCity(paris);
            first.location.isCurrentLocation = true;
            WeatherRepository.cityList.add(first);
            controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
            WeatherIndexFragment home = home(controller.get());
            // LoadResult(1) brings in the one page.
            WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(1));
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = home.binding.mainTitle.weatherCityNameTv;
            assertEquals("Paris", title.getText().toString());

            // as the locator hands a far fix on: the located entry takes the new place and name
            CityItem tokyo = WeatherRepository.CityFactory.create(35.68, 139.69);
            tokyo.name = "Tokyo";
            // The request for Tokyo, at 35.68, 139.69, is built and submitted here, as the locator
            // would.
            WeatherRepository.createCityLocationRequest(tokyo, null, false, true, 0, null).submit();
            // Polls up to 500 times at 10 ms, about 5 s, idling the looper each time so whatever
            // the request posts back can reach the title.
            for (int i = 0; i < 500 && !"Tokyo".contentEquals(title.getText()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Tokyo", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aShortcutShowsItsCityOnTheTabItNames() {
        WeatherRepository.cityList.add(first);
        WeatherRepository.cityList.add(second);
        // as the intent station hands a shortcut on, through the launcher
        Intent shortcut = new Intent().putExtra("city_id", 62).putExtra("shortcut_come", true).putExtra("shortcut_id", 1);
        controller = Robolectric.buildActivity(ActivityWeatherMain.class, shortcut).setup();
        ActivityWeatherMain main = controller.get();
        WeatherIndexFragment home = home(main);

        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        // 300 ms of looper time lets work that the activity posts with a delay of up to that long
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Pager index 1 holds city 62, the second in the list.
        assertEquals(1, home.binding.mainViewpager.getCurrentItem());
        assertEquals(62, AppConfig.getCurrentCityId());
        // shortcut 1 is the launcher's "hourly weather"
        assertEquals(R.id.nav_hourly, main.getCurrentFragmentId());
        // the extras are read once
        assertNull(main.getIntent());
    }

    @Test
    public void theHeaderShowsTheCitysAirQualityOnceItArrives() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            first.location.latitude = 35.68;
            first.location.longitude = 139.76;
            first.dailyForecasts.add(new DailyForecast());
            first.setFlag(WeatherData.UPDATE_FORECAST | WeatherData.UPDATE_ALERTS | WeatherData.UPDATE_EARTHQUAKES, false);
            WeatherRepository.cityList.add(first);
            controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
            WeatherIndexFragment home = home(controller.get());
            WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
            shadowOf(Looper.getMainLooper()).idle();
            LayoutMainHolderHeaderBinding header = home.pagerAdapter.getPageAt(0).adapter.headerHolder.binding;
            // With no air quality yet, the header's AQI section is hidden.
            assertEquals(View.GONE, header.mainHeaderAqiLayout.getVisibility());

            // as the AQI card asks for it
            AirQualityRepository.instance.onRefreshingData(61);
            // Polls up to about 5 s, idling the looper each time, until the section shows.
            for (int i = 0; i < 500 && header.mainHeaderAqiLayout.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The header shows the integer part of the cached aqi.
            assertEquals(String.valueOf((int) AirQualityRepository.instance.airQuality.get(61).aqi), header.mainHeaderAqiTv.getText().toString());
        } finally {
            // The cached entry is removed and the server stopped even when an assertion fails.
            AirQualityRepository.instance.airQuality.remove(61);
            server.stop();
        }
    }

    @Test
    public void aPullRefreshesThePageThroughItsCitysFetch() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            first.location.latitude = 35.68;
            first.location.longitude = 139.76;
            // up to date: opening the page asks for nothing
            first.dailyForecasts.add(new DailyForecast());
            first.setFlag(WeatherData.UPDATE_FORECAST | WeatherData.UPDATE_ALERTS | WeatherData.UPDATE_EARTHQUAKES, false);
            WeatherRepository.cityList.add(first);
            controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
            WeatherIndexFragment home = home(controller.get());
            WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
            shadowOf(Looper.getMainLooper()).idle();
            WeatherIndexPresenter page = home.pagerAdapter.getPageAt(0);
            assertNull(page.pendingCallback);

            // the forecast has gone stale: a pull asks for it again
            first.setFlag(WeatherData.UPDATE_FORECAST, true);
            // The layout's private mListener is read by reflection and called directly, doing what
            // a finished pull gesture does, without the gesture.
            Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
            pulled.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) pulled.get(page.binding.weatherMainRefresh)).onRefresh();
            // The page's pending callback now holds this exact city as its source.
            assertSame(first, page.pendingCallback.source);
            // Polls until the fetch fills the city's hours, idling the looper each time.
            for (int i = 0; i < 500 && first.hourlyForecasts.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // 1.5 more seconds of looper time let delayed work after the fetch run before the
            // spinner is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

            assertTrue(first.hourlyForecasts.size() > 24);
            assertEquals(false, page.binding.weatherMainRefresh.isRefreshing());
        } finally {
            server.stop();
        }
    }
}
