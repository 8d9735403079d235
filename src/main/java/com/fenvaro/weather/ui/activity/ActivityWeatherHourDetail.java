/*
 * Shows hourly forecasts as horizontally swiped pages whose fragments are managed by this
 * activity's fragment manager and lifecycle. initView reads the hour id from the launch intent,
 * sets up the pager and subscribes two lifecycle-bound observers. initData then wires the back
 * button.
 */
package com.fenvaro.weather.ui.activity;

import app.radar.dialog.ClickDispatcher;
import app.ui2.ActivityObserver;
import app.ui2.ActivityUiObserver;
import app.weather.ui.HourlyPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.databinding.ActivityWeatherHourDetailBinding;

import app.util2.AppConfig;
import events.StyleEvents;

public class ActivityWeatherHourDetail extends BaseActivity<ActivityWeatherHourDetailBinding> {
    public String hourlyId;
    public HourlyPagerAdapter hourlyAdapter;
    public int position;

    public static void actionStart(Context context, String hourlyId) {
        Intent intent = new Intent(context, ActivityWeatherHourDetail.class);
        intent.putExtra("hourlyId", hourlyId);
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
        // This is null when the intent has no "hourlyId" extra; actionStart writes it under this
        // same key.
        hourlyId = getIntent().getStringExtra("hourlyId");
        hourlyAdapter = new HourlyPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        viewBinding.hourlyPager.setAdapter(hourlyAdapter);
        viewBinding.hourlyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // Both observers get values only while this activity is started and are removed on
        // destroy.
        StyleEvents.liveData.observe(this, new ActivityObserver(this, 3));

        AppConfig.liveData.observe(this, new ActivityUiObserver(3, this));

        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickDispatcher(12, this));
    }
}
