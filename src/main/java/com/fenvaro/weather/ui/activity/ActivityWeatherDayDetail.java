/*
 * Shows daily forecasts as horizontally swiped fragment pages, one per day, and puts the selected
 * day's date and the city in the title bar. initView reads the day id from the launch intent,
 * builds the pager adapter, sets the date format and subscribes three lifecycle-bound observers.
 * initData then wires the back button and the page callback. The callback reads dailyItems,
 * dateFormat and cityName, so the title stays unchanged until dailyItems holds days.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.bridge.AdsLauncher;
import app.daily.VisibilityViewModel;
import app.datasource.ActivityLiveDataObserver;
import app.ui.click.MapModeClickListener;
import app.ui2.RadarDayObserver;
import app.ui2.WeatherDataObserver;
import app.weather.ListUtils;
import app.weather.forecast.DailyPagerAdapter;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.databinding.ActivityWeatherDayDetailBinding;

import app.util2.AppConfig;
import events.StyleEvents;

import dates.DateFormats;

import model.DailyForecast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityWeatherDayDetail extends BaseActivity<ActivityWeatherDayDetailBinding> {
    public static final int DEFAULT_VALUE = 0;
    public String dailyId;
    public DailyPagerAdapter dailyAdapter;
    public List<DailyForecast> dailyItems;
    public SimpleDateFormat dateFormat;
    public int position;
    public String cityName;

    /**
     * The extra key "dailyId" must match the key initView reads back.
     */
    public static void actionStart(Context context, String dailyId) {
        Intent intent = new Intent(context, ActivityWeatherDayDetail.class);
        intent.putExtra("dailyId", dailyId);
        context.startActivity(intent);
    }

    /**
     * The no-argument constructor binds it to the looper of the thread that builds the activity.
     */
    public final Handler handler = new Handler();

    @Override
    public final void initView() {
        // A half turn makes the back arrow point the other way in right-to-left layouts.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }

        // This is a static flag, so the value set here outlives this screen.
        AdsLauncher.enabled = Boolean.TRUE;

        dailyId = getIntent().getStringExtra("dailyId");

        dailyAdapter = new DailyPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        viewBinding.dailyPager.setAdapter(dailyAdapter);
        viewBinding.dailyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // This must be set before any page is selected, because onPageSelected formats every title
        // with it.
        dateFormat = DateFormats.getDateFormat();
        // Observers bound to this activity receive values only while it is started, and they are
        // removed when it is destroyed.
        AppConfig.liveData.observe(this, new WeatherDataObserver(2, this));

        StyleEvents.liveData.observe(this, new RadarDayObserver(this, 1));

        VisibilityViewModel.visibleLiveData.observe(this, new ActivityLiveDataObserver(this, 1));

        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MapModeClickListener(9, this));
        viewBinding.dailyPager.registerOnPageChangeCallback(pageChangeListener);
    }

    // Shows the selected day's date and the city name in the title bar
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            // These guards keep get in range. With a 7-day list the valid positions are 0 to 6, so
            // position 7, a null list or an empty list leaves the title as it was.
            if (ListUtils.isEmpty(dailyItems)) {
                return;
            }
            if (position >= dailyItems.size()) {
                return;
            }
            DailyForecast dailyForecast = dailyItems.get(position);
            if (dailyForecast != null) {
                // time is read as milliseconds since the epoch, giving a title of the formatted
                // date, a middle dot, then the city.
                String title = dateFormat.format(new Date(dailyForecast.time)) + " \u00b7 " + cityName;
                viewBinding.titleView.tvTitle.setText(title);
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the callback added in initData, so the pager no longer calls into this finished
        // screen.
        viewBinding.dailyPager.unregisterOnPageChangeCallback(pageChangeListener);
    }
}
