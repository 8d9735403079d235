package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.preference.PreferenceManager;

/** How the forecast lists show their weather icons. */
public final class DisplaySettings {
    /** The setting that picks the animated icon set over the plain images; on unless set off. */
    public static final String KEY_ANIMATED_ICONS = "weather_animated_icons";

    private DisplaySettings() {
    }

    public static boolean useIconPack(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ANIMATED_ICONS, true);
    }

    public static boolean shouldShowIcons(Context context) {
        return useIconPack(context);
    }

    /** Whether the device has the memory to keep every city page of the home tab alive. */
    public static boolean allowsMoreOffscreenPages(Context context) {
        return !((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
