/*
 * Keeps one shared in-memory map in front of the default shared preferences, so int reads hit the
 * file once per key. Holder.INSTANCE, Holder.instance and Prefs.INSTANCE are the same object, so
 * every caller shares one cache.
 */
package app.util2;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.HashMap;

/**
 * Cache in front of the default shared preferences. Each value read or written is kept under its
 * key, so later reads skip the preferences file.
 */
public final class SettingsProvider {
    public final HashMap<String, Object> cache = new HashMap<>();

    public static final class Holder {
        public static final SettingsProvider INSTANCE = new SettingsProvider();
        public static final SettingsProvider instance = INSTANCE;
    }

    public static final class Prefs {
        public static final SettingsProvider INSTANCE = Holder.INSTANCE;
    }

    public void put(Object value, String key) {
        cache.put(key, value);
    }

    public void updateCache(Object value, String key) {
        put(value, key);
    }

    public int getInt(Context context, int defaultValue, String key) {
        Object cached = cache.get(key);
        // Only an Integer entry is returned; any other type cached under the key falls through to
        // the preferences and is then replaced by the int.
        if (cached instanceof Integer) {
            return (Integer) cached;
        }
        int value = defaultValue;
        try {
            value = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cached even when the read failed, so a key stored with another type keeps returning the
        // default until the cache is cleared.
        put(value, key);
        return value;
    }

    public int getIntPref(Context context, int defaultValue, String key) {
        return getInt(context, defaultValue, key);
    }
}
