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
    /** Later readings, for the forecast view. */
    public final ArrayList<AirQualityData> entries = new ArrayList<>();
}
