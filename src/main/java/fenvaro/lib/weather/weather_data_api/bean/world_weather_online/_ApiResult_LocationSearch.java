/*
 * Holds the search answer as a list of results. Names, country and region each come as a list of
 * Value wrappers, the coordinates as strings, and the zone as a list of Offset wrappers whose
 * offset is text.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * World Weather Online's city search answer.
 */
public class _ApiResult_LocationSearch {
    public SearchApi search_api;

    public static class SearchApi {
        public List<Result> result;
    }

    public static class Result {
        public List<Value> areaName;
        public List<Value> country;
        public List<Value> region;
        public String latitude;
        public String longitude;
        public List<Offset> timezone;
    }

    public static class Value {
        public String value;
    }

    public static class Offset {
        public String offset;
    }
}
