/*
 * Keeps one forecast value as text under its integer type key, plus the name, icon and unit the
 * detail lists show for it. putValue builds each value with the constructor and then hands it to
 * describe, which fills those three fields through set from a table of keys. A key outside the
 * table, or a null application context, leaves name and unit null and iconRes zero.
 */
package model;

import android.content.Context;

import com.fenvaro.weather.R;

import app.updates.WeatherDataApi;

/**
 * One value of a forecast, stored under its type key (e.g. 21 humidity, 32 UV index).
 */
public class ForecastValue {
    public final int type;
    public String name;
    /**
     * Text from String.valueOf, so a double 12.5 is stored as "12.5".
     */
    public String value;
    public String unit;
    public int iconRes;

    public ForecastValue(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Gives a value the name, icon and unit that the detail lists show for its key. The day's keys
     * 13 and 14 are the wind's speed and direction, the hour's 13 and 15 its direction and speed.
     */
    public static void describe(ForecastValue value, boolean daily) {
        Context context = WeatherDataApi.application;
        // The day's wind keys are renumbered to the hour's before the lookup: a daily 13 becomes
        // 15 (speed, km/h) and a daily 14 becomes 13 (direction, degrees), while an hourly 13
        // stays direction.
        int key = daily && value.type == 13 ? 15 : daily && value.type == 14 ? 13 : value.type;
        if (context == null) {
            return;
        }
        switch (key) {
            case 10: value.set(context.getString(R.string.co_feels_like), R.mipmap.ic_hour01_real_feel_temp, "\u00b0"); break;
            case 12: value.set(context.getString(R.string.co_dew_point), R.mipmap.ic_hour03_dew_point, "\u00b0"); break;
            case 13: value.set(context.getString(R.string.co_wind_direction), R.mipmap.ic_hour07_wind_direction, "\u00b0"); break;
            case 15: value.set(context.getString(R.string.co_wind_speed), R.mipmap.ic_hour05_wind_speed, "km/h"); break;
            case 16: value.set(context.getString(R.string.co_wind_gust), R.mipmap.ic_hour06_wind_gust, "km/h"); break;
            case 21: value.set(context.getString(R.string.co_relative_humidity), R.mipmap.ic_hour04_humidity, "%"); break;
            case 22: value.set(context.getString(R.string.co_visibility), R.mipmap.ic_hour09_visibility, "km"); break;
            case 24: value.set(context.getString(R.string.co_cloud_cover), R.mipmap.ic_hour11_cloud_cover, "%"); break;
            case 25: value.set(context.getString(R.string.co_precipitation), R.mipmap.ic_hour14_rain, "mm"); break;
            case 26: value.set(context.getString(R.string.co_chance_of_rain), R.mipmap.ic_hour13_chance_of_rain, "%"); break;
            case 27: value.set(context.getString(R.string.ready_snow), R.mipmap.ic_hour16_snow, "mm"); break;
            case 28: value.set(context.getString(R.string.co_chance_of_snow), R.mipmap.ic_hour15_chance_of_snow, "%"); break;
            case 32: value.set(context.getString(R.string.co_uv_index), R.mipmap.ic_hour19_uv, ""); break;
            default: break;
        }
    }

    /**
     * Package-private; a described value gets its name, icon and unit at once.
     */
    void set(String name, int iconRes, String unit) {
        this.name = name;
        this.iconRes = iconRes;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Prints type and text, e.g. type 21 with value "80" gives "21=80".
        return type + "=" + value;
    }
}
