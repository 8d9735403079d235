/*
 * Bundles a weather notifier, an application callback and the application object into one
 * immutable holder; it only stores them and does nothing on its own.
 */
package weather.notify;

import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class NotificationCallbacks {

    public final WeatherNotifier notifier;

    public final ApplicationWeatherBase.Callback callback;

    public final ApplicationWeatherBase application;

    public NotificationCallbacks(WeatherNotifier weatherNotifier, ApplicationWeatherBase.Callback callback, ApplicationWeatherBase applicationWeatherBase) {
        this.notifier = weatherNotifier;
        this.callback = callback;
        this.application = applicationWeatherBase;
    }
}
