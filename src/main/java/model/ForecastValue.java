package model;

/**
 * One value of a forecast, stored under its type key (e.g. 21 humidity, 32 UV index).
 */
public class ForecastValue {
    public final int type;
    public String name;
    public String value;
    public String unit;
    public int iconRes;

    public ForecastValue(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
