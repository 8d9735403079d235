package permission;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app's notifications, or one of its channels, may show.
 */
public final class NotificationPermissionHelper {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The channel is the package name followed by the channel number, as the app creates it. */
    public static boolean isChannelBlocked(Context context, int channel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel = manager == null ? null
                : manager.getNotificationChannel(context.getPackageName() + channel);
        return notificationChannel != null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }
}
