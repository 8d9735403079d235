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
}
