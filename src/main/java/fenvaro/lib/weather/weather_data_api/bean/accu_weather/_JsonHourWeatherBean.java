/*
 * Holds one forecast hour as plain fields: its time as text and as an epoch number, an icon and
 * phrase, and a daylight flag. Temperatures, dew point, visibility and rain and snow amounts are
 * values with units, beside wind and gust. Humidity, UV, the probabilities and cloud cover are
 * whole numbers.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One hour of AccuWeather's 72-hour forecast (hourly72.json holds a list of these).
 */
public class _JsonHourWeatherBean {
    public String DateTime;
    public long EpochDateTime;
    public int WeatherIcon;
    public String IconPhrase;
    public boolean IsDaylight;
    public _AccuValue Temperature;
    public _AccuValue RealFeelTemperature;
    public _AccuValue DewPoint;
    public _AccuWind Wind;
    public _AccuWind WindGust;
    public int RelativeHumidity;
    public _AccuValue Visibility;
    public int UVIndex;
    public String UVIndexText;
    public int PrecipitationProbability;
    public int RainProbability;
    public int SnowProbability;
    public _AccuValue Rain;
    public _AccuValue Snow;
    public int CloudCover;
}
