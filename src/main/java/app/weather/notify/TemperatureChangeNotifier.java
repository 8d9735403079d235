/*
 * Compares tomorrow's forecast high and low with today's for the notification city, and posts a
 * notification when the larger change passes the user's rise or drop threshold, or always when
 * forced. Thresholds come from preferences, and temperatures pass through WeatherNotifier's unit
 * conversion. The notification opens the city through the content intents that the registered
 * intent provider supplies.
 */
package app.weather.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import model.DailyForecast;
import app.weather.widget.ListenerRegistry;
import weather.notify.NotificationHelper;
import weather.notify.WeatherNotifier;
import prefs.AppPreferences;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import com.fenvaro.weather.R;

import java.util.List;

public final class TemperatureChangeNotifier implements Runnable {
    public final boolean force;
    public final Context context;

    public TemperatureChangeNotifier(Context context, boolean force) {
        this.context = context;
        this.force = force;
    }

    @Override
    public final void run() {
        // Requires a registered notification holder; its notifier owns the notification manager
        // used at the end.
        WeatherNotifier owner = NotifyState.notificationHolder.notifier;

        Context context = this.context;
        if (context == null) return;
        // currentCityId gives -1 without a holder or a picked city; a null repository result then
        // ends the run.
        int cityId = NotifyState.currentCityId();
        WeatherData data = WeatherRepository.getWeather(cityId);
        if (data == null) return;

        // ============================ Temperature change ============================
        List<?> forecastDays = data.getDailyForecasts();

        // Two days are needed: today at index 0 and tomorrow at index 1.
        if (forecastDays.size() < 2) return;
        int tempRangeMax = AppPreferences.getPreferences().getInt("key_data_temp_range_max", Integer.MAX_VALUE);
        int tempRangeMin = AppPreferences.getPreferences().getInt("key_data_temp_range_min", Integer.MAX_VALUE);

        // A maximum still at its default of Integer.MAX_VALUE means no thresholds were saved, and
        // the run ends.
        if (tempRangeMax == Integer.MAX_VALUE || tempRangeMin == Integer.MIN_VALUE) return;

        // Signs are dropped: the maximum acts as the drop threshold and the minimum as the rise
        // threshold, and a zero turns that direction off.
        tempRangeMin = Math.abs(tempRangeMin);
        tempRangeMax = Math.abs(tempRangeMax);
        if (tempRangeMin > 0 || tempRangeMax > 0) {
            if (forecastDays.size() < 2) return;
            DailyForecast today = (DailyForecast) forecastDays.get(0);
            DailyForecast tomorrow = (DailyForecast) forecastDays.get(1);

            int change1 = WeatherNotifier.convertTemperature(tomorrow.maxTemp) - WeatherNotifier.convertTemperature(today.maxTemp);
            int change2 = WeatherNotifier.convertTemperature(tomorrow.minTemp) - WeatherNotifier.convertTemperature(today.minTemp);

            // The change with the larger magnitude wins, the low's on a tie: today 20/10 and
            // tomorrow 15/12 give -5 for the highs and +2 for the lows, so -5 is used.
            int temperatureChange = Math.abs(change1) > Math.abs(change2) ? change1 : change2;

            // In that example a drop threshold of 4 fires, since -5 <= -4, while a rise threshold
            // alone would not; force fires regardless, and a zero change is titled as a drop.
            if (force || (tempRangeMax > 0 && temperatureChange <= -tempRangeMax) || (tempRangeMin > 0 && temperatureChange >= tempRangeMin)) {
                String title = data.city.cityName + ": " + context.getString(temperatureChange > 0 ? R.string.notify_temperature_rise : R.string.notify_temperature_drop);
                String tomorrowSummary = context.getString(R.string.notify_tomorrow) + "(" + WeatherNotifier.convertTemperature(tomorrow.maxTemp) + "/"
                        + WeatherNotifier.convertTemperature(tomorrow.minTemp) + WeatherNotifier.getTemperatureUnit() + ")";
                // The signed change is appended as is, so a drop shows its minus sign, e.g. -5
                // after the "lower" text.
                String content = temperatureChange > 0 ?
                        new StringBuilder(tomorrowSummary).append(" ").append(context.getString(R.string.notify_temperature_higher)).append(" ").append(temperatureChange)
                                .append(WeatherNotifier.getTemperatureUnit()).toString() :
                        new StringBuilder(tomorrowSummary).append(" ").append(context.getString(R.string.notify_temperature_lower)).append(" ").append(temperatureChange)
                                .append(WeatherNotifier.getTemperatureUnit()).toString();

                owner.ensureNotificationManager(context);
                // Channel chosen by NotificationHelper for 4114; the same number builds the notify
                // id below, so each new post replaces the previous one.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.notificationTag(context, 4114));
                builder.setSmallIcon(R.drawable.ic_notification_icon);
                builder.setShowWhen(true);
                // No sound: the default stream, with sonification and notification attributes.
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentTitle(title);
                builder.setContentText(content);
                Notification notification;
                // Above API 24, except for the one manufacturer matched by name, a decorated
                // style is set before building.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    notification = builder.build();
                } else {
                    notification = builder.build();
                }
                ListenerRegistry.ApplicationCallback callback = NotifyState.intentProvider;
                if (callback != null) {
                    int currentCityId = NotifyState.currentCityId();
                    // FLAG_UPDATE_CURRENT refreshes the intents of an existing PendingIntent with
                    // request code 10002, so a tap opens the current city; FLAG_IMMUTABLE is
                    // required for PendingIntents from API 31.
                    notification.contentIntent = PendingIntent.getActivities(context, 10002,
                            ((ApplicationWeatherBase.RemoteCallbackImpl) callback).getContentIntents(currentCityId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                // Auto-cancel removes the notification when it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                owner.notificationManager.notify(owner.buildNotificationId(4114), notification);
            }
        }
    }
}
