/*
 * Runs as a background service that keeps an ongoing weather notification in the status bar and
 * posts reminder pushes when scheduled alarm intents arrive. On start it registers a settings
 * listener, schedules three alarms, and either enters the foreground with a placeholder
 * notification or removes it; each heartbeat then rebuilds that notification from cached
 * WeatherData for the chosen city with one of four RemoteViews builders. Intents reaching
 * onStartCommand carry an alarmId extra that routes to a daily dialog, a temperature-change
 * notification or a severe-weather alert. The fields mNotificationManager, isForeground and cityId
 * are shared by these paths, and makePermanentNotification relies on inspectNotificationManager
 * having run first.
 */
package com.fenvaro.weather.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;
import ixsanix.app.weather.base.entities.WeatherAlertEntity;

import androidx.core.app.NotificationCompat;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.dialog.AlarmPushBuilder;
import com.fenvaro.weather.ui.dialog.DailyPushBuilder;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements WeatherData.WeatherDataListener, but both callbacks are empty, so in this class the
 * notification is refreshed only by heartbeats, the settings listener and createNotification.
 */
public class WeatherService extends WeatherBaseService implements WeatherData.WeatherDataListener {
    public static final String TAG = "WeatherService";
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, returned by getHeartBeatMillis as the heartbeat period.
     */
    public static final long BEAT_MILLS = 20 * 60 * 1000;//20分钟更新一次数据
    /**
     * Used both as the notification id and, through String.valueOf, as the channel id "17";
     * NOTIFICATION_ID_ALARM likewise gives channel "18".
     */
    public static final int NOTIFICATION_ID_MAIN = 17;
    public static final int NOTIFICATION_ID_ALARM = 18;
    /**
     * Request code of the placeholder notification's PendingIntent in makePermanentNotification.
     */
    public static final int NOTIFICATION_REQUEST_CODE = 4112;
    /**
     * Data last used to render the ongoing notification; overwritten on every updateNotificationUI
     * call that gets past the city check.
     */
    public WeatherData mWeatherData;
    public NotificationManager mNotificationManager;
    /**
     * Set once startForeground has been called; createNotification checks it so the placeholder is
     * posted only once, and removeNotification skips its work when it is false.
     */
    public boolean isForeground;
    /**
     * -1 means no city has been read yet; onHeartBeat loads it lazily and the settings listener
     * re-reads it when the notification setting changes.
     */
    public int cityId = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // The binder hands bound clients this service instance so they can call its public methods
        // directly.
        return new WeatherBinder();
    }

    @Override
    public long getDelayExecutedMillis() {
        return 0;
    }

    @Override
    public long getHeartBeatMillis() {
        return BEAT_MILLS;
    }

    @Override
    public void onHeartBeat() {
        // Lazy load: the settings value is read only while the field still holds -1.
        if (cityId == -1)
            cityId = SettingConfigure.getNotifyCityId();
        // With notifications switched off the heartbeat does nothing beyond loading cityId.
        if (SettingConfigure.isNotification()) {
            updateNotificationUI(cityId);
        }
    }

    @Override
    public void onStartService() {
        // Registered here and removed in onStopService; the two must stay paired.
        OverallObserver.addListener(mAnythingListener);
        // All three push alarms are scheduled again on every start of the service.
        AlarmManagerUtil.setTampPushAlarm(this);
        AlarmManagerUtil.setDailyPushAlarm(this);
        AlarmManagerUtil.setWarningNotifyAlarm(this);
        if (SettingConfigure.isNotification()) {
            createNotification();
        } else {
            removeNotification();
        }
    }

    @Override
    public void onStopService() {
        OverallObserver.removeListener(mAnythingListener);
    }

    public class WeatherBinder extends Binder {
        public WeatherService getService() {
            return WeatherService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Push handling runs before delegating, so the value returned to the system is whatever
        // the base class decides.
        doIntentShowPush(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void doIntentShowPush(Intent intent) {
        // A null intent is ignored here; the base class still receives it.
        if (intent == null)
            return;
        // A missing extra yields -1, which matches no branch, so ordinary starts only run the base
        // behaviour.
        int alarmId = intent.getIntExtra("alarmId", -1);
        // The daily push is shown first and its alarm is armed again afterwards.
        if (alarmId == 256) {
            showDailyPushDialog();
            AlarmManagerUtil.setDailyPushAlarm(this);
            Log.d(TAG, "showPushDataToUI: 每日推送");
        } else if (alarmId == 512) {
            // The temperature alarm is set again right after it fires, as is the daily alarm.
            showTempNotification();
            AlarmManagerUtil.setTampPushAlarm(this);
            Log.d(TAG, "showPushDataToUI: 温差推送");
        } else if (alarmId == 768) {
            showWarningPushDialog();
            Log.d(TAG, "showPushDataToUI: 极端天气");
        }
    }

    private void showDailyPushDialog() {
        // Each show method reads the notify city straight from settings rather than the cached
        // cityId field.
        WeatherData weatherData = WeatherData.getWeatherData(SettingConfigure.getNotifyCityId());
        isRemindDailyPush(weatherData);
    }

    private void showTempNotification() {
        WeatherData weatherData = WeatherData.getWeatherData(SettingConfigure.getNotifyCityId());
        isRemindTempPush(weatherData);
    }

    private void showWarningPushDialog() {
        WeatherData weatherData = WeatherData.getWeatherData(SettingConfigure.getNotifyCityId());
        isRemindWarningPush(weatherData);
    }

    //********************提醒****************************
    private void isRemindDailyPush(WeatherData weatherData) {
        // The daily push needs a city and non-empty hourly and daily lists; if any is missing it
        // is silently skipped.
        if (weatherData == null || weatherData.getCity() == null)
            return;
        if (WeatherTool.isEmpty(weatherData.getHourlyList()))
            return;
        if (WeatherTool.isEmpty(weatherData.getDailyList()))
            return;
        DailyPushBuilder.getDailyPushDialog(this, weatherData);
    }

    private void isRemindTempPush(WeatherData weatherData) {
        if (weatherData == null || weatherData.getCity() == null)
            return;
        if (WeatherTool.isEmpty(weatherData.getDailyList()))
            return;
        DateFormatUtils.getTimeFormat().setTimeZone(weatherData.getCity().getTimeZone());
        //强制提醒温差变化
        int temperaturePush = SettingConfigure.getTemperaturePush() + 4;
        // Today and tomorrow are needed; with fewer than two days no reminder is sent.
        if (weatherData.getDailyList().size() >= 2) {
            DailyWeatherEntity todayWeather = weatherData.getDailyList().get(0);
            DailyWeatherEntity tomorrowWeather = weatherData.getDailyList().get(1);
            // The difference is cast to int before its sign is dropped, so any fractional part is
            // truncated toward zero.
            int diffMax = (int) (todayWeather.getTempMax() - tomorrowWeather.getTempMax());
            if (diffMax < 0) {
                diffMax = 0 - diffMax;
            }
            int diffMin = (int) (todayWeather.getTempMin() - tomorrowWeather.getTempMin());
            if (diffMin < 0) {
                diffMin = 0 - diffMin;
            }
            // A large change in either the maximum or the minimum alone is enough to send the
            // reminder.
            if (diffMax >= temperaturePush || diffMin >= temperaturePush) {
                sendTempRemind(weatherData.getCity(), todayWeather, tomorrowWeather);
            }
        }
    }

    /**
     * 是否实时监测极端天气，准点的时候请求
     */
    private boolean isRemindWarningPush(WeatherData weatherData) {
        if (weatherData == null || weatherData.getCity() == null)
            return false;
        // Minute is read in the city's own time zone, so a run at 14:00 local city time passes
        // while 14:01 returns false; the caller ignores the returned value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(weatherData.getCity().getTimeZone());
        calendar.setTimeInMillis(System.currentTimeMillis());
        //准点的时候强制提醒,否则不更新
        int minute = calendar.get(Calendar.MINUTE);
        if (minute != 0)
            return false;
        // With the warning setting on, a dialog is built; otherwise the first unread alert is
        // posted as a status-bar notification.
        if (SettingConfigure.isWarning()) {
            AlarmPushBuilder.getAlarmPushDialog(this, weatherData);
        } else {
            updateAlertNotification(weatherData);

        }
        return true;
    }

    /**
     * The class name passed in identifies this listener to the observer.
     */
    public AnythingListener mAnythingListener = new AnythingListener(WeatherService.class.getName()) {

        @Override
        public void onNotificationChange() {
            if (SettingConfigure.isNotification()) {
                // Re-reading the city lets a changed notify city take effect at once, replacing
                // the value cached by onHeartBeat.
                cityId = SettingConfigure.getNotifyCityId();
                updateNotificationUI(cityId);
            } else {
                removeNotification();
            }
        }

    };

    /**
     * Builds and posts a placeholder ongoing notification and returns it for startForeground; on
     * API 26 and later both channels are created first because the builder refers to channel "17".
     */
    public Notification makePermanentNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mainChannel = new NotificationChannel(String.valueOf(NOTIFICATION_ID_MAIN),
                    "On-going Notification", NotificationManager.IMPORTANCE_LOW);
            NotificationChannel alarmChannel = new NotificationChannel(String.valueOf(NOTIFICATION_ID_ALARM),
                    "Severe Weather Alerts", NotificationManager.IMPORTANCE_DEFAULT);
            List<NotificationChannel> notificationChannelList = new ArrayList<NotificationChannel>();
            notificationChannelList.add(mainChannel);
            notificationChannelList.add(alarmChannel);
            mNotificationManager.createNotificationChannels(notificationChannelList);
        }
        Intent intent;
        // FLAG_ACTIVITY_CLEAR_TASK makes a tap open MainActivity on a cleared task.
        intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_ID_MAIN));
        builder.setShowWhen(false);
        builder.setSmallIcon(R.mipmap.icon_app);
        builder.setContentTitle(getString(R.string.co_no_cities));
        Notification n = builder.build();
        // Flags are OR'ed onto the built Notification, so the placeholder cannot be swiped away.
        n.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with the same
        // request code.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        n.contentIntent = contentIntent;
        mNotificationManager.notify(NOTIFICATION_ID_MAIN, n);
        return n;
    }

    /**
     * On first call it only fetches the manager; on later calls it cancels the main notification
     * so the next notify reposts it from scratch.
     */
    private void inspectNotificationManager() {
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        else
            mNotificationManager.cancel(NOTIFICATION_ID_MAIN);
    }


    @Override
    public void updateDataError(int cityId) {
    }

    @Override
    public void updateDataSuccess(int cityId) {

    }

    private void createNotification() {
        // Only the first call posts the placeholder and enters the foreground; later calls just
        // refresh through onHeartBeat.
        if (!isForeground) {
            inspectNotificationManager();
            Notification notification = makePermanentNotification();
            startForeground(NOTIFICATION_ID_MAIN, notification);
            isForeground = true;
        }
        // The heartbeat replaces the placeholder with real content when data is available;
        // otherwise the placeholder stays.
        onHeartBeat();
    }

    private void updateNotificationUI(int cityId) {
        // -1 means no city is known, and the current notification is left as it is.
        if (cityId == -1)
            return;
        mWeatherData = WeatherData.getWeatherData(cityId);
        // Falls back to the location city's data when the notify city has none.
        if (mWeatherData == null)
            mWeatherData = WeatherData.getWeatherData(SettingConfigure.getLocationCityId());
        if (mWeatherData == null)
            return;
        if (mWeatherData.getCity() == null)
            return;
        // A non-empty hourly list is required because its first entry supplies the icon, title
        // temperature and summary.
        if (WeatherTool.isEmpty(mWeatherData.getHourlyList()))
            return;
        inspectNotificationManager();
        int position = SettingConfigure.getNotifyPosition();
        RemoteViews contentView = null;
        RemoteViews contentViewBig = null;
        // Position 2 uses DailyWhiteBuilder, 3 HourlyWhiteBuilder, 1 HourlyRealisticBuilder, and
        // any other value DailyRealisticBuilder, each built once collapsed and once expanded.
        switch (position) {
            case 2:
                contentView = DailyWhiteBuilder.getRemoteViews(this, mWeatherData, false);
                contentViewBig = DailyWhiteBuilder.getRemoteViews(this, mWeatherData, true);
                break;
            case 3:
                contentView = HourlyWhiteBuilder.getRemoteViews(this, mWeatherData, false);
                contentViewBig = HourlyWhiteBuilder.getRemoteViews(this, mWeatherData, true);
                break;
            case 1:
                contentView = HourlyRealisticBuilder.getRemoteViews(this, mWeatherData, false);
                contentViewBig = HourlyRealisticBuilder.getRemoteViews(this, mWeatherData, true);
                break;
            default:
                contentView = DailyRealisticBuilder.getRemoteViews(this, mWeatherData, false);
                contentViewBig = DailyRealisticBuilder.getRemoteViews(this, mWeatherData, true);
                break;
        }
        HourlyWeatherEntity hourlyWeatherEntity = mWeatherData.getHourlyList().get(0);
        Notification notification;
        // Positions 2 and 3 show only custom views with maximum priority; above API 24, and unless
        // the manufacturer string matches the one tested, they are wrapped in
        // DecoratedCustomViewStyle.
        if (position == 2 || position == 3) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_ID_MAIN));
            builder.setSmallIcon(UITool.getWeatherIcon(hourlyWeatherEntity.getIcon()));
            builder.setTicker(mWeatherData.getCity().getName());
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCustomContentView(contentView);
            builder.setShowWhen(false);
            builder.setOngoing(true);
            builder.setCustomBigContentView(contentViewBig);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                notification = builder.build();
            } else {
                notification = builder.build();
            }
        } else {
            // Title example: city name, two spaces, then the formatted temperature of the first
            // hourly entry.
            String title = mWeatherData.getCity().getName() + "  " + WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature());
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_ID_MAIN));
            mBuilder.setSmallIcon(UITool.getWeatherIcon(hourlyWeatherEntity.getIcon()));
            mBuilder.setShowWhen(false);
            mBuilder.setColor(getResources().getColor(R.color.black));
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(hourlyWeatherEntity.getSummary());
            mBuilder.setOngoing(true);
            mBuilder.setCustomContentView(contentView);
            mBuilder.setCustomBigContentView(contentViewBig);
            notification = mBuilder.build();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_IMMUTABLE only; a tap opens MainActivity in a new task.
        notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (mNotificationManager != null) {
            mNotificationManager.notify(NOTIFICATION_ID_MAIN, notification);
            // startForeground is called on every refresh, so the service re-enters the foreground
            // even after removeNotification had left it.
            startForeground(NOTIFICATION_ID_MAIN, notification);
            isForeground = true;
        }
    }

    private void removeNotification() {
        // stopForeground(true) also removes the notification; the explicit cancel runs first.
        if (isForeground) {
            mNotificationManager.cancel(NOTIFICATION_ID_MAIN);
            stopForeground(true);
            isForeground = false;
        }
    }

    private void sendTempRemind(CityEntity city, DailyWeatherEntity todayWeather, DailyWeatherEntity tomorrowWeather) {
        //比较升温还是降温
        int dailyMax = WeatherTool.getTemperatureValue(todayWeather.getTempMax() - tomorrowWeather.getTempMax());
        int dailyMin = WeatherTool.getTemperatureValue(todayWeather.getTempMin() - tomorrowWeather.getTempMin());
        int dailyTemp;
        // The larger magnitude wins and a tie picks the minimum; for converted differences of -6
        // and -2, dailyTemp is -6 and the text ends in 6°.
        if (Math.abs(dailyMax) > Math.abs(dailyMin)) {
            dailyTemp = dailyMax;
        } else {
            dailyTemp = dailyMin;
        }

        String title = city.getName() + ":" + (dailyTemp < 0 ? getString(R.string.co_heating_remind) : getString(R.string.co_cooling_remind));

        String tempRange = (dailyTemp < 0 ? getString(R.string.co_warming_range) : getString(R.string.co_temperature_drop_range)) + Math.abs(dailyTemp) + "°";
        // Fetched here as well because this can run while notifications are off and
        // inspectNotificationManager has never run.
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel "18" is created here too, since makePermanentNotification may never have run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_ID_ALARM),
                    "Severe Weather Alerts", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_ID_ALARM));
        mBuilder.setSmallIcon(R.mipmap.ic_alarm_small01);
        mBuilder.setShowWhen(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(tempRange);
        Notification n;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            n = mBuilder.build();
        } else {
            n = mBuilder.build();
        }
        Intent intent = new Intent(this, IntentStationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("click_for_main", true);
        // The city id lets IntentStationActivity open the city that triggered the reminder.
        intent.putExtra("cityId", city.getId());
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        n.contentIntent = contentIntent;
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id means each new temperature reminder replaces the previous one.
        mNotificationManager.notify(NOTIFICATION_ID_ALARM, n);
    }

    private void updateAlertNotification(WeatherData weatherData) {
        List<WeatherAlertEntity> alertEntityList = weatherData.getAlerts();
        if (alertEntityList == null || alertEntityList.isEmpty())
            return;
        // Starts from the first element, then takes the first non-null unread alert; if none is
        // unread, the read or null check below stops the post.
        WeatherAlertEntity alertEntity = alertEntityList.get(0);
        for (WeatherAlertEntity entity : alertEntityList) {
            if (entity != null && !entity.isRead()) {
                alertEntity = entity;
                break;
            }
        }
        if (alertEntity == null || alertEntity.isRead())
            return;
        // The alert id serves as both channel id and notification id, so each alert gets its own
        // channel and posting the same alert again replaces its notification.
        int target = alertEntity.getId();
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(target),
                    "Severe Weather Alerts", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(this, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("cityId", weatherData.getCity().getId());
        intent.putExtra("click_for_alarm", true);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, String.valueOf(target));
        mBuilder.setOngoing(false);
        mBuilder.setSmallIcon(R.mipmap.ic_alarm_small01);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentTitle(alertEntity.getTitle() + alertEntity.getDescription());
        mBuilder.setContentText(getString(R.string.co_source) + ":" + alertEntity.getSource());
        // Request code is the alert's request code plus 2000, e.g. 5 gives 2005, so alerts with
        // distinct request codes keep separate PendingIntents under FLAG_UPDATE_CURRENT.
        mBuilder.setContentIntent(PendingIntent.getActivity(this, alertEntity.getRequestCode() + 2000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        mBuilder.setAutoCancel(true);
        Notification n;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            n = mBuilder.build();
        } else {
            n = mBuilder.build();
        }
        mNotificationManager.notify(target, n);
    }
}
