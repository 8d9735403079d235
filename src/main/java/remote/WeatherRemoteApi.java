package remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.notify.NotifyState;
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
                    .setContentText(hour.description);
            if (NotifyState.intentProvider instanceof ApplicationWeatherBase.IntentProvider) {
                Intent[] intents = ((ApplicationWeatherBase.IntentProvider) NotifyState.intentProvider).createIntents(cityId);
                builder.setContentIntent(PendingIntent.getActivities(context, 10001, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            Notification notification = builder.build();
            manager.notify(notificationId, notification);
        }
    }
}
