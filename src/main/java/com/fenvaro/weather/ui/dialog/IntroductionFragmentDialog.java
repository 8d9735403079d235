/*
 * Presents a full-screen first-run settings screen with switches for temperature unit, wind unit,
 * 24-hour time and notifications. Toggling a switch only updates the public fields. The confirm
 * button saves them to SettingConfigure, broadcasts unit and notification changes through
 * OverallObserver, refreshes all widgets and dismisses. Dismissals made through this class's own
 * dismiss(), such as confirm and the back key, notify the registered OnDismissListener before
 * closing.
 */
package com.fenvaro.weather.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.SettingConfigure;

public class IntroductionFragmentDialog extends DialogFragment implements DialogInterface.OnKeyListener, CompoundButton.OnCheckedChangeListener {
    public final static String TAG = IntroductionFragmentDialog.class.getSimpleName();
    /**
     * Optional; when it is null, dismissing just closes the dialog.
     */
    public OnDismissListener onDismissListener;

    /**
     * Pending choices that start as temperature unit 0, wind unit 0, 24-hour time and
     * notifications on, and keep those values for any switch the user never toggles.
     */
    public boolean isTempC = true;
    public boolean isKmph = true;
    public boolean isUse24DateFormat = true;
    public boolean isShowNotification = true;

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void dismiss() {
        // The listener runs before super.dismiss(), so it fires for both the confirm button and
        // the back key, which both call this method.
        if (this.onDismissListener != null) {
            this.onDismissListener.onIntroductionDismiss();
        }

        super.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_notification:
                isShowNotification = isChecked;
                break;
            case R.id.switch_temp:
                isTempC = isChecked;
                break;
            case R.id.switch_time_format:
                isUse24DateFormat = isChecked;
                break;
            // Wind is inverted, so a checked switch leaves isKmph false, which confirm saves as
            // wind unit 1.
            case R.id.switch_wind_speed:
                // Checked means the non-km/h unit
                isKmph = !isChecked;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent status bar plus layout flags let the full-screen layout draw up to the top
        // edge; the status bar color call needs Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();
            if (window != null) {
                getDialog().getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_introduction, container, false);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through dismiss() so the listener fires; the pending
        // choices are not saved.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntroductionFragmentDialog.this.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            // The key listener goes on the dialog because the back key is delivered to the dialog
            // window, not to the fragment's views.
            getDialog().setOnKeyListener(this);
        }

        SwitchCompat tempSwitch = view.findViewById(R.id.switch_temp);
        SwitchCompat windSwitch = view.findViewById(R.id.switch_wind_speed);
        SwitchCompat dateFormatSwitch = view.findViewById(R.id.switch_time_format);
        SwitchCompat notifySwitch = view.findViewById(R.id.switch_notification);
        TextView confirmButton = view.findViewById(R.id.confirmButton);

        tempSwitch.setOnCheckedChangeListener(this);
        windSwitch.setOnCheckedChangeListener(this);
        dateFormatSwitch.setOnCheckedChangeListener(this);
        notifySwitch.setOnCheckedChangeListener(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each unit is stored as 0 for the default choice and 1 for the other. Observers
                // and widgets are told only after all four settings are written, so they read the
                // new values.
                SettingConfigure.setTemperatureUnit(isTempC ? 0 : 1);
                SettingConfigure.setWindUnit(isKmph ? 0 : 1);
                SettingConfigure.setTimeFormat(isUse24DateFormat);
                SettingConfigure.switchNotify(isShowNotification);
                OverallObserver.spreadUnitChanged();
                OverallObserver.spreadNotificationChange();
                CowWeatherAppWidgetLib.notifyAllWidget();
                IntroductionFragmentDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An already added instance is dismissed before being shown again. Exceptions from
            // show, such as an IllegalStateException after the host has saved its state, are
            // printed instead of thrown.
            if (this.isAdded()) {
                this.dismiss();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDismissListener {
        void onIntroductionDismiss();
    }
}
