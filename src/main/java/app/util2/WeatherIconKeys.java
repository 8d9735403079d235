package app.util2;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout keys shared by the views that draw weather and sun/moon icons.
 */
public final class WeatherIconKeys {

    /** True when the current locale lays views out right to left, so labels sit at the edges. */
    public static boolean isEdgeLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The standard weather codes that widget themes draw pictures for. */
    public static final int[] keyTable = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /** Shared position in keyTable, advanced by the widget views. */
    public static int keyIndex;

    /**
     * The name a widget theme gives the pictures of a weather code, "weather_01" to "weather_15";
     * a code outside the table gets the first code's pictures.
     */
    public static String getIconKey(int weatherCode) {
        int code = weatherCode >= keyTable[0] && weatherCode <= keyTable[keyTable.length - 1] ? weatherCode : keyTable[0];
        return String.format(Locale.US, "weather_%02d", code);
    }
}
