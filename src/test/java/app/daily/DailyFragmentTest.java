package app.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
import model.DailyForecast;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class DailyFragmentTest {
    private WeatherData data;
    private ActivityController<ActivityWeatherMain> main;

    @After
    public void tearDown() {
        // the tab's listeners are static: they leave with the screen
        main.pause().stop().destroy();
        WeatherRepository.cityList.remove(data);
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", -1);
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
            data.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(data);
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 72);

        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        main.get().switchFragment(R.id.nav_daily);
        DailyFragment daily = (DailyFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("Fragment" + R.id.nav_daily);
        daily.loadForecast(data);
        for (int i = 0; i < 500 && daily.binding.dailyContentLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, daily.binding.dailyContentLayout.getVisibility());
        assertEquals(10, daily.tabAdapter.items.size());
        // one day-detail page a day
        assertEquals(10, daily.pagerAdapter.getItemCount());
        // the highs and the lows, one point a day
        assertEquals(10, daily.tabAdapter.curveData.points.get(1).size());
    }
}
