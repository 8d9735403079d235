/*
 * Shows one settings choice in a small window and stores what the user picks. The choice shown
 * depends on the integer passed under SETTING_TYPE. initView reads the stored value for that type
 * and fills a radio group, or for the daily push type fills hour, minute and AM/PM wheels.
 * initData attaches the click listeners. onOptionChecked turns a checked button id into an index,
 * saves it under the type's preference key, notifies ActivityListeners and then closes the window.
 * A daily push time is saved only once exact-alarm and overlay permission are granted; those
 * permission screens report back through onActivityResult, which either resumes the save or
 * restores the alert option. Data source and radar picks are only held in fields, and the window
 * stays open for them.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.util2.ViewUtils;
import app.util2.AppConfig;
import app.util2.SettingsProvider;
import app.util2.WeatherFormat;

import app.ui.click.SettingClickListener;
import app.ui.click.ViewActionRunnable;

import app.updates.WeatherRepository;

import app.ui2.SettingRadioListener;
import app.ui2.TempPushLongClickListener;
import app.ui2.AlertPushLongClickListener;
import app.ui2.AnimationUpdateListener;
import app.ui2.PlaceholderClickListener;

import dates.DateFormats;

import prefs.AppPreferences;

import app.aqi.ui.MultiActionClickListener;
import app.aqi.ui.ActivityClickListener;

import app.weather.forecast.DeferredAction;

import listeners.ActivityListeners;

import app.ui.click.WeatherClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.ManageClickListener;
import app.ui.click.TrendClickListener;
import app.ui.click.SwitchClickListener;
import app.ui.click.MenuClickListener;
import app.ui.ClickHandler;

import app.weather.notify.NotifyManager;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the concrete binding type. Implementing the wheel listener lets the three
 * daily push wheels report to onSelected on this activity.
 */
public abstract class ActivitySettingWindowBase<T extends ActivitySettingWindowBinding> extends BaseActivity<T> implements WheelView.OnWheelViewListener {
    /**
     * Intent extra key read by initView, which defaults to 0 when the extra is missing. So a
     * launch without it opens the PUSH_TEMP screen. The same key is put on the result intent for
     * font size and theme changes.
     */
    public static final String SETTING_TYPE = "SETTING_TYPE";
    //气温推送
    public static final int PUSH_TEMP = 0;
    //预警推送
    public static final int PUSH_ALERT = 1;
    //每日天气推送
    public static final int PUSH_DAILY = 2;
    // 温度单位
    public static final int UNIT_TEMP = 3;
    // 风速单位
    public static final int UNIT_WIND = 4;
    // 降水量单位
    public static final int UNIT_PRECIPITATION = 5;
    // 降雪量单位
    public static final int UNIT_SNOW = 15;
    // 降雨量单位
    public static final int UNIT_RAIN = 14;
    // 能见度单位
    public static final int UNIT_VISIBILITY = 6;
    // 气压单位
    public static final int UNIT_PRESSURE = 7;
    // 日期格式
    public static final int FORMAT_DATE = 8;
    /**
     * Each constant is a case label in both initView and onOptionChecked, and is also passed to
     * ActivityListeners.notifyChanged. They must stay distinct, but they need not be in order:
     * UNIT_RAIN is 14 and UNIT_SNOW is 15, after the display types.
     */
    public static final int FORMAT_TIME = 10;
    public static final int DISPLAY_FONT_SIZE = 9;
    public static final int DISPLAY_FONT_STYLE = 11;
    public static final int DISPLAY_DATASOURCE = 12;
    // 主题
    public static final int DISPLAY_THEME = 13;
    public static final int DISPLAY_RADAR = 16;

    /**
     * Passed to setResult, together with a SETTING_TYPE extra, when a font size or theme change is
     * stored. This lets the launching screen tell which setting changed.
     */
    public static final int RESULT_CODE = 0x111;
    public static final int RESULT_CODE_FINISH = 0x112;
    public static final int REQUEST_CODE = 0x110;
    public TextView titleText;
    public RadioGroup optionGroup;
    public int lastSelection = 0;
    /**
     * Decides which switch branch runs in initView and onOptionChecked. Set once from the intent
     * at the start of initView.
     */
    public int settingType;
    public View backgroundView;
    public View dailyPushPanel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView amPmWheel;
    /**
     * Hold wheel item strings, not numbers. In 12-hour mode the hour here is 0 to 11, and PM is
     * applied only when saveDailyPushTime builds the stored time.
     */
    public String selectedHour;
    public String selectedMinute;
    public TextView dailyTimeLabel;
    public TextView dailyPushAltLabel;
    public TextView dailyPushSaveLabel;
    /**
     * Reset in initView each time the window is built.
     */
    public boolean hasChanged = false;
    /**
     * Pending radar choice. It starts from the stored value and is saved by the save label.
     */
    public int radarSetting;

    // 悬浮窗权限被拒绝后恢复原选项时，跳过下一次选中回调
    public boolean ignoreNextCheck;

    //各种授权请求的code
    public static final int GRANT_OVERLAY_ALERT_PUSH = 258;
    /**
     * Request code for the overlay settings screen when saving a daily push. onActivityResult
     * saves the time when this code comes back with overlay permission granted.
     */
    public static final int GRANT_OVERLAY_DAILY_PUSH = 259;
    /**
     * Request code for the exact-alarm settings screen. It is used by the static
     * requestAlarmPermission and checked again in onActivityResult.
     */
    public static final int ACTION_REQUEST_PERMISSION_CODE = 22016;
    @Override
    public final void prepareBeforeCreate() {
    }

    /**
     * Seeded from the repository when the activity object is constructed, before initView runs.
     * onOptionChecked replaces it with the unit mapped from the data source index the user picks.
     */
    public int pendingUnit = WeatherRepository.getUnitType();
    public  boolean unitChanged = false;   // 是否发生了单位变动

    @Override
    public void initView() {
        // A missing extra gives 0, which is PUSH_TEMP.
        settingType = getIntent().getIntExtra(SETTING_TYPE, 0);

        titleText = findViewById(R.id.setting_window_title);
        backgroundView = findViewById(R.id.setting_window_bg);
        dailyPushPanel = findViewById(R.id.setting_window_daily_push_panel);
        optionGroup = findViewById(R.id.setting_option_group);
        hourWheel = findViewById(R.id.setting_daily_push_hour);
        minuteWheel = findViewById(R.id.setting_daily_push_minute);
        amPmWheel = findViewById(R.id.setting_daily_push_am_pm);
        dailyTimeLabel = findViewById(R.id.setting_window_daily_push_time);
        dailyPushAltLabel = findViewById(R.id.setting_window_daily_push_cancel);
        dailyPushSaveLabel = findViewById(R.id.setting_window_daily_push_save);

        // The pending radar choice starts from the stored value, so saving without touching the
        // radio keeps the current source.
        radarSetting = AppConfig.getRadar();
        hasChanged = false;

        // The two extra labels are hidden by default. Only the daily push, data source and radar
        // branches make them visible again.
        dailyPushAltLabel.setVisibility(View.GONE);
        dailyPushSaveLabel.setVisibility(View.GONE);

        // options stays null for PUSH_DAILY and for any unknown type, and that makes the radio
        // filling loop below skip entirely.
        String[] options = null;
        int selection = 0;

        switch (settingType) {
            case ActivitySettingWindowBase.PUSH_TEMP:
                titleText.setText(getString(R.string.push_day_temperature));
                options = getResources().getStringArray(R.array.temperature_push);
                // Read with default 0, so a fresh install selects the first temperature push
                // option.
                selection = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_temperature_push");

                // Title click and long-click handlers are attached only for the two push types.
                titleText.setOnClickListener(new ActivityClickListener(3, this));
                titleText.setOnLongClickListener(new TempPushLongClickListener(this));

                break;
            case ActivitySettingWindowBase.PUSH_ALERT:
                titleText.setText(getString(R.string.alert_push));
                options = getResources().getStringArray(R.array.enable_effect);
                selection = AppConfig.getAlertPushType();

                titleText.setOnClickListener(new WeatherClickListener(4, this));
                titleText.setOnLongClickListener(new AlertPushLongClickListener(this));
                break;
            case ActivitySettingWindowBase.PUSH_DAILY:
                titleText.setText(getString(R.string.daily_weather_reminders));
                // Daily push replaces the radio group with the wheel panel, so selection and
                // options are not used in this branch.
                optionGroup.setVisibility(View.GONE);
                dailyPushPanel.setVisibility(View.VISIBLE);
                dailyTimeLabel.setVisibility(View.VISIBLE);
                dailyPushAltLabel.setVisibility(View.VISIBLE);
                dailyPushSaveLabel.setVisibility(View.VISIBLE);

                // The runnable is queued on the background view's message queue, so it runs after
                // initView has returned.
                backgroundView.post(new DeferredAction(3, this));

                int hour = 0;
                int minute = 0;
                int pmPosition = 0;

                boolean twentyFourHour = AppConfig.isTwentyFourHour();

                // The stored time is always 24-hour "H:mm", as written by saveDailyPushTime. For
                // example, "20:05" gives hour 20, minute 5 and PM. In 12-hour mode that becomes
                // wheel hour 8 with PM.
                if (!TextUtils.isEmpty(AppUtils.getStringPref(AppConfig.application, "setting_daily_push_time", ""))) {
                    String readStr = AppUtils.getStringPref(AppConfig.application, "setting_daily_push_time", "");
                    String[] times = readStr.split(":");
                    selectedHour = times[0];
                    selectedMinute = times[1];
                    hour = Integer.parseInt(selectedHour);
                    minute = Integer.parseInt(selectedMinute);
                    // AM/PM is decided from the 24-hour value before any conversion, so 12:xx
                    // counts as PM.
                    if(hour >= 12){
                        pmPosition = 1;
                    }
                    // Only the 12-hour wheel needs the shift. "12:30" becomes index 0 with PM,
                    // because the 12-hour list runs from 0 to 11.
                    if(!twentyFourHour && hour >= 12){

                        hour-=12;
                    }

                } else {

                    // With no saved time, the default is 20:00 in 24-hour mode, or 8 with PM in
                    // 12-hour mode. Both mean the same time of day.
                    if (twentyFourHour){
                        hour = 20;
                    }else{
                        hour = 8;
                    }
                    // Kept in the same string form as the wheel items, so they match what
                    // onSelected would store.
                    selectedHour = twentyFourHour ? "20" : "8";
                    selectedMinute = "00";
                    pmPosition = 1;
                }

                String[][] dates = WeatherFormat.units;

                List<String> hourList = new ArrayList<>();
                // Items are "0" to "23", or "0" to "11". Because each item's index equals its
                // hour, setSelection(hour) can use the parsed hour directly.
                int length = twentyFourHour ? 24 : 12;
                for (int i = 0; i < length; i++) {
                    hourList.add(i+"");
                }
                hourWheel.setOffset(1);
                hourWheel.setItems(hourList);
                hourWheel.setSelection(hour);
                hourWheel.setOnWheelViewListener(this);

                List<String> minuteList = new ArrayList<>();
                // Minutes are zero padded, "00" to "59", with each index equal to its minute. So
                // "8:05" stores minute "05", and parsing it gives index 5.
                for (int i = 0; i < 60; i++) {
                    if (i < 10) {
                        minuteList.add("0" + i);
                    } else {
                        minuteList.add(i+"");
                    }
                }
                minuteWheel.setOffset(1);
                minuteWheel.setItems(minuteList);
                minuteWheel.setSelection(minute);
                minuteWheel.setOnWheelViewListener(this);

                // The AM/PM wheel is set up only for 12-hour mode. saveDailyPushTime reads it only
                // in that same mode.
                if(!AppConfig.isTwentyFourHour()){
                    amPmWheel.setVisibility(View.VISIBLE);
                    List<String> amPmList = new ArrayList<>();
                    amPmList.add("AM");
                    amPmList.add("PM");
                    amPmWheel.setOffset(1);
                    amPmWheel.setItems(amPmList);
                    amPmWheel.setSelection(pmPosition);
                    amPmWheel.setOnWheelViewListener(this);
                }
                break;
            case ActivitySettingWindowBase.UNIT_TEMP:
                titleText.setText(getString(R.string.temperature_unit));
                options = getResources().getStringArray(R.array.temperature_unit);
                selection = AppConfig.getTemperatureUnit();
                break;
            case ActivitySettingWindowBase.UNIT_WIND:
                titleText.setText(getString(R.string.wind_unit));
                options = getResources().getStringArray(R.array.wind_unit);
                selection = AppConfig.getWindUnit();

                break;
            case ActivitySettingWindowBase.UNIT_PRECIPITATION:
                titleText.setText(getString(R.string.precipitation_unit));
                options = getResources().getStringArray(R.array.rain_unit);
                selection = AppConfig.getPrecipitationUnit();

                break;
            case ActivitySettingWindowBase.UNIT_RAIN:
                titleText.setText(getString(R.string.rainfall_unit));
                options = getResources().getStringArray(R.array.precipitation_rainfall_unit);
                selection = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_rain_unit");

                break;
            case ActivitySettingWindowBase.UNIT_SNOW:
                titleText.setText(getString(R.string.snow_unit));
                options = getResources().getStringArray(R.array.snow_unit);
                selection = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_snow_unit");
                break;
            case ActivitySettingWindowBase.UNIT_VISIBILITY:
                titleText.setText(getString(R.string.visibility_unit));
                options = getResources().getStringArray(R.array.visibility_unit);
                selection = AppConfig.getVisibilityUnit();

                break;
            case ActivitySettingWindowBase.UNIT_PRESSURE:
                titleText.setText(getString(R.string.pressure_unit));
                options = getResources().getStringArray(R.array.pressure_unit);
                selection = AppConfig.getPressureUnit();

                break;
            case ActivitySettingWindowBase.FORMAT_DATE:
                titleText.setText(getString(R.string.date_format));
                options = new String[]{DateFormats.format("yyyy/MM/dd"), DateFormats.format("dd/MM/yyyy"), DateFormats.format("MM/dd/yyyy")};
                // Maps the stored pattern to a radio index. Any pattern other than the two named
                // ones selects index 0, yyyy/MM/dd.
                if (AppConfig.getDateFormat().equals("dd/MM/yyyy"))
                    selection = 1;
                else if (AppConfig.getDateFormat().equals("MM/dd/yyyy"))
                    selection = 2;
                else
                    selection = 0;

                break;

            case ActivitySettingWindowBase.DISPLAY_FONT_SIZE:
                titleText.setText(getString(R.string.font_size));
                options = getResources().getStringArray(R.array.font_size);
                float fontSizeSetting = AppConfig.getFontScale();

                // Exact float comparisons against the same literals that fontScaleForIndex
                // returns, so a stored scale maps back to its own index. For example, 1.15f
                // selects 3. The marker -1 selects 0, and any other value falls back to index 2,
                // which is 1f.
                if (fontSizeSetting == -1) {
                    selection = 0;
                } else if (fontSizeSetting == 0.85f) {
                    selection = 1;
                } else if (fontSizeSetting == 1f) {
                    selection = 2;
                } else if (fontSizeSetting == 1.15f) {
                    selection = 3;
                } else if (fontSizeSetting == 1.3f) {
                    selection = 4;
                } else if (fontSizeSetting == 1.45f) {
                    selection = 5;
                } else {
                    selection = 2;
                }
                break;
            case ActivitySettingWindowBase.DISPLAY_THEME:
                titleText.setText(getString(R.string.display_themes));
                options = getResources().getStringArray(R.array.display_theme);
                selection = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_theme");
                break;
            case DISPLAY_DATASOURCE:
                // The title for this type is written through viewBinding.tvTitle rather than
                // titleText.
                viewBinding.tvTitle.setText(getString(R.string.data_source));
                options = getResources().getStringArray(R.array.unit_data_source);
                dailyPushAltLabel.setVisibility(View.VISIBLE);
                dailyPushSaveLabel.setVisibility(View.VISIBLE);
                int unitType = WeatherRepository.getUnitType();

                // Maps the repository unit type to a radio index: 2 to 0, 3 to 1, 4 to 2, and 1 to
                // 3. onOptionChecked uses the inverse table. Any other unit type leaves selection
                // at 0.
                switch (unitType) {
                    case 3:
                        selection = 1;
                        break;
                    case 1:
                        selection = 3;
                        break;
                    case 4:
                        selection = 2;
                        break;
                    case 2:
                        selection = 0;
                        break;
                }
                break;
            case DISPLAY_RADAR:
                titleText.setText(getString(R.string.weather_map_data_source));
                options = getResources().getStringArray(R.array.data_source);
                dailyPushAltLabel.setVisibility(View.VISIBLE);
                dailyPushSaveLabel.setVisibility(View.VISIBLE);
                selection = AppConfig.getRadar();
                break;
        }
        // Each radio child with an index below options.length gets its label and is shown; the
        // rest are hidden. Only the first four children have backing views, settingRadioButton1Bg
        // to settingRadioButton4Bg, which are toggled alongside them.
        if (options != null) {
            for (int i = 0; i < optionGroup.getChildCount(); i++) {
                if (i < options.length) {
                    RadioButton button = ((RadioButton) optionGroup.getChildAt(i));
                    button.setText(options[i]);
                    button.setVisibility(View.VISIBLE);
                    // Each font option previews its own scale on a 14dp base. For example, index 4
                    // draws at 14dp × 1.3 in pixels. Index 0 returns the -1 marker, so it previews
                    // at 1.0.
                    if (DISPLAY_FONT_SIZE == settingType) {
                        float scale = fontScaleForIndex(i);
                        if (scale == -1) {
                            scale = 1.0f;
                        }
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(14f) * scale);
                    } else if (DISPLAY_DATASOURCE == settingType) {
                        // For the data source type, only the first option carries the end-side
                        // drawable. All others have their compound drawables cleared.
                        if (i == 0) {
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.temperature_unit_select), null);
                        } else {
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                    // Only the matching button is checked and none are unchecked here. If the
                    // stored index is not below options.length, no button ends up checked.
                    if (i == selection) {
                        button.setChecked(true);
                    }
                    if (i == 0) {
                        viewBinding.settingRadioButton1Bg.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        viewBinding.settingRadioButton2Bg.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        viewBinding.settingRadioButton3Bg.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        viewBinding.settingRadioButton4Bg.setVisibility(View.VISIBLE);
                    }
                } else {
                    optionGroup.getChildAt(i).setVisibility(View.GONE);
                    if (i == 0) {
                        viewBinding.settingRadioButton1Bg.setVisibility(View.GONE);
                    } else if (i == 1) {
                        viewBinding.settingRadioButton2Bg.setVisibility(View.GONE);
                    } else if (i == 2) {
                        viewBinding.settingRadioButton3Bg.setVisibility(View.GONE);
                    } else if (i == 3) {
                        viewBinding.settingRadioButton4Bg.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Handler() binds to the calling thread's looper, so the runnable runs on this thread 500
        // ms after initView.
        new Handler().postDelayed(new ViewActionRunnable(2, this), 500);
    }

    /**
     * Maps a font option index to the stored scale. Index 0 gives -1, indexes 1 to 5 give 0.85 to
     * 1.45, and any other index gives 1f. initView uses it for the previews and onOptionChecked
     * uses it for the value to store.
     */
    public static float fontScaleForIndex(int position) {
        if (position == 0) return -1;
        if (position == 1) return 0.85f;
        if (position == 2) return 1f;
        if (position == 3) return 1.15f;
        if (position == 4) return 1.3f;
        if (position == 5) return 1.45f;
        return 1f;
    }

    @Override
    public final void initData() {

        findViewById(R.id.setting_window_icon).setOnClickListener(new ActionClickListener2(5, this));

        backgroundView.setOnClickListener(new PlaceholderClickListener(0));

        dailyTimeLabel.setOnClickListener(new MultiActionClickListener(4, this));
        dailyPushAltLabel.setOnClickListener(new ManageClickListener(4, this));
        dailyPushSaveLabel.setOnClickListener(new SettingClickListener(3, this));

        // The same four background views that initView shows or hides next to the first four radio
        // buttons.
        viewBinding.settingRadioButton1Bg.setOnClickListener(new TrendClickListener(4, this));
        viewBinding.settingRadioButton2Bg.setOnClickListener(new SwitchClickListener(3, this));
        viewBinding.settingRadioButton3Bg.setOnClickListener(new MenuClickListener(5, this));
        viewBinding.settingRadioButton4Bg.setOnClickListener(new ClickHandler(5, this));

        // Checked changes in the group are handed to this listener, which is built with this
        // activity.
        optionGroup.setOnCheckedChangeListener(new SettingRadioListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Overlay permission is checked again after each return, whatever resultCode says, because
        // the settings screens report only by the permission's current state.
        if (Settings.canDrawOverlays(this)) {
            // With overlay granted, the time is saved after either the overlay request for a daily
            // push or an alarm request whose alarm permission now holds. After saveDailyPushTime,
            // the stored time is copied again into AppPreferences and the daily job is enqueued.
            if (requestCode == GRANT_OVERLAY_DAILY_PUSH
                    || (requestCode == ACTION_REQUEST_PERMISSION_CODE && hasExactAlarmPermission(this))) {
                saveDailyPushTime();

                String pushTime = AppUtils.getStringPref(AppConfig.application, "setting_daily_push_time", "");
                SharedPreferences.Editor editor = AppPreferences.getSharedPrefs().edit();
                editor.putString("key_data_daily_weather_push_hh_mm", pushTime);
                editor.commit();
                NotifyManager.enqueueDailyWeather(AppPreferences.context);

            } else if (requestCode == GRANT_OVERLAY_ALERT_PUSH) {
                // Index 2 is the alert option that needs overlay permission. Now that it is
                // granted, the button is checked and 2 is stored directly.
                RadioButton rb = (RadioButton) optionGroup.getChildAt(2);
                rb.setChecked(true);

                AppUtils.saveIntPref(AppConfig.application, "setting_alert_push_type", 2);
            }
        } else {
            if (requestCode == GRANT_OVERLAY_ALERT_PUSH) {
                // Setting the flag before setChecked makes the next PUSH_ALERT pass through
                // onOptionChecked return early, so the option being restored is not saved again.
                // getChildAt(last) assumes the stored type is a valid child index.
                ignoreNextCheck = true;
                int last = AppConfig.getAlertPushType();

                RadioButton originalRB = (RadioButton) optionGroup.getChildAt(last);
                originalRB.setChecked(true);
            } else if (requestCode == ACTION_REQUEST_PERMISSION_CODE) {
                // 获得Android 12上的闹钟权限
                if (!ActivitySettingWindowBase.hasExactAlarmPermission(this)) {
                    return;
                }
                // 获得闹钟权限后，沿用原逻辑执行即可
                if (!Settings.canDrawOverlays(this)) {
                    // With the alarm granted but no overlay permission, the next request goes out.
                    // Its result returns here as GRANT_OVERLAY_DAILY_PUSH.
                    requestOverlayPermission(GRANT_OVERLAY_DAILY_PUSH);
                } else {
                    saveDailyPushTime();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Six colour stops spread over 300 ms sit at fractions 0, 0.2, 0.4, 0.6, 0.8 and 1. The
        // title stays black until about 120 ms, fades to white by 180 ms, then stays white.
        // ArgbEvaluator is needed so the ints blend as colours.
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(titleText, "textColor",
                0xFF000000, 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF)
                .setDuration(300);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();

        Drawable background = backgroundView.getBackground();
        if (background != null) {
            // Runs only when the background view has a drawable. The animated 0 to 1 fraction is
            // handed, together with that drawable, to the update listener.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new AnimationUpdateListener(0, background));
            valueAnimator.start();

        }

        // Both animations are started but not awaited; the activity's back handling runs at once.
        super.onBackPressed();
    }

    /**
     * wheelview
     * @param id 点击的控件的id
     * @param selectedIndex 项数
     * @param item 项内容
     */
    @Override
    public void onSelected(int id, int selectedIndex, String item) {
        // Tells the wheels apart by view id and keeps item strings as picked. AM/PM is only logged
        // here, because saveDailyPushTime reads it straight from amPmWheel.
        if (hourWheel.getId() == id) {
            Log.d("WheelView", "selectedIndex hour: " + selectedIndex + ", item: " + item);
            selectedHour = item;
        } else if (minuteWheel.getId() == id) {
            Log.d("WheelView", "selectedIndex minu: " + selectedIndex + ", item: " + item);
            selectedMinute = item;
        } else if (amPmWheel.getId() == id) {
            Log.d("WheelView", "selectedIndex ampm: " + selectedIndex + ", item: " + item);
        }
    }

    /**
     * 申请悬浮窗权限
     * @param requestCode 请求码
     */
    public final void requestOverlayPermission(int requestCode) {
        // Opens the system overlay permission screen for this package. The given request code
        // comes back through onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    /**
     * 每日天气推送
     */
    public final void saveDailyPushTime() {
        // Reads the wheels' current items rather than trusting the fields filled by onSelected, so
        // the saved time matches what is on screen.
        selectedHour = hourWheel.getSelectedItem();
        selectedMinute = minuteWheel.getSelectedItem();
        String time = "";
        // In 12-hour mode, 12 is added only for PM with an hour below 12. For example, "8", PM,
        // "30" gives "20:30", and "0", AM, "30" gives "0:30". The hour is not padded and the
        // minute is, which is the "H:mm" form that initView splits on ':'.
        if(!AppConfig.isTwentyFourHour()){
            int hour = Integer.parseInt(selectedHour);
            if(amPmWheel.getSelectedItem().equals("PM") && hour < 12){
                time = (hour + 12) + ":" + selectedMinute ;
            }else{
                time = selectedHour + ":" + selectedMinute;
            }

        }else{
            time = selectedHour + ":" + selectedMinute;
        }

        AppUtils.saveStringPref(AppConfig.application, "setting_daily_push_time", time);

        //同步到另一个模块
        String data = AppUtils.getStringPref(AppConfig.application, "setting_daily_push_time", "");
        // commit writes synchronously, so the copied time is in place before enqueueDailyWeather
        // runs.
        SharedPreferences.Editor editor = AppPreferences.getSharedPrefs().edit();
        editor.putString("key_data_daily_weather_push_hh_mm", data);
        editor.commit();
        NotifyManager.enqueueDailyWeather(AppPreferences.context);
        ActivityListeners.notifyChanged(settingType);
        // Saving a daily push time always closes the window, including when it is reached from
        // onActivityResult.
        onBackPressed();
    }

    @SuppressLint("MissingPermission")
    public final void onOptionChecked(int id) {
        if (settingType == PUSH_DAILY) {
            if (!hasExactAlarmPermission(this)) {
                requestAlarmPermission(this);
            }else if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission(GRANT_OVERLAY_DAILY_PUSH);
            } else {
                saveDailyPushTime();
            }
            return;
        }
        int selection = -1;

        // Finds the checked child's index. Any id that is not a child's, such as the -1 RadioGroup
        // reports when the check is cleared, leaves -1 and stops the method.
        for (int i = 0; i < optionGroup.getChildCount(); i++) {
            if (id == optionGroup.getChildAt(i).getId()) {
                selection = i;
                break;
            }
        }

        if (selection == -1) return;

        // Alert push index 2 needs overlay permission. Without it, a request goes out and the
        // method returns without saving or closing; the result handler then confirms or reverts
        // the radio. A saved alert choice still runs the switch below, which has no case for it,
        // and then closes.
        if (settingType == PUSH_ALERT) {
            if (ignoreNextCheck) {
                ignoreNextCheck = false;
                return;
            } else {
                if (selection == 2) {
                    if (!Settings.canDrawOverlays(this)) {
                        requestOverlayPermission(GRANT_OVERLAY_ALERT_PUSH);
                        return;
                    }
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_alert_push_type", selection);
                ActivityListeners.notifyChanged(settingType);
            }
        }

        switch (settingType) {
            case ActivitySettingWindowBase.PUSH_TEMP:
                // Picking the already stored option saves nothing, but the window still closes at
                // the end.
                if (selection == SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_temperature_push")) {
                    break;
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_temperature_push", selection);
                ActivityListeners.notifyChanged(settingType);
                // Option 0 turns the temperature notification off and drops its range, since the
                // settings screen's resume turns the flag back on with the permission. Any other
                // option stores a symmetric range of selection + 5, so option 1 stores max 6 and
                // min -6, and option 3 stores 8 and -8.
                if (selection == 0) {
                    SharedPreferences.Editor editor = AppPreferences.getSharedPrefs().edit();
                    editor.putBoolean("key_enable_notification_temperature", false).remove("key_data_temp_range_max");
                    editor.commit();
                    NotifyManager.enqueueTemperature(AppPreferences.context);
                } else {
                    // 异常天气范围
                    int temps = (selection + 5);
                    SharedPreferences.Editor maxEditor = AppPreferences.getSharedPrefs().edit();
                    maxEditor.putInt("key_data_temp_range_max", temps);
                    maxEditor.commit();

                    SharedPreferences.Editor minEditor = AppPreferences.getSharedPrefs().edit();
                    minEditor.putInt("key_data_temp_range_min", -temps);
                    minEditor.commit();
                }
                break;
            case ActivitySettingWindowBase.UNIT_TEMP:
                // Temperature unit changes also re-enqueue the temperature notification. The other
                // unit types below only save the value and notify.
                if (selection == AppConfig.getTemperatureUnit()) {
                    break;
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_temperature_unit", selection);
                NotifyManager.enqueueTemperature(getApplicationContext());
                ActivityListeners.notifyChanged(settingType);
                break;
            case ActivitySettingWindowBase.UNIT_WIND:
                if (selection == AppConfig.getWindUnit()) {
                    break;
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_wind_unit", selection);
                ActivityListeners.notifyChanged(settingType);

                break;
            case ActivitySettingWindowBase.UNIT_PRECIPITATION:
                if (selection == AppConfig.getPrecipitationUnit()) {
                    break;
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_rainfall_unit", selection);
                ActivityListeners.notifyChanged(settingType);
                break;
            case ActivitySettingWindowBase.UNIT_RAIN:
                if (selection != SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_rain_unit")) {
                    AppUtils.saveIntPref(AppConfig.application, "setting_rain_unit", selection);
                    ActivityListeners.notifyChanged(settingType);
                }
                break;
            case ActivitySettingWindowBase.UNIT_SNOW:
                if (selection != SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_snow_unit")){
                    AppUtils.saveIntPref(AppConfig.application, "setting_snow_unit", selection);
                    ActivityListeners.notifyChanged(settingType);
                }
                break;
            case ActivitySettingWindowBase.UNIT_VISIBILITY:
                if (selection == AppConfig.getVisibilityUnit()) {
                    break;
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_visibility_unit", selection);
                ActivityListeners.notifyChanged(settingType);
                break;
            case ActivitySettingWindowBase.UNIT_PRESSURE:
                if (selection == AppConfig.getPressureUnit()) {
                    break;
                }
                AppUtils.saveIntPref(AppConfig.application, "setting_pressure_unit", selection);
                ActivityListeners.notifyChanged(settingType);
                break;
            case ActivitySettingWindowBase.FORMAT_DATE:
                // Indexes 0 to 2 store their pattern. Any other index stores nothing, yet the main
                // bar restart and the listener notice still run.
                if (selection == 0)
                    AppUtils.saveStringPref(AppConfig.application, "setting_date_format", "yyyy/MM/dd");
                else if (selection == 1)
                    AppUtils.saveStringPref(AppConfig.application, "setting_date_format", "dd/MM/yyyy");
                else if (selection == 2)
                    AppUtils.saveStringPref(AppConfig.application, "setting_date_format", "MM/dd/yyyy");
                NotifyManager.startPeriodicMainBar(getApplicationContext());
                ActivityListeners.notifyChanged(settingType);

                break;
            case ActivitySettingWindowBase.DISPLAY_FONT_SIZE:

                // Index 0 stores the -1 marker. The float is compared with the stored scale, so
                // picking the current size changes nothing and sets no result.
                float scale = fontScaleForIndex(selection);

                if (scale != AppConfig.getFontScale()) {
                    AppUtils.saveFloatPref(AppConfig.application, "setting_font_scale", scale);
                    ActivityListeners.notifyChanged(settingType);
                    Intent intent = new Intent();
                    intent.putExtra(ActivitySettingWindowBase.SETTING_TYPE, settingType);
                    setResult(RESULT_CODE, intent);
                }
                break;
            case DISPLAY_DATASOURCE:
                // Converts the current unit to an index with the same table as initView. For
                // example, with stored unit 3 (index 1), picking index 3 sets unitChanged true and
                // pendingUnit 1. Picking index 1 again resets pendingUnit to 3 and unitChanged to
                // false. Nothing is persisted here.
                int unitType = WeatherRepository.getUnitType();
                int response = 0;
                switch (unitType) {
                    case 3:
                        response = 1;
                        break;
                    case 1:
                        response = 3;
                        break;
                    case 4:
                        response = 2;
                        break;
                    case 2:
                        response = 0;
                        break;
                }
                if (response != selection) {
                    unitChanged = true;

                    switch (selection) {
                        case 0:
                            pendingUnit = 2;
                            break;
                        case 1:
                            pendingUnit = 3;
                            break;
                        case 2:
                            pendingUnit = 4;
                            break;
                        case 3:
                            pendingUnit = 1;
                            break;
                    }

                } else {
                    unitChanged = false;
                    pendingUnit = unitType;
                }
                break;
            case ActivitySettingWindowBase.DISPLAY_THEME:
                // A theme change is saved and reported only through the activity result, not
                // through ActivityListeners.
                if (SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 0, "setting_theme") != selection) {
                    AppUtils.saveIntPref(AppConfig.application, "setting_theme", selection);
                    Intent intent = new Intent();
                    intent.putExtra(ActivitySettingWindowBase.SETTING_TYPE, settingType);
                    setResult(RESULT_CODE, intent);
                }
                break;
            case DISPLAY_RADAR:
                // Only the pending field changes; the stored radar value stays as it was here.
                radarSetting = selection;
                break;
        }

        // The data source and radar windows stay open so the user can confirm. Every other type
        // closes, even when nothing changed.
        if (settingType != ActivitySettingWindowBase.DISPLAY_DATASOURCE && settingType != ActivitySettingWindowBase.DISPLAY_RADAR) {
            onBackPressed();
        }
    }

    /**
     * 请求APP获得Android12上的定时闹钟权限
     */
    public static void requestAlarmPermission(Activity activity) {
        // Below Android 12 no screen is launched. PUSH_DAILY never calls this there, because
        // hasExactAlarmPermission returns true on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        String packageName = activity.getPackageName();
        Uri uri = Uri.parse("package:" + packageName);
        // Opens the system exact-alarm settings for this package. The result arrives in
        // onActivityResult under ACTION_REQUEST_PERMISSION_CODE.
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri);
        activity.startActivityForResult(intent, ACTION_REQUEST_PERMISSION_CODE);
    }

    /**
     * 检查Android12上的闹钟权限
     *
     * @return true - Android12上，存在定时闹钟权限，或者Android12以下不需要检查
     */
    public static boolean hasExactAlarmPermission(Context context) {
        // Before Android 12 exact alarms need no grant, so true is returned without asking
        // AlarmManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        return alarmManager.canScheduleExactAlarms();
    }

}
