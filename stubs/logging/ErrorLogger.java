package logging;

import android.util.Log;

/** Stand-in for the ads SDK's error log (ads are not served): it writes to the Android log. */
public final class ErrorLogger {
    public static void log(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
