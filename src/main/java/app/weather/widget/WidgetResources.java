/*
 * Holds three single-element arrays of integer resource ids, one each for the widget's icon,
 * preview and label.
 */
package app.weather.widget;

public final class WidgetResources {
    public static final int[] ICON_IDS;
    public static final int[] PREVIEW_IDS;
    public static final int[] LABEL_IDS;

    static {
        ICON_IDS = new int[] {
            2130969368
        };
        PREVIEW_IDS = new int[] {
            2130968892
        };
        LABEL_IDS = new int[] {
            2130968807
        };
    }
}
