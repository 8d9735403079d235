/*
 * Reads and writes single values in the app's default SharedPreferences, with one overload per
 * value type. Writes use commit, which saves synchronously and returns whether it succeeded. Reads
 * return the given default when the key is absent.
 */
package com.fenvaro.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {

    /**
     * A null context or key returns false without writing anything.
     */
    public static boolean write(Context context, String key, float value) {
        if (context == null || key == null) {
            return false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean write(Context context, String key, int value) {
        if (context == null || key == null) {
            return false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean write(Context context, String key, long value) {
        if (context == null || key == null) {
            return false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * A null value is refused as well, so this overload never stores a null string.
     */
    public static boolean write(Context context, String key, String value) {
        if (context == null || key == null || value == null) {
            return false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean write(Context context, String key, boolean value) {
        if (context == null || key == null) {
            return false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Unlike the writers, reads do not check context or key; a key stored under another type makes
     * the getter throw ClassCastException, for example reading an int key through the float
     * overload.
     */
    public static float read(Context context, String key, float defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * The overload follows defValue's static type: read(ctx, k, 0) reads an int and read(ctx, k,
     * 0L) a long, so a value saved with write(ctx, k, 5L) must be read with a long default.
     */
    public static int read(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(key, defValue);
    }

    public static long read(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * Returns defValue, which may itself be null, when the key is absent.
     */
    public static String read(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, defValue);
    }

    public static boolean read(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defValue);
    }
}
