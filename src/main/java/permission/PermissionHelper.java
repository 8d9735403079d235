package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the app.
 */
public final class PermissionHelper {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** True when notifications of the type can't show: all are off, or the type's channel is blocked. */
    public static boolean isPermissionRequired(Context context, int type) {
        return !NotificationPermissionHelper.isNotificationEnabled(context)
                || NotificationPermissionHelper.isChannelBlocked(context, type);
    }
}
