/*
 * Builds notification tags by appending the numeric type to the package name.
 */
package weather.notify;

import android.content.Context;

public class NotificationHelper {
    public static String notificationTag(Context context, int type) {
        return context.getPackageName() + type;
    }
}
