/*
 * Declares one operation that applies status bar and navigation bar color styles to a window and
 * view.
 */
package activity.support;

import android.view.View;
import android.view.Window;

public interface SystemBarStyler {
    void applyStyles(BarColorStyle statusBarStyle, BarColorStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark);
}
