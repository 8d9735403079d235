package sdk.promotion.common.utils;

import android.content.Context;

/** Stand-in for the vendor library's preference helper (sdk.promotion), not the real SDK. */
public final class PrefUtils {
    static final String PREFS = "sdk_promotion";

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
