package remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.notify.NotifyState;
import app.weather.widget.WidgetStyle;
import model.DailyForecast;
import model.HourlyForecast;
import weather.notify.WeatherNotifier;

/**
 * Posts the ongoing main-bar notification. Requests are queued one at a time: a newer request
 * replaces one that has not run yet.
 */
public final class WeatherRemoteApi {
    /** Guarded by the class lock. */
    public static UpdateRunnable pendingRunnable;

    /** Runs the pending request on the main thread. */
    public static void schedulePending() {
        NotifyState.mainHandler.post(() -> {
            UpdateRunnable runnable;
            synchronized (WeatherRemoteApi.class) {
                runnable = pendingRunnable;
                pendingRunnable = null;
            }
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    public static final class UpdateRunnable implements Runnable {
        public final int cityId;
        public final String cityName;
        public final String channelId;
        public final int notificationId;

        public UpdateRunnable(int cityId, String cityName, String channelId, int notificationId) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.channelId = channelId;
            this.notificationId = notificationId;
        }

        /** Shows the current hour's temperature and description of the city, ongoing. */
        @Override
        public void run() {
            Context context = ApplicationWeatherBase.getInstance();
            WeatherData data = WeatherRepository.getWeatherData(cityId);
            if (context == null || data == null || data.getHourlyData().isEmpty()) {
                return;
            }
            HourlyForecast hour = data.getHourlyData().get(0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(2131231406)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentTitle(WeatherNotifier.convertTemperature(hour.temperature) + WeatherNotifier.getTemperatureUnit() + " " + cityName)
                    .setContentText(themedText(context, data, hour));
            // The background themes colour the notification.
            if (theme(context).contains("_background_")) {
                builder.setColorized(true).setColor(ContextCompat.getColor(context, R.color.wrv_widget_background));
            }
            if (NotifyState.intentProvider instanceof ApplicationWeatherBase.IntentProvider) {
                Intent[] intents = ((ApplicationWeatherBase.IntentProvider) NotifyState.intentProvider).createIntents(cityId);
                builder.setContentIntent(PendingIntent.getActivities(context, 10001, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            Notification notification = builder.build();
            manager.notify(notificationId, notification);
        }
    }

    /** The notification theme picked in the theme list; the system's daily one at first. */
    static String theme(Context context) {
        return context.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE).getString("theme", WidgetStyle.NOTIFICATION_SYSTEM_DAILY.key);
    }

    /** An hourly theme lists the next four hours; a daily one adds today's highest and lowest. */
    static String themedText(Context context, WeatherData data, HourlyForecast hour) {
        if (theme(context).endsWith("_hourly")) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            format.setTimeZone(data.locationInfo.timeZone);
            StringBuilder text = new StringBuilder();
            for (HourlyForecast next : data.getHourlyData().subList(0, Math.min(4, data.getHourlyData().size()))) {
                text.append(text.length() == 0 ? "" : "  ").append(format.format(new Date(next.time)))
                        .append(' ').append(WeatherNotifier.convertTemperature(next.temperature)).append('\u00b0');
            }
            return text.toString();
        }
        if (data.getDailyForecasts().isEmpty()) {
            return hour.description;
        }
        DailyForecast today = data.getDailyForecasts().get(0);
        return hour.description + "  " + WeatherNotifier.convertTemperature(today.maxTemp) + "/"
                + WeatherNotifier.convertTemperature(today.minTemp) + WeatherNotifier.getTemperatureUnit();
    }
}
