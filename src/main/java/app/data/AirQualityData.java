package app.data;

import java.util.ArrayList;

/**
 * Air quality at a city's nearest station: the index and each pollutant's value.
 */
public class AirQualityData {
    public String displayName;
    public double aqi;
    public double pm25;
    public double pm10;
    public double o3;
    public double no2;
    public double so2;
    public double co;
    /** When the station measured, in milliseconds. */
    public long timestamp;
    /** The daily forecast from yesterday on, one entry a day. */
    public final ArrayList<Entry> entries = new ArrayList<>();

    /**
     * One day of the forecast: the start of the day, and the average, lowest and highest index of
     * PM2.5 (primary), PM10 (secondary) and ozone (tertiary).
     */
    public static class Entry {
        public long time;
        public double primaryValue, primaryLow, primaryHigh;
        public double secondaryValue, secondaryLow, secondaryHigh;
        public double tertiaryValue, tertiaryLow, tertiaryHigh;
    }
}
