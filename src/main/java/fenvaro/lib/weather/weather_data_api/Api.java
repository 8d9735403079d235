package fenvaro.lib.weather.weather_data_api;

import java.io.InputStream;

import request.RequestBuilders;

/**
 * Direct calls to the weather services, each giving the answer's body or null. The services'
 * host is the data_server_url setting, like the proxy's.
 */
public final class Api {
    private Api() {
    }

    static String coordinate(double value) {
        return String.format(java.util.Locale.US, "%.4f", value);
    }

    public static InputStream getOpenWeatherOneCall(double latitude, double longitude, String appId) {
        return RequestBuilders.request(false, "/data/2.5/onecall", "lat", coordinate(latitude), "lon", coordinate(longitude), "appid", appId).openStream();
    }

    public static InputStream getOpenWeather16Daily(double latitude, double longitude, String appId) {
        return RequestBuilders.request(false, "/data/2.5/forecast/daily", "lat", coordinate(latitude), "lon", coordinate(longitude), "cnt", 16, "appid", appId).openStream();
    }

    public static InputStream getOpenWeather96Hourly(double latitude, double longitude, String appId) {
        return RequestBuilders.request(false, "/data/2.5/forecast/hourly", "lat", coordinate(latitude), "lon", coordinate(longitude), "cnt", 96, "appid", appId).openStream();
    }

    /** WeatherBit's hourly forecast in the language given. */
    public static InputStream getWeatherBitHourly(double latitude, double longitude, String lang) {
        return RequestBuilders.request(false, "/v2.0/forecast/hourly", "lat", coordinate(latitude), "lon", coordinate(longitude), "hours", 120, "lang", lang).openStream();
    }

    /** World Weather Online's city search; host 1 is the second host. */
    public static InputStream getWorldWeatherOnlineKeywordCity(String keyword, int host) {
        return RequestBuilders.request(host == 1, "/premium/v1/search.ashx", "q", keyword, "format", "json", "num_of_results", 10).openStream();
    }
}
