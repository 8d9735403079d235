package app.measurement;

/** Stand-in for the analytics SDK's flags (not served): each reads its default. */
public final class WeatherSourceRegistry {
    /** The first upload retry delay, in milliseconds. */
    public static final D_2 retryBaseDelay = new D_2(60000L);
    /** The longest upload retry delay, in milliseconds. */
    public static final D_2 retryMaxDelay = new D_2(3600000L);

    private WeatherSourceRegistry() {
    }
}
