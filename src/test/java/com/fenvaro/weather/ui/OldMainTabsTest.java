package com.fenvaro.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.adapter.SimpleItemAdapter;
import com.fenvaro.weather.adapter.WeatherAdapter;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.daily.DailyFragment;
import com.fenvaro.weather.ui.daily.DailyItemFragment;
import com.fenvaro.weather.ui.home.HomeFragment;
import com.fenvaro.weather.ui.home.WeatherFragment;
import com.fenvaro.weather.ui.hourly.HourItemFragment;
import com.fenvaro.weather.ui.hourly.HourlyFragment;
import com.fenvaro.weather.ui.trend.TrendFragment;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.widget.view.HourlyBezierView;

import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import model.ChartDataSet;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older main screen's forecast tabs, each shown the current city as the main screen hands it
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OldMainTabsTest {

    @After
    public void tearDown() {
        WeatherViewModel.mWeatherData.setValue(null);
        BaseFragment.mCurrentPosition = 0;
    }

    static WeatherData fiveDays() {
        LocationInfo info = new LocationInfo();
        info.id = 79;
        info.name = "Oslo";
        WeatherData data = new WeatherData(info);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            DailyForecast day = new DailyForecast();
            day.time = now + (i + 1) * 86400000L;
            day.maxTemp = 10 + i;
            day.minTemp = i;
            day.weatherCode = 1;
            day.description = "Sunny";
            // A source with a night half (AccuWeather) gives the night its own weather.
            day.hasNight = true;
            day.nightWeatherCode = 2;
            day.nightDesc = "Clear";
            day.nightPrecipProb = 20;
            data.dailyForecasts.add(day);
        }
        for (int i = 0; i < 6; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = now + i * 3600000L;
            hour.temperature = 8 + i;
            hour.weatherCode = 1;
            data.hourlyForecasts.add(hour);
        }
        data.forecastTime = now;
        return data;
    }

    static <F extends BaseFragment> F show(F fragment, int position) {
        BaseFragment.mCurrentPosition = position;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WeatherViewModel.mWeatherData.setValue(fiveDays());
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void trendTabChartsTheComingDays() {
        TrendFragment fragment = show(new TrendFragment(), TrendFragment.POSITION);
        ChartDataSet days = (ChartDataSet) fragment.mTrendViewModel.mWindSpeedChart.getData().get(0);
        assertEquals(5, days.points.size());
        assertEquals(5, fragment.mTrendViewModel.mWindRotas.length);
        // The days give no UV index: its chart is hidden, not drawn at 0.
        assertEquals(View.GONE, ((View) fragment.mTrendViewModel.mUvIndexTitle.getParent()).getVisibility());

        // Today's feels-like tip reads -2.5 as the day's own page does, though a colder day follows.
        List<DailyWeatherEntity> cold = new ArrayList<>();
        for (double feel : new double[]{-2.5, -3.5}) {
            DailyWeatherEntity day = new DailyWeatherEntity();
            day.dayRealFeelTemp = feel;
            cold.add(day);
        }
        fragment.mTrendViewModel.setFeelLikeChartView(fragment.getContext(), "", cold);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("-2°", fragment.mTrendViewModel.mFeelLikeTip.textView.getText().toString());
    }

    @Test
    public void homeTabPagesTheCityWithItsHeaderDetailAirAndWindCards() {
        WeatherData city = fiveDays();
        city.hourlyForecasts.forEach(hour -> hour.feelsLike = 1);
        WeatherRepository.cityList.add(city);
        HomeFragment home = null;
        try {
            home = show(new HomeFragment(), 0);
            WeatherFragment page = null;
            for (Fragment child : home.getChildFragmentManager().getFragments()) {
                if (child instanceof WeatherFragment) {
                    page = (WeatherFragment) child;
                }
            }
            // Each card as the list makes and binds it when scrolled to; the cards fill in shortly after.
            RecyclerView.Adapter cards = page.mRecyclerView.getAdapter();
            assertEquals(4, cards.getItemCount());
            for (int i = 0; i < cards.getItemCount(); i++) {
                RecyclerView.ViewHolder card = cards.createViewHolder(page.mRecyclerView, cards.getItemViewType(i));
                cards.bindViewHolder(card, i);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The detail card's "Feels like" is the hour's real-feel temperature.
            assertEquals("1°", ((WeatherAdapter) cards).mDetailHolder.mFeelTempText.getText().toString());
        } finally {
            // The home leaves before its city, so its pager never sees the list shrink unannounced.
            if (home != null) {
                home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
            }
            WeatherRepository.cityList.remove(city);
        }
    }

    @Test
    public void homePageMadeAgainStillRedrawsOnAUnitChange() {
        WeatherData city = fiveDays();
        WeatherRepository.cityList.add(city);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherFragment page = WeatherFragment.newInstance(0);
        try {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Its view goes and comes back while the page stays attached.
            host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            boolean[] redrawn = {false};
            page.mWeatherAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redrawn[0] = true;
                }
            });
            OverallObserver.spreadUnitChanged();
            assertTrue(redrawn[0]);
        } finally {
            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            WeatherRepository.cityList.remove(city);
        }
    }

    /** The tabs are built off the main thread, then shown on it. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The value of a page's row with the given icon. */
    static String row(SimpleItemAdapter rows, int icon) {
        for (SimpleItemBean row : rows.getData()) {
            if (row.iconId == icon) return row.content;
        }
        return null;
    }

    static <F extends Fragment> F page(Fragment tab, Class<F> type) {
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }

    @Test
    public void dailyTabHasOneTabAndPagePerDay() throws Exception {
        DailyFragment fragment = show(new DailyFragment(), DailyFragment.POSITION);
        idleUntil(() -> fragment.mTabLayout.getTabCount() > 0);
        assertEquals(5, fragment.mTabLayout.getTabCount());
        assertEquals(5, fragment.mDailyPagerAdapter.getItemCount());
        // No source gives ice: the day page says so, not 0 mm.
        DailyItemFragment day = page(fragment, DailyItemFragment.class);
        assertEquals("-", row(day.mDayItemAdapter, R.mipmap.ic_hour18_ice));
        // The night half shows the night's weather and chance of rain, not the day's.
        assertEquals("Clear", day.mNightDesc.getText().toString());
        assertEquals("20%", row(day.mNightItemAdapter, R.mipmap.ic_hour13_chance_of_rain));
    }

    @Test
    public void hourlyTabHasOneTabAndPagePerComingHour() throws Exception {
        HourlyFragment fragment = show(new HourlyFragment(), HourlyFragment.POSITION);
        idleUntil(() -> fragment.mTabLayout.getTabCount() > 0);
        assertEquals(fragment.mHourlyPagerAdapter.getItemCount(), fragment.mTabLayout.getTabCount());
        assertTrue(fragment.mTabLayout.getTabCount() >= 5);
        // the hours' curve shows while the bar is open; each tab is as wide as its piece of the curve
        View first = fragment.mTabLayout.getTabAt(0).getCustomView();
        assertEquals(0.85f, first.findViewById(R.id.tab_bezier).getAlpha(), 0.001f);
        assertEquals(first.getWidth(), fragment.mTabLayout.getTabAt(0).view.getWidth());
        // The temperature curve rises with the hours (8° to 13°).
        HourlyBezierView curve = first.findViewById(R.id.tab_bezier);
        assertTrue(curve.mPoints1.get(0).y > curve.mPoints1.get(5).y);
        // No source gives the ceiling: the hour page says so, not 0m.
        assertEquals("-", row(page(fragment, HourItemFragment.class).mHourItemAdapter, R.mipmap.ic_hour12_ceiling));
    }

    @Test
    public void hourlyTabOpenedAtALaterHourKeepsWorkingWhenFewerHoursCome() throws Exception {
        // A widget opened the tab at an hour: every hour here has id 0, so the sixth is selected.
        SettingConfigure.init(RuntimeEnvironment.getApplication());
        SettingConfigure.saveToSomeId("hourlyId", 0);
        HourlyFragment fragment = show(new HourlyFragment(), HourlyFragment.POSITION);
        idleUntil(() -> fragment.mTabLayout.getTabCount() == 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(5, fragment.mTabLayout.getSelectedTabPosition());

        // The refreshed forecast has three hours left: the first is selected.
        fragment.mWeatherData.hourlyForecasts.subList(3, 6).clear();
        fragment.updateDataSuccess(4);
        idleUntil(() -> fragment.mTabLayout.getTabCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, fragment.mTabLayout.getSelectedTabPosition());
    }
}
