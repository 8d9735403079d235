/*
 * Subclass of ActivityWeatherCurrentBase that adds a static launcher. changeUi shows the divider
 * at 20% alpha and sets the margins of the items container in pixels. It then registers a style
 * observer, sets the root background, and attaches a click listener to the health button.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.WeatherScreenObserver;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;

import app.ui.click.WeatherClickListener;

import chart.ChartUtils;
import com.fenvaro.weather.R;
import events.StyleEvents;

public class ActivityWeatherCurrent extends ActivityWeatherCurrentBase<ActivityWeatherCurrentBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityWeatherCurrent.class);
    }

    @Override
    public final void changeUi() {
        this.viewBinding.viewDividerLine.setBackgroundColor(getResources().getColor(R.color.divider_line));
        this.viewBinding.viewDividerLine.setVisibility(View.VISIBLE);
        this.viewBinding.viewDividerLine.setAlpha(0.2f);
        // Margins derive from 16 dp in pixels: if that is 48 px, the top is 48, the start is (int)
        // (48 / 2.5) = 19, and the end is 48 / 2 = 24.
        int margin = (int) ChartUtils.dpToPx(16.0f);
        // The cast assumes layoutItems sits in a LinearLayout; other parent params would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.viewBinding.layoutItems.getLayoutParams();
        layoutParams.topMargin = margin;
        layoutParams.setMarginStart((int) (margin / 2.5f));
        layoutParams.setMarginEnd(margin / 2);
        // The edited params are set back on the view so the new margins take effect.
        this.viewBinding.layoutItems.setLayoutParams(layoutParams);
        StyleEvents.liveData.observe(this, new WeatherScreenObserver(this, 1));
        this.viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.screen_background));
        // WeatherClickListener receives the code 10 and this activity.
        this.viewBinding.layoutHealthBtn.setOnClickListener(new WeatherClickListener(10, this));
    }
}
