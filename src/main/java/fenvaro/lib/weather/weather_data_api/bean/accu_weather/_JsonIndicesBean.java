package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One AccuWeather life index (life_index.json holds a list of these).
 */
public class _JsonIndicesBean {
    public String Name;
    public int ID;
    public String LocalDateTime;
    public long EpochDateTime;
    public double Value;
    public String Category;
    public int CategoryValue;
    public String Text;
}
