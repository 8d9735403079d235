/*
 * Abstract application class that gives this app's fixed answers to the base application's hooks
 * and runs process startup in onCreate. Most overrides return constants or pass a weather code to
 * ChoiceState, and ad sources are left to a subclass. onCreate runs the base setup first. It then
 * runs a once-only WorkManager cleanup guarded by a stored flag, queues radar setup on a
 * background executor, and wires static fields shared with the alert and smart-setting code. The
 * smart alert listener and its periodic coroutine start at most once per process, and the shortcut
 * action registry is rebuilt on each call.
 */
package com.fenvaro.weather;

import app.util.AppUtils;

import choice.ChoiceState;

import loader.JobManagerProvider;

import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.util2.SettingsProvider;

import app.updates.WeatherRepository;
import app.updates.WeatherData;

import app.radar.RadarInitTask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Pair;
import androidx.work.WorkManager;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import weather.HourDetailShortcut;
import weather.EarthquakeShortcut;
import weather.DayDetailShortcut;
import weather.AqiShortcut;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ads.AdsSource;

import lifecycle.AppStringsAndErrors;

import alert.AlertNotify;

import smartsetting.SmartSettings;

import soldenor.SoldeNorHelper;
import soldenor.PeriodicUpdateJob;

import soldenor.registry.AlertRegistry;

public abstract class ApplicationWeather extends ApplicationWeatherBase {

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getAppPromotionName() {
        return "Weather11";
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getIntentStationClass() {
        return ActivityIntentStation.class;
    }

    @Override
    public int getWeatherBackgroundResourceId(int weatherCode) {
        return ChoiceState.getBackgroundResId(weatherCode);
    }

    @Override
    public int getWeatherDarkIconNameFenvaroStd(int weatherCode) {
        // Resolves through the same ChoiceState.getIconResId call as the light-icon method below,
        // so both return the same resource for a given code.
        return ChoiceState.getIconResId(weatherCode);
    }

    @Override
    public int getWeatherIconNameFenvaroStd(int weatherCode) {
        return ChoiceState.getIconResId(weatherCode);
    }

    @Override
    public int getDefaultDatasource() {
        return 2;
    }

    @Override
    public boolean isManuallyInit() {
        return false;
    }

    @Override
    public boolean isAqiNativeAd() {
        return false;
    }

    @Override
    public int getNotificationIconResId() {
        return R.drawable.ic_notification_icon;
    }

    @Override
    public abstract List<AdsSource> adsSources();

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public Pair<String, String> rateParams() {
        return new Pair<>("chanel.weather.forecast.live", "feedback@mail.example");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.saveBooleanPref(AppConfig.application, "is_manage_show_daily_weather", true);
        // One-time cleanup: the flag is saved after the check whether or not work was cancelled,
        // so this block runs only on the first start that finds it unset. Example: a stored open
        // count of 3 cancels and prunes all WorkManager work, while a count of 1 (or a missing
        // count, read as 0) cancels nothing, yet the flag is still saved and the block never runs
        // again.
        if (!AppUtils.getBooleanPref(AppConfig.application, "KEY_APP_CANCEL_WORK_TIMES", false)) {
            if (SettingsProvider.Prefs.INSTANCE.getInt(AppConfig.application, 0, "KEY_APP_OPEN_TIMES") > 2) {
                // Cancelling comes before pruning so the cancelled work counts as finished and
                // pruneWork can remove it from WorkManager's records.
                WorkManager.getInstance(this).cancelAllWork();
                WorkManager.getInstance(this).pruneWork();
            }
            AppUtils.saveBooleanPref(AppConfig.application, "KEY_APP_CANCEL_WORK_TIMES", true);
        }
        AppExecutors.getInstance().singleThreadExecutor.execute(new RadarInitTask());
        ArrayList list = new ArrayList<>();
        list.add(new HourDetailShortcut());
        list.add(new EarthquakeShortcut());
        list.add(new DayDetailShortcut());
        list.add(new AqiShortcut());
        AppStringsAndErrors.jobManagerProvider = new JobManagerProvider(11);
        AlertNotify.application = this;
        SharedPreferences previousPreferences = SmartSettings.preferences;
        SmartSettings.preferences = getSharedPreferences("sp_smart_setting", Context.MODE_PRIVATE);
        // Register the smart alert listener and start its job only once
        if (!SoldeNorHelper.initialized) {
            WeatherRepository.DataListener listener = SoldeNorHelper.listener;
            if (listener != null) {
                HashSet<WeatherRepository.DataListener> listeners = WeatherRepository.dataListeners;
                // Locks the shared listener set itself, so this add cannot interleave with other
                // code that synchronizes on the same set.
                synchronized (listeners) {
                    listeners.add(listener);
                }
            } else {
                ArrayList<WeatherData> dataList = WeatherRepository.cityList;
            }
            // The flag is set before the launch, and because it is static it stops a second
            // onCreate in the same process from adding the listener again or starting a second
            // PeriodicUpdateJob.
            SoldeNorHelper.initialized = true;
            BuildersKt.launch(SoldeNorHelper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PeriodicUpdateJob(2, null));
        }
        ArrayList shortcutItems = AlertRegistry.actions;
        // Clearing first keeps the registry at exactly the four shortcuts built above, even if it
        // already held entries.
        shortcutItems.clear();
        shortcutItems.addAll(list);
    }

    @Override
    public int store() {
        return 0;
    }
}
