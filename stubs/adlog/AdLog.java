package adlog;

import android.util.Log;

/** Stand-in for the ads SDK's logger (ads are not served). */
public final class AdLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
