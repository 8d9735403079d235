package app.weather.notification;

import android.content.Context;

import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;

/** Keeps the notification bar's theme, which the theme list shows as the current one. */
public final class NotificationUpdateScheduler {
    private NotificationUpdateScheduler() {
    }

    public static void setTheme(WidgetStyle style) {
        WidgetController.appContext.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE).edit().putString("theme", style.key).apply();
    }
}
