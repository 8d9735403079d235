package app.util3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes go to a private file named after the package, cached from the first non-null
 * context. A null context writes nothing.
 */
public final class PrefsUtil {
    public static SharedPreferences prefs;

    /**
     * The value comes before the key here, unlike putBoolean.
     */
    public static void putInt(Context context, int value, String key) {
        if (context != null) {
            if (prefs == null) {
                prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            // commit() blocks until the write finishes.
            edit.commit();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            if (prefs == null) {
                prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }
}
