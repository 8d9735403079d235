/*
 * Listens for registry change events and on each one asks the weather notifier to refresh its
 * notification, using the stored application as the context.
 */
package weather.notify;

import app.weather.widget.ListenerRegistry;

import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class NotificationUpdateTask implements ListenerRegistry.ChangeListener {

    public final WeatherNotifier notifier;

    public final ApplicationWeatherBase application;

    public NotificationUpdateTask(WeatherNotifier weatherNotifier, ApplicationWeatherBase applicationWeatherBase) {
        this.notifier = weatherNotifier;
        this.application = applicationWeatherBase;
    }

    @Override
    public final void onChanged() {
        this.notifier.updateNotificationWeather(this.application);
    }
}
