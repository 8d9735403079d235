/*
 * Shows and edits the app's stored preferences, held in SettingConfigure. onResume calls
 * recoverySetting, which reads every value and writes it into the subtitle texts, switches and
 * checkboxes. A click either flips a stored flag and redraws its row, or opens a
 * SettingFragmentDialog whose callbacks (onDismiss, onOverlayDailyPush) redraw the screen and
 * broadcast the change through OverallObserver and the widget library. On API 23 and above,
 * real-time warnings and the daily push need the draw-over-other-apps permission; the system grant
 * page reports back through onActivityResult, keyed by the two request codes. The blurred
 * background fades between images supplied by the weather view model.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.dialog.SettingFragmentDialog;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;

import java.util.Locale;

import net.fenvaro.android.xmlparser.PrivacyActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingFragmentDialog.onSettingDialogListener {
    /**
     * Request codes for the overlay-permission page. onActivityResult compares against them to
     * decide whether to turn warnings on (real-time) or schedule the daily alarm (daily).
     */
    public static final int GRANT_OVERLAY_REAL_TIME = 0x102;
    public static final int GRANT_OVERLAY_DAILY_TIME = 0x103;

    /**
     * Subtitle views, filled in by recoverySetting and by the per-row refresh helpers.
     */
    public TextView mNotifySwitchState, mNotifyStyleName;
    public TextView mAlwaysReadyText, mDailyPushText, mRealTimePushText, mTempRemindText;
    public TextView mTempUnitText, mWindSpeedUnitText, mPrecipitationUnitText, mVisibilityUnitText, mPressureUnitText, mDateFormatText;

    /**
     * Option labels, indexed directly by the integers SettingConfigure stores, so each stored
     * index must lie within its array's length.
     */
    public String[] temp_remind_entries;
    public String[] temp_unit_entries;
    public String[] wind_speed_entries;
    public String[] precipitation_entries;
    public String[] visibility_entries;
    public String[] pressure_entries;

    /**
     * Checked state and tint are always set from SettingConfigure by doNotifySwitchItem and
     * doTimeFormat24Item.
     */
    public SwitchCompat mNotifySwitch, m24HourFormatSwitch;
    /**
     * Kept as an exclusive pair by doRealTimePushItem: the dialog box is checked when warnings are
     * on, the notify box when they are off.
     */
    public AppCompatCheckBox mWarningNotifyCheck, mWarningDialogCheck;


    /**
     * Each id gets this activity as its click listener in initEvents. The top_title ids have no
     * case in onClick, so clicks on them do nothing.
     */
    public int[] itemIds = {R.id.top_title_1, R.id.top_title_2, R.id.top_title_3, R.id.top_title_4,
            R.id.setting_view_1, R.id.setting_view_2, R.id.setting_view_3, R.id.setting_view_4,
            R.id.setting_view_5, R.id.setting_view_6, R.id.setting_view_7, R.id.setting_view_8,
            R.id.setting_view_9, R.id.setting_view_10, R.id.setting_view_11, R.id.setting_view_12,R.id.setting_view_13,R.id.setting_view_15,R.id.setting_view_16};

    /**
     * Arrow views turned 180 degrees in right-to-left locales so they point the right way.
     */
    public int[] moreIds = {R.id.setting_more_2, R.id.setting_more_2, R.id.setting_more_3, R.id.setting_more_4, R.id.setting_more_7,
            R.id.setting_more_8, R.id.setting_more_9, R.id.setting_more_10, R.id.setting_more_11, R.id.setting_more_12,R.id.setting_more_13,R.id.setting_more_16};

    public int[] titleIds = {R.id.setting_title_1, R.id.setting_title_2, R.id.setting_title_3, R.id.setting_title_4,
            R.id.setting_title_5, R.id.setting_title_6, R.id.setting_title_7, R.id.setting_title_8, R.id.setting_title_9,
            R.id.setting_title_10, R.id.setting_title_11, R.id.setting_title_12, R.id.setting_title_13,R.id.setting_title_15,R.id.setting_title_16};

    /**
     * Starts this screen from any Context.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
        initEvents();
    }

    private void initEvents() {
        // findViewById returns null for an id missing from the layout, so each listed id must
        // exist or this call throws.
        for (int viewId : itemIds) {
            findViewById(viewId).setOnClickListener(this);
        }
        if (isRtl) {
            for (int viewId : moreIds) {
                findViewById(viewId).setRotation(180);
            }
        }
    }

    private void initViews() {
        // Direction comes from the default locale's script, not from the view tree's resolved
        // layout direction.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Gift views live in BaseActivity and are shown later by showGiftAdView from
        // onAppInfoLoaded.
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);
        View v_back = findViewById(R.id.btn_return);
        v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isRtl) v_back.setRotation(180);
        mBlurBackgroundView = findViewById(R.id.blur_image);
        // Bound to this activity's lifecycle, so updates arrive only while it is started and stop
        // when it is destroyed.
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground weatherBackground) {
                // Updates flagged as unchanged are skipped, so the same image does not fade in
                // again.
                if (!weatherBackground.isChange) {
                    return;
                }

                Drawable originDrawable = new BitmapDrawable(getResources(), weatherBackground.bitmap);
                Drawable oldDrawable = mBlurBackgroundView.getDrawable();
                // If an image is already shown, it cross-fades into the new one over 1000 ms. On
                // the first load there is nothing to fade from, so the bitmap is set directly.
                if (oldDrawable != null){
                    Drawable[] drawables = {oldDrawable,originDrawable};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                }else {
                    mBlurBackgroundView.setImageBitmap(weatherBackground.bitmap);
                }
            }
        });

        // Loaded once per creation; the order of each resource array must match the stored index
        // meanings.
        temp_remind_entries = getResources().getStringArray(R.array.temp_remind_entries);
        temp_unit_entries = getResources().getStringArray(R.array.temp_entries);
        wind_speed_entries = getResources().getStringArray(R.array.wind_speed_entries);
        precipitation_entries = getResources().getStringArray(R.array.precipitation_entries);
        visibility_entries = getResources().getStringArray(R.array.visibility_entries);
        pressure_entries = getResources().getStringArray(R.array.pressure_entries);

        mNotifySwitchState = findViewById(R.id.setting_sub_title_1);
        mNotifyStyleName = findViewById(R.id.setting_sub_title_2);

        mTempRemindText = findViewById(R.id.setting_sub_title_3);
        mAlwaysReadyText = findViewById(R.id.setting_sub_title_4);

        mRealTimePushText = findViewById(R.id.setting_sub_title_6);
        mDailyPushText = findViewById(R.id.setting_sub_title_7);

        mTempUnitText = findViewById(R.id.setting_sub_title_8);
        mWindSpeedUnitText = findViewById(R.id.setting_sub_title_9);
        mPrecipitationUnitText = findViewById(R.id.setting_sub_title_10);
        mVisibilityUnitText = findViewById(R.id.setting_sub_title_11);
        mPressureUnitText = findViewById(R.id.setting_sub_title_12);

        mDateFormatText = findViewById(R.id.setting_sub_title_13);

        mNotifySwitch = findViewById(R.id.setting_sw_1);
        m24HourFormatSwitch = findViewById(R.id.setting_sw_15);

        mWarningNotifyCheck = findViewById(R.id.setting_cb_5);
        mWarningDialogCheck = findViewById(R.id.setting_cb_6);

    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so edits made in NotificationActivity,
        // ReadyActivity or the system permission page show up here.
        super.onResume();
        recoverySetting();
    }

    private void recoverySetting() {
        doNotifySwitchItem();
        doNotifyStyleItem();
        doRealTimePushItem();

        // The stored temperature-reminder value is used as an index into temp_remind_entries.
        mTempRemindText.setText(temp_remind_entries[SettingConfigure.getTemperaturePush()]);
        boolean is24Format = SettingConfigure.isTimeFormat24();
        // Time text follows the 12/24-hour preference; the same call is repeated when that
        // preference flips in onClick.
        mDailyPushText.setText(WeatherTool.getDailyPushTime(this, is24Format, SettingConfigure.getDailyPushTime()));

        // Without overlay permission the daily push is switched off for good: the stored time is
        // cleared, not just hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                SettingConfigure.setDailyPushTime("");
                mDailyPushText.setText(getString(R.string.co_dont_remind));
            }
        }

        // Three independent flags are checked from most to fewest combined. For example, with
        // sunscreen and umbrella on and coat off, the first two tests fail and the third yields
        // "sunscreen/umbrella". With all three off, the row reads "don't remind".
        if (SettingConfigure.isBringSunscreens() && SettingConfigure.isBringCoast() && SettingConfigure.isBringUmbrella()) {
            String lastText = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_coat) + "/" + getString(R.string.co_umbrella);
            mAlwaysReadyText.setText(lastText);
        } else if (SettingConfigure.isBringSunscreens() && SettingConfigure.isBringCoast()) {
            String lastText = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_coat);
            mAlwaysReadyText.setText(lastText);
        } else if (SettingConfigure.isBringSunscreens() && SettingConfigure.isBringUmbrella()) {
            String lastText = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_umbrella);
            mAlwaysReadyText.setText(lastText);
        } else if (SettingConfigure.isBringCoast() && SettingConfigure.isBringUmbrella()) {
            String lastText = getString(R.string.co_coat) + "/" + getString(R.string.co_umbrella);
            mAlwaysReadyText.setText(lastText);
        } else if (SettingConfigure.isBringSunscreens()) {
            mAlwaysReadyText.setText(getString(R.string.co_sunscreens));
        } else if (SettingConfigure.isBringCoast()) {
            mAlwaysReadyText.setText(getString(R.string.co_coat));
        } else if (SettingConfigure.isBringUmbrella()) {
            mAlwaysReadyText.setText(getString(R.string.co_umbrella));
        } else {
            mAlwaysReadyText.setText(getString(R.string.co_dont_remind));
        }
        // Each stored unit index selects its label; an index beyond the array's length throws.
        mTempUnitText.setText(temp_unit_entries[SettingConfigure.getTemperatureUnit()]);
        mWindSpeedUnitText.setText(wind_speed_entries[SettingConfigure.getWindUnit()]);
        mPrecipitationUnitText.setText(precipitation_entries[SettingConfigure.getRainFallUnit()]);
        mVisibilityUnitText.setText(visibility_entries[SettingConfigure.getVisibilityUnit()]);
        mPressureUnitText.setText(pressure_entries[SettingConfigure.getPressureUnit()]);
        // Shows today's date as produced by DateFormatUtils.getNowDateString, not the format's
        // name.
        mDateFormatText.setText(DateFormatUtils.getNowDateString());
        // Runs last, so the 24-hour switch is also redrawn on every resume.
        doTimeFormat24Item();
    }

    @Override
    public void onClick(View v) {
        // Ids not matched here, such as the top titles, fall through with no effect.
        switch (v.getId()) {
            case R.id.setting_view_1:
                // Flips the flag, redraws the switch row, then broadcasts so listeners can post or
                // remove the notification.
                SettingConfigure.switchNotify(!SettingConfigure.isNotification());
                doNotifySwitchItem();
                OverallObserver.spreadNotificationChange();
                break;
            case R.id.setting_view_2:
                // The style page needs notifications on. When they are off, it asks first: "yes"
                // enables them and opens the page, cancel only closes the dialog. The style
                // subtitle updates when onResume runs on return.
                if (!SettingConfigure.isNotification()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppTheme_AlertDialog);
                    builder.setMessage(getString(R.string.co_allow_notification_background)+" ?");
                    builder.setCancelable(true);
                    builder.setNegativeButton(R.string.co_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SettingConfigure.switchNotify(true);
                            doNotifySwitchItem();
                            NotificationActivity.actionStart(SettingActivity.this);
                        }
                    });
                    builder.show();
                }else {
                    NotificationActivity.actionStart(SettingActivity.this);
                }
                break;
            case R.id.setting_view_3:
                // The tag string selects which option list SettingFragmentDialog builds and also
                // names the fragment.
                showDialog("TEMPE_PUSH");
                break;
            case R.id.setting_view_4:
                ActionStartUtil.actionStart(this, ReadyActivity.class);
                break;
            case R.id.setting_view_5:
                // The notify box being checked means warnings are already off, so this row can
                // only turn them off. Trace: with warnings on, the notify box is unchecked, the
                // flag flips to false, and the redraw checks the notify box.
                if (mWarningNotifyCheck.isChecked()) return;
                SettingConfigure.switchWarning(!SettingConfigure.isWarning());
                doRealTimePushItem();
                break;
            case R.id.setting_view_6:
                // The dialog box being checked means warnings are already on. Otherwise
                // checkRealTimePushDialog turns them on, or first sends the user for overlay
                // permission. The warning alarm is scheduled in both cases.
                if (mWarningDialogCheck.isChecked()) return;
                checkRealTimePushDialog();
                AlarmManagerUtil.setWarningNotifyAlarm(this);
                break;
            case R.id.setting_view_7:
                showDialog("DAILY_PUSH");
                break;
            case R.id.setting_view_8:
                showDialog("TAMP");
                break;
            case R.id.setting_view_9:
                showDialog("WIND");
                break;
            case R.id.setting_view_10:
                showDialog("RAIN");
                break;
            case R.id.setting_view_11:
                showDialog("VISIBILITY");
                break;
            case R.id.setting_view_12:
                showDialog("PRESSURE");
                break;
            case R.id.setting_view_13:
                showDialog("DATE_FORMAT");
                break;
            case R.id.setting_view_15:
                // The flip is stored first, so the redraw and the daily push text both read the
                // new value. spreadUnitChanged then lets other screens reformat their times.
                SettingConfigure.setTimeFormat(!SettingConfigure.isTimeFormat24());
                doTimeFormat24Item();
                boolean is24 = SettingConfigure.isTimeFormat24();
                mDailyPushText.setText(WeatherTool.getDailyPushTime(this, is24, SettingConfigure.getDailyPushTime()));
                OverallObserver.spreadUnitChanged();
                break;
            case R.id.setting_view_16:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }
    }

    /**
     * Maps stored positions to names in a non-sequential order: 0→3, 1→4, 2→1, 3→2. Any other
     * position leaves the text as it was. With notifications off, the row is blank.
     */
    private void doNotifyStyleItem() {
        if (SettingConfigure.isNotification()){
            switch (SettingConfigure.getNotifyPosition()){
                case 0:
                    mNotifyStyleName.setText(getString(R.string.co_name_notification_3));
                    break;
                case 1:
                    mNotifyStyleName.setText(getString(R.string.co_name_notification_4));
                    break;
                case 2:
                    mNotifyStyleName.setText(getString(R.string.co_name_notification_1));
                    break;
                case 3:
                    mNotifyStyleName.setText(getString(R.string.co_name_notification_2));
                    break;
            }
        }else {
            mNotifyStyleName.setText("");
        }
    }

    private void doNotifySwitchItem() {
        // The track uses the main colour when on and grey when off; the thumb stays opaque white
        // in both states.
        mNotifySwitch.setChecked(SettingConfigure.isNotification());
        if (SettingConfigure.isNotification()) {
            mNotifySwitchState.setText(getString(R.string.co_allow_notification_background));
            mNotifySwitch.setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.main_color)));
            mNotifySwitch.setThumbTintList(ColorStateList.valueOf(0xFFFFFFFF));
        } else {
            mNotifySwitchState.setText(getString(R.string.co_disallow_notification_background));
            mNotifySwitch.setTrackTintList(ColorStateList.valueOf(0xFF888888));
            mNotifySwitch.setThumbTintList(ColorStateList.valueOf(0xFFFFFFFF));
        }
    }

    private void doRealTimePushItem() {
        // The drawables are reapplied on each refresh, then the checked pair is set from the
        // single isWarning flag.
        mWarningDialogCheck.setButtonDrawable(R.drawable.selector_checkbox_settings);
        mWarningNotifyCheck.setButtonDrawable(R.drawable.selector_checkbox_settings);
        if (SettingConfigure.isWarning()) {
            mWarningNotifyCheck.setChecked(false);
            mWarningDialogCheck.setChecked(true);
            mRealTimePushText.setText(getString(R.string.co_allow_alert));
        } else {
            mWarningNotifyCheck.setChecked(true);
            mWarningDialogCheck.setChecked(false);
            mRealTimePushText.setText(getString(R.string.co_disallow_alert));
        }
    }

    /**
     * Same on/off styling as the notification switch, driven by the 24-hour flag.
     */
    private void doTimeFormat24Item() {
        m24HourFormatSwitch.setChecked(SettingConfigure.isTimeFormat24());
        if (SettingConfigure.isTimeFormat24()) {
            m24HourFormatSwitch.setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.main_color)));
            m24HourFormatSwitch.setThumbTintList(ColorStateList.valueOf(0xFFFFFFFF));
        } else {
            m24HourFormatSwitch.setTrackTintList(ColorStateList.valueOf(0xFF888888));
            m24HourFormatSwitch.setThumbTintList(ColorStateList.valueOf(0xFFFFFFFF));
        }
    }

    private void checkRealTimePushDialog() {
        // Below API 23 the overlay permission comes with installation, so the flag flips at once.
        // Without it, the request is sent and the method returns without flipping.
        // onActivityResult does the flip once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                getOverlayPermission(GRANT_OVERLAY_REAL_TIME);
                return;
            }
        }
        SettingConfigure.switchWarning(!SettingConfigure.isWarning());
        doRealTimePushItem();
    }

    private void getOverlayPermission(int requestCode) {
        // Opens the system overlay-permission page scoped to this package through a "package:"
        // URI; the outcome comes back to onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    //授权结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on API 23 and above, and re-reads the permission instead of trusting
        // resultCode, because the settings page does not report the choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Still denied: the daily push time is cleared, warnings are stored as off
            // (canDrawOverlays is false here), both rows are redrawn, and the alarm registered
            // with that action string and code is cancelled, whichever request started this.
            if (!Settings.canDrawOverlays(this)) {
                SettingConfigure.setDailyPushTime("");
                mDailyPushText.setText(getString(R.string.co_dont_remind));
                SettingConfigure.switchWarning(Settings.canDrawOverlays(this));
                doRealTimePushItem();
                AlarmManagerUtil.cancelAlarm(this, " weather.clock", 256);
                return;
            }
            // Granted: the real-time request stores warnings as on. The daily request schedules
            // the alarm and runs onDismiss(true) to redraw and broadcast.
            if (requestCode == GRANT_OVERLAY_REAL_TIME){
                SettingConfigure.switchWarning(Settings.canDrawOverlays(this));
                doRealTimePushItem();
            }else if (requestCode == GRANT_OVERLAY_DAILY_TIME){
                AlarmManagerUtil.setDailyPushAlarm(this);
                onDismiss(true);
            }
        }
    }

    /**
     * The tag goes both into the arguments, under "tag", and to the fragment manager. The listener
     * routes the dialog's callbacks to onDismiss, onOverlayDailyPush and onChangeTheme.
     */
    private void showDialog(String tag) {
        SettingFragmentDialog fragmentDialog = new SettingFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(getSupportFragmentManager(), tag);
        fragmentDialog.setOnSettingDialogListener(this);
    }

    @Override
    public void onChangeTheme() {

    }

    @Override
    public void onDismiss(boolean isCorrect) {
        if(isCorrect){ // 更新配置
            recoverySetting();
            OverallObserver.spreadUnitChanged();
            CowWeatherAppWidgetLib.notifyAllWidget();
            OverallObserver.spreadNotificationChange();
        }
    }

    @Override
    public void onOverlayDailyPush(boolean isCorrect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                getOverlayPermission(GRANT_OVERLAY_DAILY_TIME);
                return;
            }
        }
        AlarmManagerUtil.setDailyPushAlarm(this);
        onDismiss(isCorrect);
    }

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }
}
