package activity.support;

import android.content.res.Resources;

public final class BarColorStyle {
    public final int lightColor;
    public final int darkColor;
    public final c9.l_2<Resources, Boolean> detectDarkMode;

    public static final class Companion {
    }

    /**
     * One color per mode; detectDarkMode maps Resources to a Boolean.
     */
    public BarColorStyle(int lightColor, int darkColor, c9.l_2 detectDarkMode) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.detectDarkMode = detectDarkMode;
    }
}
