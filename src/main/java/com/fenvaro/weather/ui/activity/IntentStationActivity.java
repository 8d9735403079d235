/*
 * A one-pixel pass-through activity that turns a launch from a shortcut, widget or notification
 * into saved settings and then hands off to the app. onCreate shrinks the window and calls
 * doReadyIntent, which calls dealAlive when MainActivity is on the activity stack and dealNotAlive
 * otherwise. Both read the same source extras and write them through SettingConfigure. dealAlive
 * forwards to MainActivity and also reports widget item positions, while dealNotAlive forwards to
 * LaunchActivity. Either way the activity finishes at once with no transition animation.
 */
package com.fenvaro.weather.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;

public class IntentStationActivity extends Activity {
    public static final String TAG = "OnePx";

    /**
     * Starts with no extras, so both handling methods save all three source flags as false.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, IntentStationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shrink the window to a single pixel in the top-left corner
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attrParams = window.getAttributes();
        attrParams.x = 0;
        attrParams.y = 0;
        attrParams.height = 1;
        attrParams.width = 1;
        window.setAttributes(attrParams);

        // The hand-off runs straight from onCreate, and each branch ends in finish(), so this
        // activity does not stay on the stack.
        doReadyIntent();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void doReadyIntent() {
        // Only whether ActivityStackManager tracks a MainActivity decides between forwarding to it
        // and a fresh start through LaunchActivity.
        if (!ActivityStackManager.getInstance().isActivityExists(MainActivity.class)) {//  app进程退出了
            dealNotAlive();
        } else {
            dealAlive();
        }
    }

    private void dealAlive() {
        //如果程序还活着 ...只带入extra过去就好
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An explicit ACTION_MAIN intent for MainActivity, built from the package name and
        // carrying every extra this activity received.
        intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), MainActivity.class.getName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(getIntent());
        boolean isComeFromShortcut = getIntent().getBooleanExtra("shortcut_come", false);
        boolean isComeFromWidget = getIntent().getBooleanExtra("widget_come", false);
        boolean notificationCome = getIntent().getBooleanExtra("notification_come", false);
        // Only this path sets the new-pager flag, and only when at least one of the three sources
        // is present.
        if (isComeFromShortcut || isComeFromWidget || notificationCome) {
            SettingConfigure.setToNewPager(true);
        }
        // All three flags are written every time, true or false, so a flag left over from an
        // earlier launch is overwritten.
        SettingConfigure.saveToSomeOne("shortcut_come", isComeFromShortcut);
        SettingConfigure.saveToSomeOne("widget_come", isComeFromWidget);
        SettingConfigure.saveToSomeOne("notification_come", notificationCome);
        // The source checks form an else-if chain: when several flags are set, a shortcut wins
        // over a widget and a widget wins over a notification.
        if (isComeFromShortcut) {
            int shortcutId = getIntent().getIntExtra("shortcut_id", 0);
            // Ids 1 and 2 set a fragment position and a matching click flag, while 3 and 4 only
            // set a flag; the default 0 and any other id write nothing beyond the source flags.
            switch (shortcutId) {
                case 1:
                    SettingConfigure.saveFragmentPosition(1);
                    SettingConfigure.saveToSomeOne("widget_click_for_hourly", true);
                    break;
                case 2:
                    SettingConfigure.saveFragmentPosition(2);
                    SettingConfigure.saveToSomeOne("widget_click_for_daily", true);
                    break;
                case 3:
                    SettingConfigure.saveToSomeOne("widget_click_for_today", true);
                    break;
                case 4:
                    SettingConfigure.saveToSomeOne("widget_click_for_widget", true);
                    break;
            }
        } else if (isComeFromWidget) {
            // Daily is tested before hourly, so when both extras are true only the daily branch
            // runs.
            boolean clickForDail = getIntent().getBooleanExtra("widget_click_for_daily", false);
            boolean clickForHourly = getIntent().getBooleanExtra("widget_click_for_hourly", false);
            if (clickForDail) {
                // cityId is read from the forwarding intent, which holds a copy of the received
                // extras; a missing id is stored as -1.
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                int extraId = intent.getIntExtra("dailyId", -1);
                SettingConfigure.saveToSomeId("dailyId", extraId);
                SettingConfigure.saveToSomeOne("widget_click_for_daily", true);
                SettingConfigure.saveWidgetCityId(cityId);
                SettingConfigure.saveFragmentPosition(2);
                // The daily branch passes false and the hourly branch passes true, each with its
                // item id. For example, widget_click_for_hourly with cityId 7 and hourlyId 3 saves
                // 7 and 3, sets fragment position 1 and calls spreadItemChangePosition(true, 3).
                OverallObserver.spreadItemChangePosition(false, extraId);
            } else if (clickForHourly) {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                int extraId = intent.getIntExtra("hourlyId", -1);
                SettingConfigure.saveToSomeId("hourlyId", extraId);
                SettingConfigure.saveToSomeOne("widget_click_for_hourly", true);
                SettingConfigure.saveWidgetCityId(cityId);
                SettingConfigure.saveFragmentPosition(1);
                OverallObserver.spreadItemChangePosition(true, extraId);
            } else {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                SettingConfigure.saveToSomeOne("click_for_main", true);
                SettingConfigure.saveWidgetCityId(cityId);
            }
        } else if (notificationCome) {
            // An alarm notification saves the city with click_for_alarm; any other notification
            // uses click_for_main.
            boolean clickForAlarm = getIntent().getBooleanExtra("click_for_alarm", false);
            if (clickForAlarm) {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                SettingConfigure.saveToSomeOne("click_for_alarm", true);
            } else {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                SettingConfigure.saveToSomeOne("click_for_main", true);
            }
        }
        startActivity(intent);
        // Passing 0 for both animations suppresses the switch animation, and finish then removes
        // this pixel-sized activity.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Saves the same settings as dealAlive except for the new-pager flag and the OverallObserver
     * calls, then starts LaunchActivity instead of MainActivity.
     */
    private void dealNotAlive() {
        Intent intent = getIntent();
        boolean isComeFromShortcut = getIntent().getBooleanExtra("shortcut_come", false);
        boolean isComeFromWidget = getIntent().getBooleanExtra("widget_come", false);
        boolean notificationCome = getIntent().getBooleanExtra("notification_come", false);
        SettingConfigure.saveToSomeOne("shortcut_come", isComeFromShortcut);
        SettingConfigure.saveToSomeOne("widget_come", isComeFromWidget);
        SettingConfigure.saveToSomeOne("notification_come", notificationCome);
        // The same precedence as in dealAlive: shortcut first, then widget, then notification,
        // with shortcut ids 1 to 4 mapped the same way.
        if (isComeFromShortcut) {
            int shortcutId = getIntent().getIntExtra("shortcut_id", 0);
            switch (shortcutId) {
                case 1:
                    SettingConfigure.saveFragmentPosition(1);
                    SettingConfigure.saveToSomeOne("widget_click_for_hourly", true);
                    break;
                case 2:
                    SettingConfigure.saveFragmentPosition(2);
                    SettingConfigure.saveToSomeOne("widget_click_for_daily", true);
                    break;
                case 3:
                    SettingConfigure.saveToSomeOne("widget_click_for_today", true);
                    break;
                case 4:
                    SettingConfigure.saveToSomeOne("widget_click_for_widget", true);
                    break;
            }
        } else if (isComeFromWidget) {
            boolean clickForDail = getIntent().getBooleanExtra("widget_click_for_daily", false);
            boolean clickForHourly = getIntent().getBooleanExtra("widget_click_for_hourly", false);
            if (clickForDail) {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                int dailyId = intent.getIntExtra("dailyId", -1);
                SettingConfigure.saveToSomeId("dailyId", dailyId);
                SettingConfigure.saveToSomeOne("widget_click_for_daily", true);
                SettingConfigure.saveWidgetCityId(cityId);
                SettingConfigure.saveFragmentPosition(2);
            } else if (clickForHourly) {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                int hourlyId = intent.getIntExtra("hourlyId", -1);
                SettingConfigure.saveToSomeId("hourlyId", hourlyId);
                SettingConfigure.saveToSomeOne("widget_click_for_hourly", true);
                SettingConfigure.saveWidgetCityId(cityId);
                SettingConfigure.saveFragmentPosition(1);
            } else {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                SettingConfigure.saveToSomeOne("click_for_main", true);
                SettingConfigure.saveWidgetCityId(cityId);
            }
        } else if (notificationCome) {
            boolean clickForAlarm = getIntent().getBooleanExtra("click_for_alarm", false);
            if (clickForAlarm) {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                SettingConfigure.saveToSomeOne("click_for_alarm", true);
            } else {
                int cityId = intent.getIntExtra("cityId", -1);
                SettingConfigure.saveToSomeId("cityId", cityId);
                SettingConfigure.saveToSomeOne("click_for_main", true);
            }
        }
        // LaunchActivity receives every original extra in addition to the settings saved above.
        Intent appLaunch = new Intent(this, LaunchActivity.class);
        appLaunch.putExtras(getIntent());
        startActivity(appLaunch);
        overridePendingTransition(0, 0);
        finish();
    }
}
