/*
 * Schedules and cancels one-shot wake-up alarms that start WeatherService. The alarm ids serve as
 * PendingIntent request codes, giving each kind of push its own slot. Each set method cancels its
 * slot first, and setAlarm then computes the next trigger time from an hour and minute.
 * setAlarmTime instead schedules a broadcast for a time and intent supplied by the caller.
 */
package com.fenvaro.weather.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.weather.service.WeatherService;

import java.util.Calendar;

public class AlarmManagerUtil {

    /**
     * One hour is 3,600,000 ms, so one day is 86,400,000 ms.
     */
    public static final long HOUR_INTERVAL_MILLIS = 1000 * 60 * 60;
    public static final long DAY_INTERVAL_MILLIS = 24 * HOUR_INTERVAL_MILLIS;
    public static final String ALARM_ACTION = " weather.clock";
    public static final int ACTION_DAILY_PUSH_ALARM_ID = 256;
    public static final int ACTION_TAMP_DESK_PUSH_ALARM_ID = 512;
    public static final int ACTION_ALERT_DESK_PUSH_ALARM_ID = 768;

    /**
     * Builds the intent exactly as setAlarm does (same action, component and request code), so the
     * PendingIntent matches and the pending alarm is removed; extras play no part in the match.
     */
    public static void cancelAlarm(Context context, String action, int alarmId) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, WeatherService.class));
        PendingIntent sender = PendingIntent.getService(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    public static void setAlarm(Context context, int hour, int minute, int alarmId, long intervalMillis, int type) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            // Today's date at hour:minute:00 in the default time zone, with milliseconds left at
            // their current value; Calendar is lenient, so hour 24 becomes 00:00 the next day.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute, 0);

            long nowTimeMillis = System.currentTimeMillis();
            long TimeInMillis = calendar.getTimeInMillis();
            // A time already past moves forward one interval: at 09:30 a daily 08:00 target
            // becomes 08:00 tomorrow.
            if (TimeInMillis < nowTimeMillis) {
                TimeInMillis += intervalMillis;
            }
            Intent intent = new Intent(ALARM_ACTION);
            intent.setComponent(new ComponentName(context, WeatherService.class));
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra("intervalMillis", intervalMillis);
            intent.putExtra("alarmId", alarmId);
            intent.putExtra("soundOrVibrator", type);
            // FLAG_UPDATE_CURRENT puts the new extras on an existing PendingIntent with the same
            // request code, and FLAG_IMMUTABLE sets the mutability explicitly.
            PendingIntent sender = PendingIntent.getService(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Log.d("TimeInMillis", "setAlarm: " + TimeInMillis);
            // A zero-length window fires at the computed time, once; the call itself sets no
            // repeat.
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, TimeInMillis, 0, sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code comes from the intent's "id" extra, defaulting to 0, so intents with
        // different ids keep separate alarms.
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int intervalMillis = (int) intent.getLongExtra("intervalMillis", 0);
        // From KitKat on, a zero-length window is used; older versions use set with RTC, which
        // does not wake the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, 0, sender);
        } else {
            alarmManager.set(AlarmManager.RTC, timeInMillis, sender);
        }
    }

    public static void setDailyPushAlarm(Context context) {
        cancelAlarm(context, ALARM_ACTION, ACTION_DAILY_PUSH_ALARM_ID);
        if (!TextUtils.isEmpty(SettingConfigure.getDailyPushTime())) {
            // "07:45" gives hour 7 and minute 45; a value without a colon, or with a non-number
            // part, throws here, outside setAlarm's try block.
            String[] timeArr = SettingConfigure.getDailyPushTime().split(":");
            int hour = Integer.parseInt(timeArr[0]);
            int minute = Integer.parseInt(timeArr[1]);
            Log.d("Alarm DailyPushAlarm: ", hour + "__" + minute);
            setAlarm(context, hour, minute, ACTION_DAILY_PUSH_ALARM_ID, DAY_INTERVAL_MILLIS, 0);
        }
    }

    public static void setTampPushAlarm(Context context) {
        cancelAlarm(context, ALARM_ACTION, ACTION_TAMP_DESK_PUSH_ALARM_ID);
        // Scheduled only when temperature push is above zero, at a fixed 08:00 with a daily
        // interval.
        if (SettingConfigure.getTemperaturePush() > 0) {
            int hour = 8;
            int minute = 0;
            setAlarm(context, hour, minute, ACTION_TAMP_DESK_PUSH_ALARM_ID, DAY_INTERVAL_MILLIS, 0);
            Log.d("Alarm TampPushAlarm: ", "10__20");
        }
    }

    public static void setWarningNotifyAlarm(Context context) {
        cancelAlarm(context, ALARM_ACTION, ACTION_ALERT_DESK_PUSH_ALARM_ID);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        // Next full hour: at 14:20 it schedules 15:00 with an hourly interval, and at 23:xx hour
        // 24 rolls over to midnight.
        int hour = nowCalendar.get(Calendar.HOUR_OF_DAY) + 1;
        int minute = 0;
        setAlarm(context, hour, minute, ACTION_ALERT_DESK_PUSH_ALARM_ID, HOUR_INTERVAL_MILLIS, 0);
        Log.d("Alarm WarningNotify: ", hour + "__" + (minute));
    }
}
