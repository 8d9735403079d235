/*
 * Widget settings screen. The shared host base shows the WidgetFragment from createFragment, and
 * changeUi subscribes a lifecycle-bound style observer, sets the widget title and paints the
 * background.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import alertui.WidgetFragment;

import app.ui2.WeatherBackgroundObserver;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;

import events.StyleEvents;

public class ActivityWeatherWidget extends ActivityWidgetNotificationBase<ActivityNotificationWidgetBaseBinding> {

    public static void actionStart(Context context) {
        // Starts the screen through the shared launcher helper without extras.
        ActivityLauncher.start(context, ActivityWeatherWidget.class);
    }

    @Override
    public final Fragment createFragment() {
        // Each call returns a new fragment instance.
        return new WidgetFragment();
    }

    @Override
    public final void changeUi() {
        // The observer gets style values only while this activity is started and is removed on
        // destroy.
        StyleEvents.liveData.observe(this, new WeatherBackgroundObserver(this, 3));
        viewBinding.notificationWidgetTitleView.tvTitle.setText(R.string.cw_widget_title);
        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }

}
