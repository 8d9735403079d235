/*
 * Static helpers with no state; dpToPx and dp return the same value, as do getScreenWidth and
 * screenWidth, so callers may use either name.
 */
package chart;

import android.content.Context;
import android.content.res.Resources;

import java.util.Collection;

/**
 * Sizes for drawing: dp to pixels with the system's display metrics, and the screen's size.
 */
public final class ChartUtils {

    /**
     * Density comes from the system resources, so no Context is needed; at density 2.0, 8 dp gives
     * 16 pixels.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
