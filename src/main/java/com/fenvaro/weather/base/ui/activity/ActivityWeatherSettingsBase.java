/*
 * Base activity for the weather settings screen. It sends every row click through one onClick, and
 * it redraws each row's summary text from stored preferences in onResume. Subclasses supply the
 * layout-specific hooks: which optional rows exist, the theme refresh, the class of the setting
 * window and actionStart. Most rows open one shared setting window through openSettingWindow, and
 * that window reports back through onActivityResult. Rows that need a permission set a pending
 * flag before they request it. On return, onResume reads that flag and finishes the deferred step.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;
import app.util2.SettingsProvider;

import scroll.ScrollChangedListener;

import app.weather.ui.ActionRunnable;

import app.main.ReviewLauncher;

import listeners.ActivityListeners;

import app.updates.WeatherRepository;

import app.ui2.DelayedTaskRunner;

import dates.DateFormats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import prefs.AppPreferences;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import permission.PermissionHelper;

import app.weather.notify.NotifyManager;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import app.weather.widget.WidgetController;

/**
 * Generic over the binding type so that subclasses can use a binding that extends
 * ActivityWeatherSettingsBaseBinding, while every view used here comes from the base binding.
 */
public abstract class ActivityWeatherSettingsBase<T extends ActivityWeatherSettingsBaseBinding>
        extends BaseActivity<T> implements View.OnClickListener {

    /**
     * Codes passed to actionStart. The values are NOTIFICATION 1, SETTINGS 2, ALWAYS_READY 3,
     * BACKGROUND_ALPHA 4 and WIDGETS 5. ALWAYS_READY is NOTIFICATION + 2 so that it steps over the
     * 2 held by SETTINGS, which keeps all five codes distinct.
     */
    public static final int CLASS_SETTINGS = 2;
    public static final int CLASS_NOTIFICATION = 1;
    public static final int CLASS_ALWAYS_READY = CLASS_NOTIFICATION + 2;
    public static final int CLASS_BACKGROUND_ALPHA = CLASS_ALWAYS_READY + 1;
    public static final int CLASS_WIDGETS = CLASS_BACKGROUND_ALPHA + 1;
    /**
     * Static, so it is shared by every instance of the screen and outlives any single one.
     * onDestroy sets it back to 0 unless the screen is closing only to be reopened.
     */
    public static int currentSettingType = 0;

    /**
     * Set to true just before the font-size restart calls finish, so that onDestroy keeps
     * currentSettingType for the new instance.
     */
    public boolean finishingForReopen = false;
    /**
     * Each pending flag is set when a click finds the permission missing. onResume reads the flag
     * after the permission screen returns, then runs the action the click could not finish.
     */
    public boolean pendingNotifyPermission = false;
    public boolean pendingTemperaturePermission = false;
    public boolean pendingAlertPermission = false;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(R.string.setting_weather);
        viewBinding.notificationAudioView.setVisibility(hasWeatherBgmFunc() ? View.VISIBLE : View.GONE);
        viewBinding.notificationReadyView.setVisibility(hasAlwaysReadyFunc() ? View.VISIBLE : View.GONE);
        viewBinding.displayFontSizeView.setVisibility(hasFontSizeFunc() ? View.VISIBLE : View.GONE);
        viewBinding.displayThemeView.setVisibility(hasSelectThemeFunc() ? View.VISIBLE : View.GONE);
        // In right-to-left layouts the back button is turned by 180 degrees, and each listed row
        // gets its arrow drawn on the left side through setArrowIcon.
        if (rtl) {
            findViewById(R.id.btnBack).setRotation(180);
            setArrowIcon(viewBinding.notificationStyleContent);
            setArrowIcon(viewBinding.notificationReadyContent);
            setArrowIcon(viewBinding.pushTempContent);
            setArrowIcon(viewBinding.pushAlertContent);
            setArrowIcon(viewBinding.pushDailyContent);
            setArrowIcon(viewBinding.unitTempContent);
            setArrowIcon(viewBinding.unitWindContent);
            setArrowIcon(viewBinding.unitPrecipitationContent);
            setArrowIcon(viewBinding.unitVisibilityContent);
            setArrowIcon(viewBinding.unitPressureContent);
            setArrowIcon(viewBinding.displayFontSizeContent);
            setArrowIcon(viewBinding.displayThemeContent);
            setArrowIcon(viewBinding.displayDateFormatContent);
            setArrowIcon(viewBinding.displayDatasourceContent);
        }
    }

    @Override
    public void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(this);
        viewBinding.widgetsView.setOnClickListener(this);
        viewBinding.notificationView.setOnClickListener(this);
        viewBinding.notificationStyleView.setOnClickListener(this);
        viewBinding.notificationAudioView.setOnClickListener(this);
        viewBinding.notificationReadyView.setOnClickListener(this);
        viewBinding.pushTempView.setOnClickListener(this);
        viewBinding.pushAlertView.setOnClickListener(this);
        viewBinding.pushDailyView.setOnClickListener(this);
        viewBinding.pushSummaryView.setOnClickListener(this);
        viewBinding.unitTempView.setOnClickListener(this);
        viewBinding.unitWindView.setOnClickListener(this);
        viewBinding.unitPrecipitationView.setOnClickListener(this);
        viewBinding.unitVisibilityView.setOnClickListener(this);
        viewBinding.unitPressureView.setOnClickListener(this);
        viewBinding.displayDateFormatView.setOnClickListener(this);
        viewBinding.displayRadarView.setOnClickListener(this);
        viewBinding.displayTimeFormatView.setOnClickListener(this);
        viewBinding.displayThemeView.setOnClickListener(this);
        viewBinding.displayFontSizeView.setOnClickListener(this);
        viewBinding.displayFontStyleView.setOnClickListener(this);
        viewBinding.displayDatasourceView.setOnClickListener(this);
        viewBinding.aboutRateView.setOnClickListener(this);
        viewBinding.aboutPrivacyView.setOnClickListener(this);
        viewBinding.aboutUpdateView.setOnClickListener(this);
        viewBinding.feedbackView.setOnClickListener(this);
        viewBinding.hotView.setOnClickListener(this);
        viewBinding.displayShadowAlphaView.setOnClickListener(this);
        // Keeps the flag false for this instance, so a later ordinary close does reset
        // currentSettingType.
        finishingForReopen = false;
        viewBinding.settingScroll.setOnScrollChangedListener(new ScrollChangedListener());
        Log.d("ActivityWeatherSettings", "initListeners: " + currentSettingType);
        // A Handler built with no arguments posts to the looper of the thread that created it. The
        // task runs about 100 ms after initData returns.
        new Handler().postDelayed(new DelayedTaskRunner(0, this), 100);
        // Subclass styling runs last, after every listener is in place.
        changeUiStyle();
    }

    /**
     * Subclass hook that initData calls at its end.
     */
    public abstract void changeUiStyle();

    /**
     * The address handed to PrivacyActivity when the privacy row is tapped.
     */
    public abstract String getPrivacyUrl();

    /**
     * The four hasXxxFunc hooks are read only in initView. True shows the row and false hides it.
     */
    public abstract boolean hasAlwaysReadyFunc();

    public abstract boolean hasFontSizeFunc();

    public abstract boolean hasSelectThemeFunc();

    public abstract boolean hasWeatherBgmFunc();

    /**
     * Handles results from the settings window opened with REQUEST_CODE. The result code, not
     * the request code, picks the action.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // super runs first, then the result code is checked. A null result intent on RESULT_CODE
        // does nothing.
        super.onActivityResult(i, i2, intent);
        if (i2 == ActivitySettingWindowBase.RESULT_CODE) {
            if (intent != null) {
                // DISPLAY_FONT_SIZE restarts this screen. DISPLAY_THEME only reloads the theme in place.
                if (intent.getIntExtra(ActivitySettingWindowBase.SETTING_TYPE, 0) == ActivitySettingWindowBase.DISPLAY_FONT_SIZE) {
                    // The flag has to be set before finish, because onDestroy checks it.
                    // overridePendingTransition(0, 0) removes the closing animation, and
                    // actionStart(CLASS_SETTINGS), which is code 2, asks the subclass to launch
                    // the screen again.
                    finishingForReopen = true;
                    finish();
                    overridePendingTransition(0, 0);
                    actionStart(CLASS_SETTINGS);
                } else if (intent.getIntExtra(ActivitySettingWindowBase.SETTING_TYPE, 0) == ActivitySettingWindowBase.DISPLAY_THEME) {
                    // Subclass hook. The activity stays open, so the pending flags and scroll
                    // position are kept.
                    refreshTheme();
                }
            }

        } else if (i2 == ActivitySettingWindowBase.RESULT_CODE_FINISH) {
            // Tells the other listeners (DISPLAY_DATASOURCE) before this screen closes.
            ActivityListeners.notifyChanged(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
            finish();
        }
    }

    /**
     * Called only from onActivityResult, after the theme window returns.
     */
    public abstract void refreshTheme();

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // Ids are compared in an if-else chain rather than a switch. The SuppressLint covers the
        // lint check for resource ids that are not compile-time constants.
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.widgetsView) {
            viewBinding.widgetsViewNewPoint.setVisibility(View.GONE);
            actionStart(CLASS_WIDGETS);
        } else if (id == R.id.notificationView) {
            // With no permission, the stored switch is forced off and the method returns before
            // any toggle. When onResume sees the permission granted, it turns the switch on.
            if (!AppPreferences.hasNotificationPermission()) {
                AppUtils.saveBooleanPref(AppConfig.application, "setting_notify_switch", false);
                pendingNotifyPermission = true;
                requestNotificationPermission(true, 4113);
                return;
            }
            // The new value is the inverse of the stored setting, not of the on-screen switch.
            // After saving it, the switch, the style row and the periodic notification all follow
            // AppConfig.isNotificationEnabled(). For example, stored true gives false saved, an
            // unchecked switch, the style row GONE and cancelNotifications.
            boolean isNotificationEnabled = !AppConfig.isNotificationEnabled();
            AppUtils.saveBooleanPref(AppConfig.application, "setting_notify_switch", isNotificationEnabled);
            viewBinding.notificationViewSw.setChecked(AppConfig.isNotificationEnabled());
            if (AppConfig.isNotificationEnabled()) {
                findViewById(R.id.notificationStyleView).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.notificationStyleView).setVisibility(View.GONE);
            }
            AppUtils.setNotificationEnabled(AppConfig.isNotificationEnabled());
            if (AppConfig.isNotificationEnabled()) {
                NotifyManager.startPeriodicMainBar(getApplicationContext());
            } else {
                NotifyManager.cancelNotifications(getApplicationContext());
            }
        } else if (id == R.id.notificationStyleView) {
            actionStart(CLASS_NOTIFICATION);
        } else if (id == R.id.notificationReadyView) {
            actionStart(CLASS_ALWAYS_READY);
        } else if (id == R.id.notificationAudioView) {
            // The switch flips first and its new state is what gets saved, so the switch is the
            // source of truth for this row.
            viewBinding.notificationAudioSw.setChecked(!viewBinding.notificationAudioSw.isChecked());
            boolean isChecked = viewBinding.notificationAudioSw.isChecked();
            AppUtils.saveBooleanPref(AppConfig.application, "weather_audio_switch", isChecked);
        } else if (id == R.id.pushTempView) {
            // Same pattern as the notification row: set the flag, request, return. onResume opens
            // the PUSH_TEMP window once canPushTemperature() is true.
            if (!AppPreferences.canPushTemperature()) {
                pendingTemperaturePermission = true;
                requestNotificationPermission(true, 4114);
                return;
            }
            openSettingWindow(ActivitySettingWindowBase.PUSH_TEMP, createTransitionPairs(R.id.pushTempView, R.id.pushTempContent));
        } else if (id == R.id.pushAlertView) {
            // The code 4116 is used both to test and to request here, and is checked again in
            // onResume, so all three uses have to stay the same.
            if (PermissionHelper.isPermissionRequired(AppPreferences.appContext, 4116)) {
                pendingAlertPermission = true;
                requestNotificationPermission(true, 4116);
                return;
            }
            openSettingWindow(ActivitySettingWindowBase.PUSH_ALERT, createTransitionPairs(R.id.pushAlertView, R.id.pushAlertContent));
        } else if (id == R.id.pushDailyView) {
            openSettingWindow(ActivitySettingWindowBase.PUSH_DAILY, createTransitionPairs(R.id.pushDailyView, R.id.pushDailyContent));
        } else if (id == R.id.box_push_summary) {
        } else if (id == R.id.unitTempView) {
            openSettingWindow(ActivitySettingWindowBase.UNIT_TEMP, createTransitionPairs(R.id.unitTempView, R.id.unitTempContent));
        } else if (id == R.id.unitWindView) {
            openSettingWindow(ActivitySettingWindowBase.UNIT_WIND, createTransitionPairs(R.id.unitWindView, R.id.unitWindContent));
        } else if (id == R.id.unitPrecipitationView) {
            openSettingWindow(ActivitySettingWindowBase.UNIT_PRECIPITATION, createTransitionPairs(R.id.unitPrecipitationView, R.id.unitPrecipitationContent));
        } else if (id == R.id.unitVisibilityView) {
            openSettingWindow(ActivitySettingWindowBase.UNIT_VISIBILITY, createTransitionPairs(R.id.unitVisibilityView, R.id.unitVisibilityContent));
        } else if (id == R.id.unitPressureView) {
            openSettingWindow(ActivitySettingWindowBase.UNIT_PRESSURE, createTransitionPairs(R.id.unitPressureView, R.id.unitPressureContent));
        } else if (id == R.id.displayDateFormatView) {
            openSettingWindow(ActivitySettingWindowBase.FORMAT_DATE, createTransitionPairs(R.id.displayDateFormatView, R.id.displayDateFormatContent));
        } else if (id == R.id.displayRadarView) {
            // Stores 3. onResume hides the radar new-point marker for any stored value of 3 or
            // more, so after one tap it stays hidden.
            AppUtils.saveIntPref(AppConfig.application, "new_radar_status", 3);
            viewBinding.displayRadarNewPoint.setVisibility(View.GONE);
            openSettingWindow(ActivitySettingWindowBase.DISPLAY_RADAR, createTransitionPairs(R.id.displayRadarView, R.id.displayRadarContent));
        } else if (id == R.id.displayTimeFormatView) {
            // Toggles from the stored format rather than the switch. Listeners get FORMAT_TIME so
            // other screens redraw their times.
            boolean isTimeFormat24 = !AppConfig.is24HourFormat();
            viewBinding.displayTimeFormatContent.setChecked(isTimeFormat24);
            AppUtils.saveBooleanPref(AppConfig.application, "SETTING_TIME_FORMAT_24", isTimeFormat24);
            ActivityListeners.notifyChanged(ActivitySettingWindowBase.FORMAT_TIME);
        } else if (id == R.id.displayThemeView) {
            openSettingWindow(ActivitySettingWindowBase.DISPLAY_THEME, createTransitionPairs(R.id.displayThemeView, R.id.displayThemeContent));
        } else if (id == R.id.displayShadowAlphaView) {
            actionStart(CLASS_BACKGROUND_ALPHA);
        } else if (id == R.id.displayFontSizeView) {
            openSettingWindow(ActivitySettingWindowBase.DISPLAY_FONT_SIZE, createTransitionPairs(R.id.displayFontSizeView, R.id.displayFontSizeContent));
        } else if (id == R.id.displayFontStyleView) {
        } else if (id == R.id.aboutRateView) {
            // Any exception from the rate flow is printed and swallowed, leaving the screen as it
            // was. The update row below does the same.
            try {
                ReviewLauncher.showInAppRateView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.aboutPrivacyView) {
            PrivacyActivity.startActivity(this, getPrivacyUrl());
        } else if (id == R.id.aboutUpdateView) {
            try {
                new UpdateManager().checkInAppUpdate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.feedbackView) {
            FeedbackActivity.intentToFeedback(this, -1);
        } else if (id == R.id.hotView) {
            Intent intent = new Intent(this, GiftWithGameActivity.class);
            startActivity(intent);
        } else if (id == R.id.displayDatasourceView) {
            openSettingWindow(ActivitySettingWindowBase.DISPLAY_DATASOURCE, createTransitionPairs(R.id.displayDatasourceView, R.id.displayDatasourceContent));
        }
    }

    /**
     * Receives one of the CLASS_ codes. CLASS_SETTINGS is also used to relaunch this screen after
     * a font-size change.
     */
    public abstract void actionStart(int action);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A normal close resets the shared type to 0. A font-size restart keeps it for the new
        // instance.
        if (!finishingForReopen) currentSettingType = 0;
    }

    @Override
    public void onResume() {
        // Runs after every return, including from permission screens and setting windows, and
        // rebuilds all summary texts from storage. Any value changed elsewhere shows up here.
        super.onResume();
        // A new widget theme version has not been seen yet
        if (WidgetController.appContext.getSharedPreferences("WeatherRemoteApi", Context.MODE_PRIVATE).getInt("WIDGET_THEME_VERSION", -1) != 4) {
            // The stored version is read with -1 as its default, so a missing key also shows the
            // marker.
            viewBinding.widgetsViewNewPoint.setVisibility(View.VISIBLE);
        } else {
            viewBinding.widgetsViewNewPoint.setVisibility(View.GONE);
        }
        // Defaults to 0 when never stored, so the marker stays visible until the radar row's tap
        // writes 3.
        int radarSource = SettingsProvider.Prefs.INSTANCE.getInt(AppConfig.application, 0, "new_radar_status");
        viewBinding.displayRadarNewPoint.setVisibility(radarSource >= 3 ? View.GONE : View.VISIBLE);
        // Runs when a notification permission request from the notification row is still
        // outstanding. If it is now granted, the setting is turned on, the views are updated, a
        // task is posted after 300 ms and the flag is cleared. If it is not granted, the flag
        // stays set, so each later resume checks again.
        if (pendingNotifyPermission) {
            if (AppPreferences.hasNotificationPermission()) {
                AppUtils.saveBooleanPref(AppConfig.application, "setting_notify_switch", true);
                AppUtils.setNotificationEnabled(true);
                viewBinding.notificationViewSw.setChecked(AppConfig.isNotificationEnabled());
                if (AppConfig.isNotificationEnabled()) {
                    findViewById(R.id.notificationStyleView).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.notificationStyleView).setVisibility(View.GONE);
                }
                AppUtils.setNotificationEnabled(AppConfig.isNotificationEnabled());
                new Handler().postDelayed(new ActionRunnable(3, this), 300);
                pendingNotifyPermission = false;
            } else {
                AppUtils.setNotificationEnabled(false);
            }
        } else if (AppConfig.isNotificationEnabled()) {
            if (AppPreferences.hasNotificationPermission()) {
                findViewById(R.id.notificationStyleView).setVisibility(View.VISIBLE);
                viewBinding.notificationViewSw.setChecked(AppConfig.isNotificationEnabled());
                NotifyManager.startPeriodicMainBar(getApplicationContext());
            } else {
                viewBinding.notificationViewSw.setChecked(false);
                findViewById(R.id.notificationStyleView).setVisibility(View.GONE);
                NotifyManager.cancelNotifications(getApplicationContext());
            }
            AppUtils.setNotificationEnabled(true);
        } else {
            viewBinding.notificationViewSw.setChecked(false);
            findViewById(R.id.notificationStyleView).setVisibility(View.GONE);
            NotifyManager.cancelNotifications(getApplicationContext());
            AppUtils.setNotificationEnabled(false);
        }
        // Only radar sources 0, 1 and 2 set a label. Any other value leaves the text as the layout
        // or an earlier pass left it.
        if (AppConfig.getRadarSource() == 0)
            viewBinding.displayRadarContent.setText("GO Radar");
        else if (AppConfig.getRadarSource() == 1)
            viewBinding.displayRadarContent.setText("MSN Radar");
        else if (AppConfig.getRadarSource() == 2)
            viewBinding.displayRadarContent.setText("Other Radar");
        viewBinding.notificationAudioSw.setChecked(AppUtils.getBooleanPref(AppConfig.application, "weather_audio_switch", true));

        // Completes a deferred temperature-row tap. The sync block right below runs in any case,
        // so enqueueTemperature can run twice in one resume.
        if (pendingTemperaturePermission && AppPreferences.canPushTemperature()) {
            AppPreferences.getPrefs().edit().putBoolean("key_enable_notification_temperature", true).commit();
            NotifyManager.enqueueTemperature(AppPreferences.appContext);
            openSettingWindow(ActivitySettingWindowBase.PUSH_TEMP, createTransitionPairs(R.id.pushTempView, R.id.pushTempContent));
            pendingTemperaturePermission = false;
        }
        // On each resume, the temperature notification key is brought in line with the permission.
        // Without the permission, setting_temperature_push is also reset to 0, so the lookup below
        // shows entry 0 of alert_repeat.
        if (!AppPreferences.canPushTemperature()) {
            AppUtils.saveIntPref(AppConfig.application, "setting_temperature_push", 0);
            AppPreferences.getPrefs().edit().putBoolean("key_enable_notification_temperature", false).commit();
            NotifyManager.enqueueTemperature(AppPreferences.appContext);
        } else {
            AppPreferences.getPrefs().edit().putBoolean("key_enable_notification_temperature", true).commit();
            NotifyManager.enqueueTemperature(AppPreferences.appContext);
        }
        String[] alertRepeats = getResources().getStringArray(R.array.alert_repeat);
        // The stored int is used directly as an index into alert_repeat, so it has to stay below
        // that array's length.
        viewBinding.pushTempContent.setText(alertRepeats[SettingsProvider.Prefs.INSTANCE.getInt(AppConfig.application, 0, "setting_temperature_push")]);
        // Same deferred-completion step as for temperature, but for the alert window.
        if (pendingAlertPermission && !PermissionHelper.isPermissionRequired(AppPreferences.appContext, 4116)) {
            AppPreferences.getPrefs().edit().putBoolean("key_enable_notificaiton_alert", true).commit();
            openSettingWindow(ActivitySettingWindowBase.PUSH_ALERT, createTransitionPairs(R.id.pushAlertView, R.id.pushAlertContent));
            pendingAlertPermission = false;
        }
        // When the permission is required, the alert push type is saved as 0 and the alert key is
        // set to false. Otherwise the key is set to true.
        if (PermissionHelper.isPermissionRequired(AppPreferences.appContext, 4116)) {
            AppUtils.saveIntPref(AppConfig.application, "setting_alert_push_type", 0);
            AppPreferences.getPrefs().edit().putBoolean("key_enable_notificaiton_alert", false).commit();
        } else {
            AppPreferences.getPrefs().edit().putBoolean("key_enable_notificaiton_alert", true).commit();
        }
        String[] weatherReport = getResources()
                .getStringArray(R.array.weather_report);
        viewBinding.pushAlertContent.setText(weatherReport[AppConfig.getAlertPushType()]);
        // Without the overlay permission, the daily push time is cleared, and the row below then
        // shows the never text.
        if (!Settings.canDrawOverlays(this)) {
            AppUtils.saveStringPref(AppConfig.application, "setting_daily_push_time", "");
        }
        String mPushTime =
                AppUtils.getStringPref(AppConfig.application, "setting_daily_push_time", "");
        if ("".equals(mPushTime)) {
            viewBinding.pushDailyContent.setText(this.getResources().getString(R.string.never));
        } else {
            if (AppConfig.is24HourFormat()) {
                viewBinding.pushDailyContent.setText(mPushTime);
            } else {
                // Convert the stored "HH:mm" time to a 12-hour display
                String pushTimeText = "";
                // Assumes the form hour:minutes. A part that is not numeric makes parseInt throw a
                // NumberFormatException. Worked cases: "07:30" gives "07:30 AM", "12:05" gives
                // "12:05 PM", "18:45" gives "6:45 PM", and "00:15" has hour 0, which is below 12,
                // so it gives "00:15 AM".
                if (mPushTime != null) {
                    String[] timeParts = mPushTime.split(":");
                    int hour = Integer.parseInt(timeParts[0]);
                    Integer.parseInt(timeParts[1]);
                    pushTimeText = hour < 12 ? mPushTime.concat(" AM")
                            : (hour == 12 ? 12 : hour - 12) + ":" + timeParts[1] + " PM";
                }
                viewBinding.pushDailyContent.setText(pushTimeText);
            }
        }
        String[] weatherUtil = getResources()
                .getStringArray(R.array.temp_unit);
        // Each unit index from AppConfig is used directly into its string array, and an index past
        // the end would throw.
        viewBinding.unitTempContent.setText(weatherUtil[AppConfig.getTempUnit()]);
        String[] weatherWindUnit = getResources().getStringArray(R.array.wind_unit);
        viewBinding.unitWindContent.setText(weatherWindUnit[AppConfig.getWindUnit()]);
        String[] weatherPrecipitation = getResources().getStringArray(R.array.precipitation_unit);
        viewBinding.unitPrecipitationContent.setText(weatherPrecipitation[AppConfig.getPrecipitationUnit()]);
        String[] weatherVisibility = getResources().getStringArray(R.array.visibility_unit);
        viewBinding.unitVisibilityContent.setText(weatherVisibility[AppConfig.getVisibilityUnit()]);
        String[] weatherPressure = getResources().getStringArray(R.array.pressure_unit);
        // Only pressure is guarded. An index at or past the end of pressure_unit is saved back as
        // 0 before the lookup, which reads the index again through AppConfig.
        if (AppConfig.getPressureUnit() >= weatherPressure.length) {
            AppUtils.saveIntPref(AppConfig.application, "setting_pressure_unit", 0);
        }
        viewBinding.unitPressureContent.setText(weatherPressure[AppConfig.getPressureUnit()]);
        viewBinding.displayDateFormatContent.setText(
                DateFormats.getFormatText(AppConfig.getDateFormat())
        );
        String[] fontSizeStr = getResources().getStringArray(R.array.font_size);
        // Map the stored font scale to its entry in the font size list
        float fontSizeScale = AppConfig.getFontSizeScale();
        int fontSizeIndex;
        // The comparisons use exact float equality, so only a stored value equal to one of these
        // literals matches.
        if (fontSizeScale == -1.0F) {
            fontSizeIndex = 0;
        } else if (fontSizeScale == 0.85F) {
            fontSizeIndex = 1;
        } else if (fontSizeScale == 1.15F) {
            fontSizeIndex = 3;
        } else if (fontSizeScale == 1.3F) {
            fontSizeIndex = 4;
        } else if (fontSizeScale == 1.45F) {
            fontSizeIndex = 5;
        } else {
            // Every other scale falls back to index 2, including 1.0F or a value close to but not
            // equal to a literal, such as 1.2999F.
            fontSizeIndex = 2;
        }
        viewBinding.displayFontSizeContent.setText(fontSizeStr[fontSizeIndex]);
        viewBinding.displayTimeFormatContent.setChecked(AppConfig.is24HourFormat());
        viewBinding.notificationAudioSw.setChecked(AppUtils.getBooleanPref(AppConfig.application, "weather_audio_switch", true));
        // The stored fraction defaults to 0.5, which shows "50 %". The int cast cuts off the
        // decimal part, so about 0.255 shows "25 %".
        int shadowAlpha = (int) (100 * AppUtils.getFloatPref(AppConfig.application, "setting_background_alpha", 0.5f));
        String alpha = shadowAlpha + "" + " %";
        viewBinding.displayShadowAlphaContent.setText(alpha);
        int mDataSource;
        // Only data sources 1 to 4 set a label. Other values leave the text unchanged.
        if ((mDataSource = WeatherRepository.getDataSource()) == 1)
            viewBinding.displayDatasourceContent.setText("AccuWeather");
        else if (mDataSource == 2)
            viewBinding.displayDatasourceContent.setText("World Weather Online");
        else if (mDataSource == 3)
            viewBinding.displayDatasourceContent.setText("Weather Bit");
        else if (mDataSource == 4)
            viewBinding.displayDatasourceContent.setText("Open Weather");
        // The branches go from three flags down to none and always list the names in the order
        // temperature, condition, location, joined by "/". With temperature and location on and
        // condition off, the text is those two strings with a slash between them. With none on,
        // the never text is shown.
        if (AppConfig.isReadyTemperature() && AppConfig.isReadyCondition() && AppConfig.isReadyLocation()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.temperature) + "/" + getString(R.string.weather_condition) + "/" + getString(R.string.location));
        } else if (AppConfig.isReadyTemperature() && AppConfig.isReadyCondition()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.temperature) + "/" + getString(R.string.weather_condition));
        } else if (AppConfig.isReadyTemperature() && AppConfig.isReadyLocation()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.temperature) + "/" + getString(R.string.location));
        } else if (AppConfig.isReadyCondition() && AppConfig.isReadyLocation()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.weather_condition) + "/" + getString(R.string.location));
        } else if (AppConfig.isReadyTemperature()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.temperature));
        } else if (AppConfig.isReadyCondition()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.weather_condition));
        } else if (AppConfig.isReadyLocation()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.location));
        } else {
            viewBinding.notificationReadyContent.setText(getString(R.string.never));
        }
    }

    /**
     * setCompoundDrawables uses the bounds the drawable already has, so setBounds with its minimum
     * size is needed for it to draw. The call also clears any drawables on the top, right and
     * bottom sides.
     */
    public final void setArrowIcon(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Pairs the row view and its content view with the two shared-element names from string
     * resources. The setting window's layout needs views with the same transition names for the
     * animation to match them.
     */
    public final Pair[] createTransitionPairs(int idImage, int idText) {
        return new Pair[]{
                new Pair<>(findViewById(idImage), getString(R.string.fenvaro_transition_settings_type)),
                new Pair<>(findViewById(idText), getString(R.string.fenvaro_transition_settings_content)),
        };
    }

    /**
     * REQUEST_CODE marks this launch. The window answers through the result codes handled in
     * onActivityResult.
     */
    public final void openSettingWindow(int settingType, Pair[] pairs) {
        // The subclass chooses the window class. SETTING_TYPE tells the window which setting to
        // show, and onActivityResult reads the same key from the result.
        Intent intent = new Intent(this, getSettingWindowClass());
        intent.putExtra(ActivitySettingWindowBase.SETTING_TYPE, settingType);
        startActivityForResult(intent, ActivitySettingWindowBase.REQUEST_CODE,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs).toBundle());
    }

    /**
     * Supplies the activity that openSettingWindow launches for every setting type.
     */
    public abstract Class<? extends Activity> getSettingWindowClass();
}
