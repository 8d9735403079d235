package permission;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import weather.notify.NotificationHelper;

/**
 * Permission checks of the app.
 */
public final class PermissionHelper {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * True when the app can't show notifications of the given type: notifications are off, or the
     * type's channel (tagged as NotificationHelper names it) is blocked.
     */
    public static boolean isPermissionRequired(Context context, int type) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(NotificationHelper.notificationTag(context, type));
            return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }
        return false;
    }
}
