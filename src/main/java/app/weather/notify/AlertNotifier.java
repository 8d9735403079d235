/*
 * Posts one notification for the notification city's weather alert, or for its earthquake when no
 * alert exists, unless that item's id matches the last one notified. The id is saved to
 * preferences after each post, and the force flag bypasses the comparison. The registered callback
 * is then told through onNotified.
 */
package app.weather.notify;

import android.content.Context;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import model.AlertItem;
import model.Earthquake;
import weather.notify.NotificationCallbacks;
import weather.notify.WeatherNotifier;
import prefs.AppPreferences;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import com.fenvaro.weather.R;

public final class AlertNotifier implements Runnable {
    /**
     * When true, the item is notified even if its id equals the stored last id or is null.
     */
    public final boolean force;
    public final Context context;

    public AlertNotifier(Context context, boolean force) {
        this.context = context;
        this.force = force;
    }

    @Override
    public final void run() {
        NotificationCallbacks holder = NotifyState.notificationHolder;
        if (holder == null) return;
        WeatherNotifier owner = holder.notifier;

        Context context = this.context;
        if (context == null) return;

        int cityId = NotifyState.currentCityId();
        if (cityId <= 0) return;
        WeatherData data = WeatherRepository.getWeather(cityId);

        if (data == null) return;
        WeatherData.Cache details = data.cache;
        // The city's weather alert is preferred, with the nearest earthquake as a fallback.
        Object alert = details.alert();
        alert = alert == null ? details.earthquake() : alert;
        if (alert == null) return;
        // A single last-id key serves both kinds, so an earthquake and an alert with the same id
        // string count as the same item.
        String lastAlertId = AppPreferences.getPreferences().getString("key_data_last_alert_id", null);
        boolean isEarthquake = alert instanceof Earthquake;
        ApplicationWeatherBase.NotificationCallback callback = (ApplicationWeatherBase.NotificationCallback) holder.callback;
        if (isEarthquake) {
            Earthquake earthquake = (Earthquake) alert;
            String id = earthquake.id;
            // Without force a null id never notifies; with force, putString with a null id removes
            // the key, so the next unforced run compares against null.
            if (force || (id != null && !id.equals(lastAlertId))) {
                String content = (context.getResources().getString(earthquake.descriptionRes));
                owner.showWeatherNotification(context, data, earthquake.title, content);

                // commit() writes synchronously, so the stored id is in place before this run
                // returns.
                AppPreferences.getPreferences().edit().putString("key_data_last_alert_id", id).commit();
                callback.onNotified();
            }
        } else if (alert instanceof AlertItem) {
            AlertItem alertItem = (AlertItem) alert;
            String alertId = alertItem.id;
            if (force || (alertId != null && !alertId.equals(lastAlertId))) {
                // The placeholder is removed from the source label and the result trimmed, so a
                // label like "Source: {Source}" becomes "Source:", which is then joined to the
                // text with no space.
                String source = (context.getString(R.string.source_label).replace("{Source}", "")).trim();
                // Title is region, a space, then event, with null parts as empty strings; both
                // null leave a single space.
                String addressTitle = (alertItem.region == null ? "" : alertItem.region) + " ";
                addressTitle += alertItem.event == null ? "" : alertItem.event;
                String content;
                // The headline is preferred; without it the description is used, and with neither
                // the content is the source label alone.
                if (alertItem.headline == null) {
                    content = new StringBuilder(source).append(alertItem.description != null ? alertItem.description : "").toString();
                } else {
                    content = source + alertItem.headline;
                }
                owner.showWeatherNotification(context, data, addressTitle, content);
                AppPreferences.getPreferences().edit().putString("key_data_last_alert_id", alertId).commit();
                callback.onNotified();
            }
        }
    }
}
