/*
 * Shows a settings dialog that displays one section, chosen by the "tag" string in its arguments:
 * a unit picker, a date-format picker, a temperature-reminder picker or a daily-push time picker.
 * The dialog builds its view in onCreateView, then onViewCreated calls initViews. initViews checks
 * the radio buttons that match the values stored in SettingConfigure and shows the section for the
 * tag. A radio choice writes the new value to SettingConfigure and closes the dialog at once. The
 * daily-push section instead waits for its OK or "don't remind" button. Each path reports through
 * onSettingDialogListener whether the stored value actually changed.
 */
package com.fenvaro.weather.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;


import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.view.widget.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One object takes radio-group changes, button clicks and wheel selections, so every callback
 * shares the fields below and reads the same SettingConfigure state.
 */
public class SettingFragmentDialog extends DialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, WheelView.OnWheelViewListener {

    /**
     * Callers pass one of these values as the "tag" argument; initViews compares it against each
     * constant to decide which section to show.
     */
    public static final String WIND_TAG = "WIND";
    public static final String PRESSURE_TAG = "PRESSURE";
    public static final String VISIBILITY_TAG = "VISIBILITY";
    public static final String RAIN_TAG = "RAIN";
    public static final String TEMP_TAG = "TAMP";
    public static final String DATE_FORMAT_TAG = "DATE_FORMAT";
    public static final String THEME_TAG = "THEME";
    public static final String TEMPE_PUSH_TAG = "TEMPE_PUSH";
    public static final String DAILY_PUSH_TAG = "DAILY_PUSH";
    public View rootView;
    /**
     * Set by each callback to whether the stored setting differs from the chosen one, compared
     * before the new value is written, and then passed to the listener.
     */
    public boolean isChange=false;
    public TextView mTitleView;
    public RadioGroup mTampRadioGroup;
    public RadioGroup mWindRadioGroup, mRainRadioGroup, mVisibilityRadioGroup, mPressureRadioGroup, mDateFormatRadioGroup, mTempePushRadioGroup;
    public RadioButton mDateRadioBtn1;
    public RadioButton mDateRadioBtn2;
    public RadioButton mDateRadioBtn3;
    public TextView mDontRemindBtn;
    public TextView mOkBtn;
    public WheelView mHourWheelView;
    public WheelView mMinuWheelView;
    public WheelView mAMPMWheelView;
    public View mDailyPushPicker;

    /**
     * Each callback calls this without a null check, so it must be set through
     * setOnSettingDialogListener before the user makes a choice.
     */
    public onSettingDialogListener listener;
    /**
     * Starting positions for the hour, minute and AM/PM wheels, computed in initWheelView from the
     * stored push time or from the default.
     */
    public int hourIndex;
    public int minuIndex;
    public int ampmIndex;
    /**
     * Kept current by onSelected as the wheels scroll, but the OK handler reads the wheels again,
     * so these fields do not decide the saved time.
     */
    public String hour, minu;

    /**
     * Looks up every section view, preselects each group from stored settings, then reveals and
     * wires only the section that matches the tag. A tag that matches no branch leaves the title
     * unchanged and the sections as the layout sets them.
     */
    private void initViews() {
        // The dialog must be created with an arguments Bundle; getArguments returns null when none
        // was supplied.
        String tag = getArguments().getString("tag");
        mTitleView = rootView.findViewById(R.id.tv_title);
        mTampRadioGroup = rootView.findViewById(R.id.radio_tamp_view);
        mWindRadioGroup = rootView.findViewById(R.id.radio_wind_view);
        mRainRadioGroup = rootView.findViewById(R.id.radio_rain_view);
        mVisibilityRadioGroup = rootView.findViewById(R.id.radio_visibility_view);
        mPressureRadioGroup = rootView.findViewById(R.id.radio_pressure_view);
        mDateFormatRadioGroup = rootView.findViewById(R.id.radio_date_view);
        mTempePushRadioGroup = rootView.findViewById(R.id.radio_tamp_push);
        mDontRemindBtn = rootView.findViewById(R.id.btn_dont_remind);
        mOkBtn = rootView.findViewById(R.id.btn_ok);
        mHourWheelView = rootView.findViewById(R.id.hour_wheel_view);
        mMinuWheelView = rootView.findViewById(R.id.minu_wheel_view);
        mAMPMWheelView = rootView.findViewById(R.id.am_pm_wheel_view);
        mDailyPushPicker = rootView.findViewById(R.id.view_timer_picker);
        mDateRadioBtn1 = rootView.findViewById(R.id.rb_date_1);
        mDateRadioBtn2 = rootView.findViewById(R.id.rb_date_2);
        mDateRadioBtn3 = rootView.findViewById(R.id.rb_date_3);

        // The stored unit code is used directly as the child position, so in each group the button
        // at position n must be the one whose case in onCheckedChanged stores n. For wind, km/h
        // stores 0 and must be child 0, and mi/h stores 1 and must be child 1.
        RadioButton tempUnitButton = (RadioButton) mTampRadioGroup.getChildAt(SettingConfigure.getTemperatureUnit());
        tempUnitButton.setChecked(true);
        RadioButton windUnitButton = (RadioButton) mWindRadioGroup.getChildAt(SettingConfigure.getWindUnit());
        windUnitButton.setChecked(true);
        RadioButton rainUnitButton = (RadioButton) mRainRadioGroup.getChildAt(SettingConfigure.getRainFallUnit());
        rainUnitButton.setChecked(true);
        RadioButton visibilityUnitButton = (RadioButton) mVisibilityRadioGroup.getChildAt(SettingConfigure.getVisibilityUnit());
        visibilityUnitButton.setChecked(true);
        RadioButton pressureUnitButton = (RadioButton) mPressureRadioGroup.getChildAt(SettingConfigure.getPressureUnit());
        pressureUnitButton.setChecked(true);
        // Date formats are stored as pattern strings, not indexes, so each known pattern is mapped
        // to its child position by hand. A stored pattern outside these three leaves no button
        // checked.
        if ("yyyy/MM/dd".equals(SettingConfigure.getDateFormat())) {
            RadioButton dateFormatButton = (RadioButton) mDateFormatRadioGroup.getChildAt(0);
            dateFormatButton.setChecked(true);
        } else if ("dd/MM/yyyy".equals(SettingConfigure.getDateFormat())) {
            RadioButton dateFormatButton = (RadioButton) mDateFormatRadioGroup.getChildAt(1);
            dateFormatButton.setChecked(true);
        } else if ("MM/dd/yyyy".equals(SettingConfigure.getDateFormat())) {
            RadioButton dateFormatButton = (RadioButton) mDateFormatRadioGroup.getChildAt(2);
            dateFormatButton.setChecked(true);
        }
        // The stored reminder code 0 to 6 is also a child position. Code 0 is the "don't remind"
        // button.
        int tempePush = SettingConfigure.getTemperaturePush();
        RadioButton tempPushButton = (RadioButton) mTempePushRadioGroup.getChildAt(tempePush);
        tempPushButton.setChecked(true);

        // The change listener is attached only after setChecked has run above. Preselecting
        // therefore fires no callback; otherwise it would save a value and dismiss the dialog as
        // soon as it opened.
        if (WIND_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_wind_speed_unit));
            mWindRadioGroup.setVisibility(View.VISIBLE);
            mWindRadioGroup.setOnCheckedChangeListener(this);
        } else if (TEMP_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_temp_unit));
            mTampRadioGroup.setVisibility(View.VISIBLE);
            mTampRadioGroup.setOnCheckedChangeListener(this);
        } else if (RAIN_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_precipitation_unit));
            mRainRadioGroup.setVisibility(View.VISIBLE);
            mRainRadioGroup.setOnCheckedChangeListener(this);
        } else if (VISIBILITY_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_visibility_unit));
            mVisibilityRadioGroup.setVisibility(View.VISIBLE);
            mVisibilityRadioGroup.setOnCheckedChangeListener(this);
        } else if (PRESSURE_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_pressure_unit));
            mPressureRadioGroup.setVisibility(View.VISIBLE);
            mPressureRadioGroup.setOnCheckedChangeListener(this);
        } else if (DATE_FORMAT_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_date_format));
            mDateFormatRadioGroup.setVisibility(View.VISIBLE);
            // Each button shows the date as it would look in that pattern, produced by
            // DateFormatUtils, instead of the raw pattern text.
            mDateRadioBtn1.setText(DateFormatUtils.formatDate("yyyy/MM/dd"));
            mDateRadioBtn2.setText(DateFormatUtils.formatDate("dd/MM/yyyy"));
            mDateRadioBtn3.setText(DateFormatUtils.formatDate("MM/dd/yyyy"));
            mDateFormatRadioGroup.setOnCheckedChangeListener(this);
        } else if (DAILY_PUSH_TAG.equals(tag)) {
            initWheelView();
        } else if (TEMPE_PUSH_TAG.equals(tag)) {
            mTitleView.setText(getString(R.string.co_temp_remind));
            mTempePushRadioGroup.setVisibility(View.VISIBLE);
            mTempePushRadioGroup.setOnCheckedChangeListener(this);
        }
        // Listeners are set on all three buttons whatever the tag. OK and "don't remind" become
        // visible only in the daily-push section.
        mOkBtn.setOnClickListener(this);
        mDontRemindBtn.setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * Fills the hour, minute and AM/PM wheels and selects the stored push time, or 8 PM when none
     * is stored. The time is stored as "H:mm" in 24-hour form. In 12-hour mode the hour is shifted
     * down and the AM/PM wheel carries the half of the day.
     */
    private void initWheelView() {
        mTitleView.setText(getString(R.string.co_daily_push));
        boolean timeFormat24HourUnit = SettingConfigure.isTimeFormat24();
        // An empty or null stored time means daily push is off, as set by the "don't remind"
        // button, so the default branch is used.
        if (!TextUtils.isEmpty(SettingConfigure.getDailyPushTime())) {
            String[] split = SettingConfigure.getDailyPushTime().split(":");
            hour = split[0];
            minu = split[1];
            hourIndex = Integer.parseInt(hour);
            // The minute wheel holds only "00" and "30", so any nonzero stored minute selects the
            // "30" entry. A stored "7:15" would select index 1.
            minuIndex = Integer.parseInt(minu) == 0 ? 0 : 1;
            if (hourIndex < 12) {
                ampmIndex = 0;
            } else ampmIndex = 1;
            // Example: "20:30" gives hourIndex 20, minuIndex 1 and ampmIndex 1. In 12-hour mode
            // hourIndex becomes 8. In 24-hour mode it stays 20.
            if (!timeFormat24HourUnit && hourIndex >= 12) {
                hourIndex = hourIndex - 12;
            }
        } else {
            // Default is 8 PM: index 20 on a 24-hour wheel, or index 8 with PM preselected on a
            // 12-hour wheel.
            ampmIndex = 1;
            minuIndex = 0;
            hourIndex = timeFormat24HourUnit ? 20 : 8;
            hour = timeFormat24HourUnit ? "20" : "8";
            minu = "00";
        }
        // The hour labels come from WeatherTool.makeHoursArray for the current time format;
        // hourIndex is used as a position in that list.
        List<String> HourData = WeatherTool.makeHoursArray(timeFormat24HourUnit);
        mHourWheelView.setOffset(1);
        mHourWheelView.setItems(HourData);
        mHourWheelView.setSelection(hourIndex);
        mHourWheelView.setOnWheelViewListener(this);

        List<String> MinuData = new ArrayList<>();
        MinuData.add("00");
        MinuData.add("30");
        mMinuWheelView.setOffset(1);
        mMinuWheelView.setItems(MinuData);
        mMinuWheelView.setSelection(minuIndex);
        mMinuWheelView.setOnWheelViewListener(this);

        // The AM/PM wheel is shown and filled only in 12-hour mode. In 24-hour mode the OK handler
        // never reads it.
        if (!SettingConfigure.isTimeFormat24()) {
            mAMPMWheelView.setVisibility(View.VISIBLE);
            List<String> ampmData = new ArrayList<>();
            ampmData.add("AM");
            ampmData.add("PM");
            mAMPMWheelView.setOffset(1);
            mAMPMWheelView.setItems(ampmData);
            mAMPMWheelView.setSelection(ampmIndex);
            mAMPMWheelView.setOnWheelViewListener(this);
        }
        mOkBtn.setVisibility(View.VISIBLE);
        mDontRemindBtn.setVisibility(View.VISIBLE);
        mDailyPushPicker.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the unit, format or reminder level that matches the checked button, then closes the
     * dialog. Only the group wired in initViews can call this, so one branch runs per dialog. An
     * unknown button id falls to the default case and leaves isChange as it was, normally false.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == mWindRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_milesh:
                    // Example: stored wind unit 0 and the user picks mi/h, so isChange is true and
                    // 1 is stored. Picking km/h again gives false.
                    isChange=SettingConfigure.getWindUnit() != 1;
                    SettingConfigure.setWindUnit(1);
                    break;
                case R.id.rb_kmh:
                    isChange=SettingConfigure.getWindUnit() != 0;
                    SettingConfigure.setWindUnit(0);
                    break;
                case R.id.rb_ms:
                    isChange=SettingConfigure.getWindUnit() != 2;
                    SettingConfigure.setWindUnit(2);
                    break;
                default:
                    break;
            }
        } else if (group.getId() == mTampRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_c:
                    isChange=SettingConfigure.getTemperatureUnit() != 0;
                    SettingConfigure.setTemperatureUnit(0);
                    break;
                case R.id.rb_f:
                    isChange=SettingConfigure.getTemperatureUnit() != 1;
                    SettingConfigure.setTemperatureUnit(1);
                    break;
                default:
                    break;
            }
        } else if (group.getId() == mRainRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_mm:
                    isChange=SettingConfigure.getRainFallUnit() != 0;
                    SettingConfigure.setRainFallUnit(0);
                    break;
                case R.id.rb_cm:
                    isChange=SettingConfigure.getRainFallUnit() != 1;
                    SettingConfigure.setRainFallUnit(1);
                    break;
                case R.id.rb_in:
                    isChange=SettingConfigure.getRainFallUnit() != 2;
                    SettingConfigure.setRainFallUnit(2);
                    break;
                default:
                    break;
            }
        } else if (group.getId() == mVisibilityRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_km:
                    isChange=SettingConfigure.getVisibilityUnit() != 1;
                    SettingConfigure.setVisibilityUnit(1);
                    break;
                case R.id.rb_miles:
                    isChange=SettingConfigure.getVisibilityUnit() != 0;
                    SettingConfigure.setVisibilityUnit(0);
                    break;
                default:
                    break;
            }
        } else if (group.getId() == mPressureRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_mb:
                    isChange=SettingConfigure.getPressureUnit() != 0;
                    SettingConfigure.setPressureUnit(0);
                    break;
                case R.id.rb_inHg:
                    isChange=SettingConfigure.getPressureUnit() != 1;
                    SettingConfigure.setPressureUnit(1);
                    break;
                case R.id.rb_mmHg:
                    isChange=SettingConfigure.getPressureUnit() != 2;
                    SettingConfigure.setPressureUnit(2);
                    break;
                case R.id.rb_Pa:
                    isChange=SettingConfigure.getPressureUnit() != 3;
                    SettingConfigure.setPressureUnit(3);
                    break;
                default:
                    break;
            }
        } else if (group.getId() == mDateFormatRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_date_1:
                    isChange= !"yyyy/MM/dd".equals(SettingConfigure.getDateFormat());
                    SettingConfigure.setDateFormat("yyyy/MM/dd");
                    break;
                case R.id.rb_date_2:
                    isChange=!"dd/MM/yyyy".equals(SettingConfigure.getDateFormat());
                    SettingConfigure.setDateFormat("dd/MM/yyyy");
                    break;
                case R.id.rb_date_3:
                    isChange=!"MM/dd/yyyy".equals(SettingConfigure.getDateFormat());
                    SettingConfigure.setDateFormat("MM/dd/yyyy");
                    break;
                default:
                    break;
            }
        } else if (group.getId() == mTempePushRadioGroup.getId()) {
            // Codes 1 to 6 each schedule the temperature reminder through
            // AlarmManagerUtil.setTampPushAlarm. Code 0 cancels it instead.
            switch (checkedId) {
                case R.id.rb_tamp_dont_remind:
                    isChange=SettingConfigure.getTemperaturePush() != 0;
                    SettingConfigure.setTemperaturePush(0);
                    // This request code, 512, differs from the 256 the "don't remind" button
                    // cancels, so turning off this reminder leaves the daily-push alarm alone.
                    AlarmManagerUtil.cancelAlarm(getContext(), " weather.clock", 512);
                    break;
                case R.id.rb_tamp_5:
                    isChange=SettingConfigure.getTemperaturePush() != 1;
                    SettingConfigure.setTemperaturePush(1);
                    AlarmManagerUtil.setTampPushAlarm(getContext());
                    break;
                case R.id.rb_tamp_6:
                    isChange=SettingConfigure.getTemperaturePush() != 2;
                    SettingConfigure.setTemperaturePush(2);
                    AlarmManagerUtil.setTampPushAlarm(getContext());
                    break;
                case R.id.rb_tamp_7:
                    isChange=SettingConfigure.getTemperaturePush() != 3;
                    SettingConfigure.setTemperaturePush(3);
                    AlarmManagerUtil.setTampPushAlarm(getContext());
                    break;
                case R.id.rb_tamp_8:
                    isChange=SettingConfigure.getTemperaturePush() != 4;
                    SettingConfigure.setTemperaturePush(4);
                    AlarmManagerUtil.setTampPushAlarm(getContext());
                    break;
                case R.id.rb_tamp_9:
                    isChange=SettingConfigure.getTemperaturePush() != 5;
                    SettingConfigure.setTemperaturePush(5);
                    AlarmManagerUtil.setTampPushAlarm(getContext());
                    break;
                case R.id.rb_tamp_10:
                    isChange=SettingConfigure.getTemperaturePush() != 6;
                    SettingConfigure.setTemperaturePush(6);
                    AlarmManagerUtil.setTampPushAlarm(getContext());
                    break;
                default:
                    break;

            }
        }
        // The dialog closes before the listener runs, so the listener sees the new setting already
        // saved.
        dismiss();
        listener.onDismiss(isChange);
    }


    /**
     * Handles the three footer buttons. OK saves the picked daily-push time, "don't remind" clears
     * it and cancels its alarm, and cancel just closes without notifying the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                hour = mHourWheelView.getSelectedItem();
                minu = mMinuWheelView.getSelectedItem();
                String dailyPushTimeStr = hour + ":" + minu;
                // Example in 12-hour mode: wheels "8", "30" and "PM" give pushHour 20 and a stored
                // "20:30". An AM choice, or an hour of 12 or more, keeps the string as built
                // above.
                if (!SettingConfigure.isTimeFormat24()) {
                    // Store the push time in 24-hour form
                    int pushHour = Integer.parseInt(hour);
                    String ampm = mAMPMWheelView.getSelectedItem();
                    if (ampm.equals("PM") && pushHour < 12) {
                        pushHour = pushHour + 12;
                        dailyPushTimeStr = pushHour + ":" + minu;
                    }
                }
                // Compares the whole "H:mm" string, so "8:00" and "08:00" would count as different
                // times.
                isChange = !dailyPushTimeStr.equals(SettingConfigure.getDailyPushTime());
                SettingConfigure.setDailyPushTime(dailyPushTimeStr);
                // Unlike the other paths, the listener is told through onOverlayDailyPush and is
                // called before dismiss.
                listener.onOverlayDailyPush(isChange);
                dismiss();
                break;
            case R.id.btn_dont_remind:
                // An empty stored time marks daily push as off, so isChange is true only when a
                // time was set before.
                isChange = !"".equals(SettingConfigure.getDailyPushTime());
                SettingConfigure.setDailyPushTime("");
                AlarmManagerUtil.cancelAlarm(getContext(), " weather.clock", 256);
                dismiss();
                listener.onDismiss(isChange);
                break;
            // Cancel neither saves anything nor calls the listener.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Wheel callback. The tag argument is compared with each wheel's view id to tell the wheels
     * apart. It tracks the hour and minute strings, while the AM/PM selection is only logged and
     * is read from the wheel again on OK.
     */
    @Override
    public void onSelected(int tag, int selectedIndex, String item) {
        if (mHourWheelView.getId() == tag) {
            Log.d("WheelView", "selectedIndex hour: " + selectedIndex + ", item: " + item);
            hour = item;
        } else if (mMinuWheelView.getId() == tag) {
            Log.d("WheelView", "selectedIndex minu: " + selectedIndex + ", item: " + item);
            minu = item;
        } else if (mAMPMWheelView.getId() == tag) {
            Log.d("WheelView", "selectedIndex ampm: " + selectedIndex + ", item: " + item);
        }
    }

    /**
     * Makes the dialog cancellable by back press and outside touch and applies the dialog theme
     * before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.Setting_Dialog);
    }

    /**
     * Makes the window draw edge to edge under a transparent status bar on API 21 and later, sizes
     * it, then inflates the shared layout that holds every section.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 85 percent of the display width; a 1080-pixel-wide display gives 918
        // pixels. Only the width is changed.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.85);
        window.setAttributes(attributes);
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_setting_item, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * initViews runs here, once the inflated view exists, because it looks up children of
     * rootView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews();
    }

    /**
     * If this instance is already added, it is dismissed before showing again. Any exception from
     * showing is printed rather than thrown to the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (isAdded()) dismiss();
            super.show(manager, tag);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setOnSettingDialogListener(onSettingDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host screen. The boolean says whether the stored setting differs from its
     * value before the choice, so the host can skip work when nothing changed.
     */
    public interface onSettingDialogListener {

        /**
         * Called after a radio choice or "don't remind", once the dialog has been dismissed.
         */
        void onDismiss(boolean isChanged);

        /**
         * Called only from the daily-push OK button, after the new time is stored.
         */
        void onOverlayDailyPush(boolean isChanged);

        /**
         * This class never calls onChangeTheme.
         */
        void onChangeTheme();
    }
}
