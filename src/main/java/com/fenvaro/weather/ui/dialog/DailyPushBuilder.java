/*
 * Builds a daily forecast popup for the city in WeatherData as an overlay window. It shows the
 * time, temperature and description from the first hourly entry, and the wind, rain chance and
 * high/low from the first filtered daily entry. Dates and the live clock follow the city's time
 * zone and the app's 12/24-hour setting. The static mDialog keeps one instance at a time; its
 * dismiss listener clears it and schedules the next daily push alarm. Any exception while building
 * is caught and logged instead of reaching the caller.
 */
package com.fenvaro.weather.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyPushBuilder {
    /**
     * Assigned only after the popup is fully wired; a non-null value makes getDailyPushDialog
     * return at once.
     */
    public static Dialog mDialog;
    @SuppressLint(value = "InflateParams")
    public static void getDailyPushDialog(@NonNull Context context, WeatherData weatherData) {
        if (mDialog != null) return;
        try {
            CityEntity cityEntity = weatherData.getCity();
            // get(0) throws on an empty list, and a null weatherData throws on the first call;
            // both cases land in the catch block below.
            DailyWeatherEntity weatherEntity = WeatherTool.filterDailyWeathers(weatherData.getDailyWeathers()).get(0);
            HourlyWeatherEntity hourlyWeatherEntity = weatherData.getHourlyWeathers().get(0);

            SimpleDateFormat dateFormat = DateFormatUtils.getWeekDateFormat();
            SimpleDateFormat timeFormat = DateFormatUtils.getSunMoonTimeFormat();
            // Both formats are switched to the city's zone, so a timestamp in epoch millis is
            // shown as local time in that city.
            dateFormat.setTimeZone(cityEntity.getTimeZone());
            timeFormat.setTimeZone(cityEntity.getTimeZone());

            Context finalContext = context.getApplicationContext();
            // The date line shows the time and then the weekday date of the same hourly timestamp,
            // joined by a space. The rain probability is cast to int, dropping any fraction, so
            // 37.9 shows as 37%.
            View layout = LayoutInflater.from(finalContext).inflate(R.layout.dialog_daily_push, null);

            ((TextView) layout.findViewById(R.id.tv_city)).setText(cityEntity.getCityName());
            ((TextView) layout.findViewById(R.id.tv_date)).setText(timeFormat.format(new Date(hourlyWeatherEntity.getTime())) + " " +dateFormat.format(new Date(hourlyWeatherEntity.getTime())));
            ((TextView) layout.findViewById(R.id.tv_temp)).setText(WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature()));
            ((TextView) layout.findViewById(R.id.tv_main_describe)).setText(hourlyWeatherEntity.getWeatherDescription());
            ((TextView) layout.findViewById(R.id.tv_wind)).setText(finalContext.getString(R.string.co_wind) + ": " +WeatherTool.getWindSpeedWithUnit(weatherEntity.getWindSpeed()));
            ((TextView) layout.findViewById(R.id.tv_rain_probability)).setText(finalContext.getString(R.string.co_rain_probability) + ": " + (int) weatherEntity.getPrecipitationProbability() + "%");

            ((TextView) layout.findViewById(R.id.tv_max)).setText(WeatherTool.getTemperature(weatherEntity.getMaxTemperature()));
            ((TextView) layout.findViewById(R.id.tv_min)).setText(WeatherTool.getTemperature(weatherEntity.getMinTemperature()));

            TextClock clock = layout.findViewById(R.id.tv_time);
            clock.setTimeZone(cityEntity.getTimeZone().getID());

            // TextClock picks its 12-hour or 24-hour pattern from the device setting, so both
            // patterns are set to the same string to make the app's own setting apply either way.
            if (SettingConfigure.isTimeFormat24())
                clock.setFormat12Hour("HH:mm");
            else
                clock.setFormat12Hour("h:mm a");
            if (!SettingConfigure.isTimeFormat24())
                clock.setFormat24Hour("h:mm a");
            else
                clock.setFormat24Hour("HH:mm");

            AlertDialog.Builder builder = new AlertDialog.Builder(finalContext);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
            // API 26 and up require TYPE_APPLICATION_OVERLAY for app overlay windows; older
            // versions use TYPE_TOAST.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
            dialog.show();
            // Set after show() so the AlertDialog's own content setup does not replace this
            // layout.
            dialog.getWindow().setContentView(layout);
            Log.d("getDailyPushDialog: ", "AAAAA");

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                    // The next daily push is scheduled only on dismiss, so a popup left open
                    // delays the next one.
                    AlarmManagerUtil.setDailyPushAlarm(finalContext);
                }
            });
            Log.d("getDailyPushDialog: ", "BBBB");

            ((Button) layout.findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(finalContext, IntentStationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("notification_come", true);
                    intent.putExtra("click_for_main", true);
                    intent.putExtra("cityId", cityEntity.getCityId());
                    finalContext.startActivity(intent);
                    dialog.dismiss();
                    Log.d("getDailyPushDialog: ", "EEEE");
                }
            });
            mDialog = dialog;
            Log.d("getDailyPushDialog: ", "CCCC");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("getDailyPushDialog: ", "DDDD");

            if(mDialog != null) mDialog.dismiss();
        }

    }
}
