package remote;

import com.fenvaro.weather.R;

import app.weather.notify.NotifyState;
import ixsanix.lib.appwidget.notification.NotificationLib;

/**
 * Posts the main-bar notification. Requests are queued one at a time: a newer request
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

        /** Draws the city's weather in the style picked on the notification screen. */
        @Override
        public void run() {
            // The library shows the string it is given as the bar's sub-text.
            new NotificationLib().createNotificationRemoteViews(R.string.app_name, R.drawable.ic_notification_icon, cityId, channelId, notificationId);
        }
    }
}
