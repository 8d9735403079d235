package edgetoedge;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** Lets a screen draw under transparent system bars. */
public final class EdgeToEdgeHelper {
    public static void apply(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
