/*
 * Converts dp and sp to whole pixels, reads screen width and density from a context's display
 * metrics, and watches the decor view's insets to report the navigation bar's size.
 */
package com.fenvaro.weather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.weather.listener.NavigationBarListener;

/** Unit conversions and screen facts for the older views. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(float dp) {
        // Uses the system resources' metrics, so no context is needed; the result is rounded, e.g.
        // at density 1.5, 10dp gives 15 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Reports the navigation bar to the listener now and whenever the window's insets change. */
    public static void isNavigationBarExist(Activity activity, NavigationBarListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (view, insets) -> {
            Insets bar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // The bar may sit on the bottom or on a side edge, so the largest of the three insets
            // is taken as its size; all three at zero reports no bar.
            int height = Math.max(bar.bottom, Math.max(bar.left, bar.right));
            listener.onNavigationBarStatus(height > 0, height);
            // Passing the insets on keeps the decor view's default inset handling.
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
    }
}
