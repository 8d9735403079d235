package app.util2;

/**
 * The forecasts hold the app's standard weather codes, 1 to 14, as its icons, animations and
 * widget themes are named: 1 and 2 clear by day and by night, 3 and 4 partly cloudy by day and by
 * night, 5 overcast, 6 rain, 7 thunder and rain, 8 snow, 9 thunder and snow, 10 hail, 11 fog,
 * 12 hot, 13 cold, 14 windy. The parsers turn each source's code into one (toStdCode).
 * The app's code of a standard code (convertCode) comes in groups of 20 (code / 20, group 3 the
 * night) with the kind of weather as code % 20; the backgrounds are drawn by kind, for the day or
 * the night.
 */
public final class WeatherCodeMapper {
    /** The standard code of each AccuWeather icon, 0 to 44 (33 and up the night). */
    private static final int[] ACCU_STD = {1, 1, 1, 3, 3, 11, 5, 5, 5, 1, 1, 11, 6, 6, 6, 7, 7, 7, 6, 8, 8, 8, 8, 8,
            10, 10, 6, 1, 1, 10, 12, 13, 14, 2, 2, 4, 4, 11, 5, 6, 6, 7, 7, 8, 8};
    /**
     * The app's code of each standard code, 0 to 14. Kinds: 0 clear, 1 partly cloudy, 2 cloudy,
     * 3 haze or fog, 5 rain, 7 thunderstorms, 11 snow, 14 sleet or hail.
     */
    private static final int[] STD_TYPE = {0, 0, 60, 1, 61, 2, 5, 7, 11, 11, 14, 3, 0, 0, 0};
    /** The AccuWeather icon of each standard code, 0 to 14, as the older screens read the weather. */
    private static final int[] STD_ACCU = {1, 1, 33, 3, 35, 7, 18, 15, 22, 22, 25, 11, 30, 31, 32};

    private WeatherCodeMapper() {
    }

    /** The app's code of a standard code: its kind, in the night group for a night code. */
    public static int toBackgroundType(int weatherCode) {
        return convertCode(weatherCode);
    }

    /** The app's code of a standard code; a code outside 1 to 14 is clear. */
    public static int convertCode(int weatherCode) {
        return STD_TYPE[weatherCode >= 0 && weatherCode < STD_TYPE.length ? weatherCode : 0];
    }

    /**
     * The standard code of a source's weather code, AccuWeather icons (1 to 44) or OpenWeather and
     * WeatherBit condition ids (200 and up); clear and partly cloudy take their night code when
     * day is false.
     */
    public static int toStdCode(int sourceCode, boolean day) {
        int code = sourceCode >= 200 ? stdOfCondition(sourceCode) : ACCU_STD[sourceCode >= 0 && sourceCode < ACCU_STD.length ? sourceCode : 0];
        return !day && (code == 1 || code == 3) ? code + 1 : code;
    }

    /** The AccuWeather icon of a standard code; a code outside 1 to 14 is sunny. */
    public static int toAccuIcon(int weatherCode) {
        return STD_ACCU[weatherCode >= 0 && weatherCode < STD_ACCU.length ? weatherCode : 0];
    }

    private static int stdOfCondition(int id) {
        if (id < 300) return 7;
        if (id < 600) return 6;
        if (id < 700) return 8;
        if (id == 771 || id == 781) return 14;
        if (id < 800) return 11;
        if (id == 800) return 1;
        if (id <= 802) return 3;
        if (id <= 804) return 5;
        return 6;
    }

    /** The kind of a standard code, whatever the time of day. */
    public static int toBaseCode(int weatherCode) {
        return convertCode(weatherCode) % 20;
    }
}
