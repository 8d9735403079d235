package model;

/**
 * The forecast for one day.
 */
public class DailyForecast extends ForecastItem {
    public double maxTemp;
    public double minTemp;
    public long sunrise;
    public long sunset;
    public long moonrise;
    public long moonset;
    /**
     * The day and night halves of the day: weather code, icon, short and long text, and their
     * further values. Sources without a night half leave hasNight false.
     */
    public int dayWeatherCode;
    public int nightWeatherCode;
    public int dayIconRes;
    public int nightIconRes;
    public String dayDesc;
    public String nightDesc;
    public String dayLongDesc;
    public String nightLongDesc;
    public boolean hasNight;
    /** The chance of precipitation in the night, in percent; the day's is precipitationProb. */
    public double nightPrecipProb;
    public final java.util.ArrayList<ForecastValue> dayForecastValues = new java.util.ArrayList<>();
    public final java.util.ArrayList<ForecastValue> nightForecastValues = new java.util.ArrayList<>();

    public java.util.ArrayList<ForecastValue> getNightForecastValues() {
        return nightForecastValues;
    }
}
