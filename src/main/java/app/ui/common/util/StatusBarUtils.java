package app.ui.common.util;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** Colours a screen's status bar and picks dark icons for a light bar or light icons for a dark one. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void applyStatusBar(Activity activity, boolean lightBar, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightBar);
    }
}
