/*
 * Reads the screen width from the context's display metrics and converts dp values to pixels.
 */
package ixsanix.lib.appwidget.widgetall;

import android.content.Context;

/** Screen sizes in pixels. */
public class DisplayUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before the int cast so the value rounds to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
