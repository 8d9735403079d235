package app.util2;

import android.content.Context;

import model.ForecastValue;

/**
 * Turns the forecast's metric values (degrees Celsius, km/h) into the units the user picked in the
 * settings, and into the text the screens show.
 */
public final class WeatherFormat {
    /** Unit symbols by setting: temperature, wind, precipitation, visibility. */
    public static final String[][] units = {
            {"\u2103", "\u2109"},
            {"km/h", "mph", "m/s", "kt", "bft"},
            {"mm", "cm", "in"},
            {"km", "mi"}};
    public static final String[][] table = units;
    public static final String[][] unitNames = units;
    public static final String[][] labelTable = units;

    /** Whole degrees in the chosen unit: 0 Celsius, else Fahrenheit. */
    public static int convertTemperature(double celsius) {
        if (AppConfig.getTemperatureUnit() == 0) {
            return (int) Math.round(celsius);
        }
        return (int) Math.round(celsius * 1.8d + 32.0d);
    }

    public static int convertTemp(double celsius) {
        return convertTemperature(celsius);
    }

    public static int toTempValue(double celsius) {
        return convertTemperature(celsius);
    }

    public static int toTemperatureProgress(double celsius) {
        return convertTemperature(celsius);
    }

    public static String formatTemperature(double celsius) {
        return convertTemperature(celsius) + "\u00b0";
    }

    /** A value that is not a number is shown as "--". */
    public static String formatTemperature(String celsius) {
        try {
            return formatTemperature(Double.parseDouble(celsius));
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }

    public static String formatTemp(double celsius) {
        return formatTemperature(celsius);
    }

    public static String formatFeelsLike(double celsius) {
        return formatTemperature(celsius);
    }

    public static int getUnitType(int temperature) {
        return AppConfig.getTemperatureUnit();
    }

    public static String getUnitSymbol(Context context, int unitType) {
        return units[0][unitType == 0 ? 0 : 1];
    }

    /** km/h into the chosen wind unit: km/h, mph, m/s, knots or Beaufort. */
    public static float convertWindSpeed(double kmh) {
        switch (AppConfig.getWindUnit()) {
            case 1:
                return (float) (kmh / 1.609344d);
            case 2:
                return (float) (kmh / 3.6d);
            case 3:
                return (float) (kmh / 1.852d);
            case 4:
                return (float) Math.min(12, Math.round(Math.cbrt(Math.pow(kmh / 3.6d / 0.836d, 2))));
            default:
                return (float) kmh;
        }
    }

    public static String getWindSpeedUnit() {
        int unit = AppConfig.getWindUnit();
        return units[1][unit >= 0 && unit < units[1].length ? unit : 0];
    }

    public static String getWindUnit() {
        return getWindSpeedUnit();
    }

    public static String formatWindValue(String kmh) {
        try {
            return String.valueOf(Math.round(convertWindSpeed(Double.parseDouble(kmh))));
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }

    /**
     * A forecast value with its unit, as the detail lists show it: the dew point (key 12), the
     * speeds, which ForecastValue.describe gives in km/h, the amounts in mm and the visibility in km, in the units of the settings.
     */
    public static String formatValue(ForecastValue value) {
        if (value == null || value.value == null) {
            return "--";
        }
        if (value.type == 10 || value.type == 12) {
            return formatTemperature(value.value);
        }
        return ("km/h".equals(value.unit) ? formatWindValue(value.value) : "mm".equals(value.unit) ? formatPrecipitation(value.value)
                : "km".equals(value.unit) ? formatVisibility(value.value) : value.value) + formatUnit(value);
    }

    public static String formatUnit(ForecastValue value) {
        return value == null || value.unit == null ? "" : "km/h".equals(value.unit) ? getWindUnit() : "mm".equals(value.unit) ? getPrecipitationUnit()
                : "km".equals(value.unit) ? units[3][AppConfig.getVisibilityUnit()] : value.unit;
    }

    /** Kilometres in the chosen visibility unit (setting_visibility_unit: 0 kilometres, 1 miles), as the trend screen converts them. */
    public static String formatVisibility(String km) {
        try {
            return AppConfig.getVisibilityUnit() == 0 ? km : String.valueOf(Math.round(Double.parseDouble(km) * 0.621371192237 * 10) / 10d);
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }

    /** Millimetres in the chosen precipitation unit, as the trend screen converts them. */
    public static String formatPrecipitation(String mm) {
        int unit = AppConfig.getPrecipitationUnit();
        try {
            return unit == 0 ? mm : String.valueOf(Math.round(Double.parseDouble(mm) * (unit == 1 ? 0.1 : 0.0393701) * 100) / 100d);
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }

    public static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /** Degrees as a compass point, e.g. "200" is "SSW"; a value that is not a number is kept. */
    public static String formatWindDirection(String degrees) {
        try {
            double value = Double.parseDouble(degrees);
            int index = (int) Math.round(((value % 360) + 360) % 360 / 22.5) % 16;
            return COMPASS[index];
        } catch (NumberFormatException | NullPointerException e) {
            return degrees == null ? "" : degrees;
        }
    }

    /** setting_rainfall_unit: 0 millimetres, 1 centimetres, 2 inches. */
    public static String getPrecipitationUnit() {
        return units[2][AppConfig.getPrecipitationUnit()];
    }
}
