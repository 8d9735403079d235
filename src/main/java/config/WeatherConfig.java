package config;

/**
 * Switches of the main screen's start: whether the first opens of the app are followed by the
 * notification request and the first app-open ad.
 */
public final class WeatherConfig {
    public static boolean trackOpens = true;

    private WeatherConfig() {
    }

    public static boolean shouldTrackOpens() {
        return trackOpens;
    }
}
