/*
 * Invisible trampoline, shrunk to a 1×1 window, that routes a launch. checkShortcutExtras first
 * sets the static AdsLauncher.initialized flag from the intent. If an instance of the main class
 * is already in ActivityStack, other activities are cleared, the main activity is brought forward
 * and a delayed job is posted. Phones finish all but the main and manage classes, while tablets
 * pop back to the main class. Otherwise the intent's extras are forwarded to the launcher class
 * and this activity finishes; subclasses name all three classes.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;

import app.stack.ActivityStack;

import app.ads.bridge.AdsLauncher;

import app.ui2.MultiJobRunnable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.ArrayList;

/**
 *  启动中转站
 */
public abstract class ActivityIntentStationBase extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A 1×1 window in the top-left corner keeps this pass-through screen from showing.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        checkShortcutExtras();

        ActivityStack.getInstance();
        Class<? extends Activity> mainClass = getMainClass();
        // Acts on the first main-class instance it finds and then returns, so the branch runs at
        // most once.
        for (Activity activity : ActivityStack.activities) {
            if (!activity.getClass().equals(mainClass)) {
                continue;
            }
            // The app is already running, so the launch ad is switched off.
            com.fenvaro.promotion.ads.helper.AdsHelper.Companion.getHelper(ApplicationWeatherBase.getInstance()).showOnLaunch = false;
            if (!AppConfig.isTablet()) {
                // 手机上层所有都finish
                ArrayList<Class<? extends Activity>> excludeList = new ArrayList<>();
                excludeList.add(getMainClass());
                excludeList.add(getManageClass());
                ActivityStack.getInstance();
                // Walks from the last entry down, finishing every activity whose class is not
                // excluded.
                for (int i = ActivityStack.activities.size() - 1; i >= 0; i--) {
                    Activity stackActivity = ActivityStack.activities.get(i);
                    if (!excludeList.contains(stackActivity.getClass())) {
                        stackActivity.finish();
                    }
                }
            } else {
                ActivityStack.getInstance();
                ActivityStack.popUntil(getMainClass());
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), getMainClass().getName()));
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // This activity is not finished here; only the delayed job runs, 500 ms later.
            new Handler().postDelayed(new MultiJobRunnable(0, this), 500);
            return;
        }
        Intent newIntent = new Intent(this, getLauncherClass());
        // Extras, including the shortcut flags, pass on to the launcher class.
        newIntent.putExtras(getIntent());
        startActivity(newIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public abstract Class<? extends Activity> getMainClass();

    public abstract Class<? extends Activity> getManageClass();

    public abstract Class<? extends Activity> getLauncherClass();

    public void checkShortcutExtras() {
        boolean isShortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
        boolean isToManageActivity = getIntent().getBooleanExtra("to_manager_activity", false);
        // Either extra marks it true; otherwise it is reset to false, so no earlier launch's value
        // carries over.
        if (isShortcutCome || isToManageActivity) {
            AdsLauncher.initialized = true;
        } else {
            AdsLauncher.initialized = false;
        }
    }
}
