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

    /**
     * The app's code of a source's weather code: AccuWeather icons (1 to 44, 33 and up the night)
     * and OpenWeather or WeatherBit condition ids (200 and up). Types: 0 clear, 1 partly cloudy,
     * 2 cloudy, 3 haze or fog, 4 showers, 5 rain, 6 heavy rain, 7 thunderstorms, 8 drizzle,
     * 9 freezing rain, 10 light snow, 11 snow, 12 heavy snow, 13 flurries, 14 sleet, 15 dust.
     */
    public static int convertCode(int weatherCode) {
        if (weatherCode >= 200) {
            return typeOfCondition(weatherCode);
        }
        int type;
        switch (weatherCode) {
            case 3: case 4: case 35: case 36: type = 1; break;
            case 6: case 7: case 8: case 38: type = 2; break;
            case 5: case 11: case 37: type = 3; break;
            case 12: case 13: case 14: case 39: case 40: type = 4; break;
            case 18: type = 5; break;
            case 15: case 16: case 17: case 41: case 42: type = 7; break;
            case 24: case 26: type = 9; break;
            case 22: case 23: case 44: type = 11; break;
            case 19: case 20: case 21: case 43: type = 13; break;
            case 25: case 29: type = 14; break;
            default: type = 0; break;
        }
        return weatherCode >= 33 && weatherCode <= 44 ? 60 + type : type;
    }

    private static int typeOfCondition(int id) {
        if (id < 300) return 7;
        if (id < 500) return 8;
        if (id == 500) return 4;
        if (id == 501) return 5;
        if (id < 511) return 6;
        if (id == 511) return 9;
        if (id < 600) return 4;
        if (id == 600) return 10;
        if (id == 601) return 11;
        if (id == 602) return 12;
        if (id < 620) return 14;
        if (id < 700) return 13;
        if (id == 731 || id == 751 || id == 761) return 15;
        if (id < 800) return 3;
        if (id == 800) return 0;
        if (id <= 802) return 1;
        if (id <= 804) return 2;
        return 5;
    }

    /** The kind of a source's weather code, whatever the time of day. */
    public static int toBaseCode(int weatherCode) {
        return convertCode(weatherCode) % 20;
    }
}
