/*
 * Notification settings screen. The shared host base shows the fragment returned by
 * createFragment, and changeUi subscribes a lifecycle-bound style observer, sets the toolbar title
 * and paints the background.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import alertui.NotificationFragment;

import app.ui2.WeatherScreenObserver;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;

import events.StyleEvents;

public class ActivityWeatherNotification extends ActivityWidgetNotificationBase<ActivityNotificationWidgetBaseBinding> {
    public static final int DEFAULT_VALUE = 0;


    public static void actionStart(Context context) {
        // Starts the screen through the shared launcher helper without extras.
        ActivityLauncher.start(context, ActivityWeatherNotification.class);
    }

    @Override
    public final Fragment createFragment() {
        // Each call returns a new fragment instance.
        return new NotificationFragment();
    }

    @Override
    public final void changeUi() {
        StyleEvents.liveData.observe(this, new WeatherScreenObserver(this, 2));
        viewBinding.notificationWidgetTitleView.tvTitle.setText(R.string.cw_notification_toolbar_title);
        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }


}
