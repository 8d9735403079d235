/*
 * Holds a light color, a dark color and a function from Resources to Boolean, all stored as given,
 * so a caller can choose between the two colors.
 */
package activity.support;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class BarColorStyle {
    public final int lightColor;
    public final int darkColor;
    public final Function1<Resources, Boolean> detectDarkMode;

    public static final class Companion {
    }

    public BarColorStyle(int lightColor, int darkColor, Function1 detectDarkMode) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.detectDarkMode = detectDarkMode;
    }
}
