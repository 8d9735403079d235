package app.util2;

/**
 * Weather codes come in groups of 20 (code / 20, group 3 the night) with the kind of weather as
 * code % 20. The backgrounds are drawn by kind, for the day or the night.
 */
public final class WeatherCodeMapper {
    private WeatherCodeMapper() {
    }

    /** The code of the same kind in the day group, or in the night group for a night code. */
    public static int toBackgroundType(int weatherCode) {
        return weatherCode / 20 == 3 ? 60 + weatherCode % 20 : weatherCode % 20;
    }
}
