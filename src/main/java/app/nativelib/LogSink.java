package app.nativelib;

import android.util.Log;

/**
 * The log that {@link NativeLibraryUtils} writes its search steps to.
 */
public final class LogSink {
    public static void log(String format, Object... args) {
        Log.d("NativeLibraryUtils", String.format(format, args));
    }
}
