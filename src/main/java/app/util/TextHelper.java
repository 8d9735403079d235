package app.util;

import com.fenvaro.weather.base.ApplicationWeatherBase;

/** The app's strings by id, and joined labels. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String getString(int resId) {
        return ApplicationWeatherBase.getInstance().getString(resId);
    }

    /** The parts in order, separated by a space. */
    public static String join(String[] parts) {
        return String.join(" ", parts);
    }
}
