/*
 * Serves as the launch screen. It asks for location permissions, draws fullscreen and then sends
 * the user on to MainActivity or to a set of screens chosen by widget extras. It overrides the
 * hooks of AbstractLaunchActivity, and intentToActivity is where routing happens. That method
 * copies the incoming extras onto a main intent and asks getIntentFromClickWidget for a
 * widget-driven stack. It also lets initShortcutIntent write shortcut choices into
 * SettingConfigure, then starts and finishes. The widget and shortcut paths talk to later screens
 * only through the saved city id, fragment position and flags. The activity also joins
 * ActivityStackManager in onCreate and leaves it in onDestroy.
 */
package com.fenvaro.weather.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public class LaunchActivity extends AbstractLaunchActivity {

    /**
     * No extras are added, so when routing runs the widget and shortcut branches find nothing and
     * MainActivity opens.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, LaunchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initParams() {
        mMaxLastTime = 400;
        mMinLastTime = 200;
        mAdShowInterval = 4;
    }

    @Override
    public Class getActivityClass() {
        return MainActivity.class;
    }

    @Override
    public boolean isEnterWithoutAds() {
        return true;
    }

    @Override
    public String[] getPermissions() {
        // Both location permissions are requested together, coarse and fine.
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // setSystemUiVisibility replaces the whole flag set, so this call overrides the previous
        // one and leaves fullscreen with a hidden navigation bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = getWindow();
        // Cutout modes exist from API 28. Short-edges mode lets the fullscreen content extend into
        // the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadExecutorUtil.shutdown();
        // Pairs with the addActivity call in onCreate, so the stack manager does not keep this
        // finished screen.
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void intentToActivity() {
        Intent mainIntent = new Intent(LaunchActivity.this, getActivityClass());
        // Copies every extra of the launching intent, so MainActivity gets the widget and shortcut
        // extras even on the plain path.
        mainIntent.putExtras(getIntent());
        Intent[] intentArray = getIntentFromClickWidget();
        // Runs before either start call, so the shortcut settings are saved first. Shortcut ids 1
        // and 2 overwrite any fragment position the widget branch just stored.
        initShortcutIntent();
        if (intentArray != null) {
            // The last intent in the array ends up on top. For the manager case, MainActivity sits
            // beneath CitiesManageActivity.
            LaunchActivity.this.startActivities(intentArray);
        } else {
            LaunchActivity.this.startActivity(mainIntent);
        }
        // A zero transition plus finish removes the launch screen without an animation and keeps
        // it out of the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private Intent[] getIntentFromClickWidget() {
        // The sub-flags are checked in order: hourly, then daily, then manager. The first true one
        // wins, and with none set null is returned.
        if (getIntent().getBooleanExtra("to_weather_activity", false)) {
            if (getIntent().getBooleanExtra("widget_click_for_hourly", false)) {
                // A missing id stays -1 and is passed and saved as is.
                int cityId = getIntent().getIntExtra("cityId", -1);
                int hourlyId = getIntent().getIntExtra("hourlyId", -1);
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cityId", cityId);
                intent.putExtra("hourlyId", hourlyId);
                SettingConfigure.saveWidgetCityId(cityId);
                // Hourly taps store fragment position 1 and daily taps store 2, the same values
                // shortcut ids 1 and 2 write.
                SettingConfigure.saveFragmentPosition(1);
                Log.d("doIntentFragment1: ", "__1");
                return new Intent[]{intent};
            } else if (getIntent().getBooleanExtra("widget_click_for_daily", false)) {
                int cityId = getIntent().getIntExtra("cityId", -1);
                int dailyId = getIntent().getIntExtra("dailyId", -1);
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cityId", cityId);
                intent.putExtra("dailyId", dailyId);
                SettingConfigure.saveWidgetCityId(cityId);
                SettingConfigure.saveFragmentPosition(2);
                Log.d("doIntentFragment2: ", "__2");
                return new Intent[]{intent};
            } else if (getIntent().getBooleanExtra("to_manager_activity", false)) {
                Intent intent = new Intent(LaunchActivity.this, CitiesManageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This intent gets no extras, unlike mainIntent. The city id goes only to the
                // manager screen.
                Intent startIntent = new Intent(LaunchActivity.this, getActivityClass());
                intent.putExtra("cityId", getIntent().getIntExtra("cityId", -1));
                return new Intent[]{startIntent, intent};
            }
        }
        return null;
    }

    /**
     * Deal with the click event of shortCut.
     */
    private void initShortcutIntent() {
        // A missing id gives 0, which hits the default case and saves nothing. For example, id 3
        // stores the "widget_click_for_today" flag as true.
        int shortCutId = getIntent().getIntExtra("shortcut_id", 0);
        switch (shortCutId) {
            case 1:
                SettingConfigure.saveFragmentPosition(1);
                break;
            case 2:
                SettingConfigure.saveFragmentPosition(2);
                break;
            case 3:
                SettingConfigure.saveToSomeOne("widget_click_for_today", true);
                break;
            case 4:
                SettingConfigure.saveToSomeOne("widget_click_for_widget", true);
                break;
            default:
                break;
        }
    }
}
