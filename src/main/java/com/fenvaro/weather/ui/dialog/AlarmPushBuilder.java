/*
 * Shows a weather-alert popup for the city in the given WeatherData as a system overlay window,
 * outside any activity. The static mDialog guards against a second popup. It is set once the popup
 * is wired up and cleared only by the dismiss listener, which also schedules the next warning
 * alarm. The button opens IntentStationActivity for the city and then dismisses the popup.
 */
package com.fenvaro.weather.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ixsanix.app.weather.base.entities.WeatherAlertEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.WeatherTool;

public class AlarmPushBuilder {
    /**
     * Non-null while a popup is showing; getAlarmPushDialog returns early in that case, so at most
     * one alert popup is on screen.
     */
    public static Dialog mDialog;

    @SuppressLint(value = "InflateParams")
    public static void getAlarmPushDialog(@NonNull Context context, WeatherData weatherData) {
        if (mDialog != null) return;
        if (weatherData == null || weatherData.getCity() == null) return;
        // With no alerts no popup is built, so get(0) below only runs on a non-empty list.
        if (WeatherTool.isEmpty(weatherData.getWeatherAlerts())) return;
        // Prefer the first alert that has not been notified yet
        WeatherAlertEntity weatherAlertEntity = weatherData.getWeatherAlerts().get(0);
        // If every alert is already notified, the first alert is kept; e.g. alerts [A notified, B
        // not, C not] pick B.
        for (WeatherAlertEntity alertEntity : weatherData.getWeatherAlerts()) {
            if (alertEntity != null && !alertEntity.isNotified()) {
                weatherAlertEntity = alertEntity;
                break;
            }
        }
        // The chosen alert is recorded as notified before the window is built or shown.
        weatherData.setNotifiedAlertId(weatherAlertEntity.getAlertId());

        // The application context is used because the window is an overlay that is not tied to any
        // activity.
        Context finalContext = context.getApplicationContext();
        View layout = LayoutInflater.from(finalContext).inflate(R.layout.dialog_alarm_push, null);
        ((TextView) layout.findViewById(R.id.tv_city)).setText(weatherData.getCity().getCityName());
        ((TextView) layout.findViewById(R.id.tv_alert)).setText(weatherAlertEntity.getAlertTitle());
        AlertDialog.Builder builder = new AlertDialog.Builder(finalContext);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        // Each setType call replaces the previous one, so the type in effect is
        // TYPE_APPLICATION_OVERLAY on API 26 and up and TYPE_PHONE below.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
        // The layout is set after show(), because showing an AlertDialog runs its own content
        // setup, which would replace content set earlier.
        dialog.getWindow().setContentView(layout);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
                AlarmManagerUtil.setWarningNotifyAlarm(finalContext);
            }
        });

        ((Button) layout.findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(finalContext, IntentStationActivity.class);
                // A new-task flag is required to start an activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("notification_come", true);
                intent.putExtra("click_for_alarm", true);
                intent.putExtra("cityId", weatherData.getCity().getCityId());
                finalContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        mDialog = dialog;
    }
}
