// Stand-in for the vendor's promotion library (ads, not served): no ad and no promoted app ever
// loads, no update is offered, and back leaves the screen at once instead of an exit ad.
package promotion.lib.app.tools;

import android.app.Activity;
import android.content.Context;

public class AppUtils {
    public static void showExitDialog(Activity activity) {
        activity.finish();
    }

    public static void release() {
    }

    /** The promoted apps of the gift button; none load, so the listener hears nothing. */
    public static void loadToolAppList(Context context, Object listener, String path) {
    }

    public static void initAppInfo(Context context) {
    }

    public static boolean isAdAvailable() {
        return false;
    }

    public static void showAd(Activity activity) {
    }

    public static void checkUpdate(Activity activity) {
    }
}
