package app.weather.notify;

import app.util2.AppConfig;

import android.os.Handler;
import android.os.Looper;

import app.weather.widget.ListenerRegistry;
import weather.notify.NotificationCallbacks;

public final class NotifyState {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static NotificationCallbacks notificationHolder;
    public static ListenerRegistry.ApplicationCallback intentProvider;

    /**
     * The notification city, which the manage screen's bell picks; -1 while no holder is
     * registered or no city is picked. AlertNotifier treats any non-positive value as no city.
     */
    public static int currentCityId() {
        return notificationHolder != null ? AppConfig.getNotifyCityId() : -1;
    }
}
