package app.weather.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The widgets' buttons start the widget service. From API 26 an app in the background may only
 * start it as a foreground service, which then shows its notification while it works.
 */
public final class WidgetPendingIntents {
    private WidgetPendingIntents() {
    }

    public static PendingIntent createServicePendingIntent(Context context, int requestCode, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, requestCode, intent, flags);
        }
        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
