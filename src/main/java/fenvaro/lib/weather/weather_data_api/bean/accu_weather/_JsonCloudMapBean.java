package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * AccuWeather's satellite cloud map: the image frames of a city.
 */
public class _JsonCloudMapBean {
    public Satellite Satellite;

    public static class Satellite {
        public String Size;
        public List<Image> Images;
    }

    public static class Image {
        public String Date;
        public String Url;
    }
}
