package sdk.common.core.app.helper;

import android.app.Activity;

/**
 * Stand-in for the vendor library's activity helper (sdk.common), not the real SDK. The library's
 * window set-up is not rebuilt: the activity keeps its theme's window.
 */
public final class ActivityHelper {
    public static void setup(Activity activity) {
    }
}
