package permission;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import weather.notify.NotificationHelper;

/**
 * Whether the app's notifications can show: all of them, and those of one type, whose channel is
 * tagged as NotificationHelper names it.
 */
public final class NotificationPermissionHelper {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** A channel the app has not created yet counts as not blocked. */
    public static boolean isChannelBlocked(Context context, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationChannel channel = NotificationManagerCompat.from(context)
                .getNotificationChannel(NotificationHelper.notificationTag(context, type));
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }
}
