/*
 * Searches for cities matching a keyword over the network, after first checking a shared in-memory
 * cache keyed by "search:" plus the keyword. On a cache miss it calls
 * WeatherRepository.CitySearch.search in the resolved language and repeats the call with the last
 * flag set whenever one returns null. If that finds nothing, it tries English for keywords made
 * only of Latin letters, and finally parses a World Weather Online keyword search through Gson.
 * Any non-null result is cached, including an empty one. An empty or null outcome makes the task
 * sleep five seconds before it returns.
 */
package app.updates;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import model.CityItem;
import converter.CityConverter;
import json.JsonReader2;
import locale.mapping.LocaleResolverFull;
import request.ApiConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class HttpCitySearchTask implements Callable<ArrayList<CityItem>> {

    public final String keyword;

    public HttpCitySearchTask(String keyword) {

        this.keyword = keyword;
    }

    @Override
    public ArrayList<CityItem> call() {

        String cacheObject = "search:" + keyword;
        ArrayList<CityItem> searchResults;

        HashMap<String, ArrayList<CityItem>> locationSearchCache = WeatherRepository.CitySearch.cache;

        // The lock covers only the lookup, so two tasks for the same keyword can both miss and
        // both search, and the later put replaces the earlier one.
        synchronized (locationSearchCache) {
            searchResults = locationSearchCache.get(cacheObject);
            if (null != searchResults) {
                return searchResults;
            }
        }

        // Each whitespace character becomes its own '+': "New York" turns into "New+York", and
        // "New  York" with two spaces turns into "New++York".
        String str1 = this.keyword.replaceAll("\\s", "+");
        LocaleResolverFull localeResolverFull = new LocaleResolverFull();
        String lang = localeResolverFull.resolveLanguage();
        searchResults = WeatherRepository.CitySearch.search(str1, lang, false);
        if (null == searchResults) {
            searchResults = WeatherRepository.CitySearch.search(str1, lang, true);
        }
        if (null == searchResults || searchResults.isEmpty()) {
            // The English retry runs only when the language is not already "en" and the keyword
            // contains nothing but ASCII letters and '+'. For example, "New+York" qualifies, but
            // "São+Paulo" does not.
            if (!"en".equals(lang) && str1.matches("[a-zA-Z+]+")) {
                searchResults = WeatherRepository.CitySearch.search(str1, "en", false);
                if (null == searchResults) {
                    searchResults = WeatherRepository.CitySearch.search(str1, "en", true);
                }
            }
            if (null == searchResults || searchResults.isEmpty()) {
                // The second argument is 0 when ApiConfig.isEnabled() is true and 1 otherwise. A
                // null stream leaves searchResults null, so nothing is cached for this keyword.
                InputStream inputStream = Api.getWorldWeatherOnlineKeywordCity(str1, ApiConfig.isEnabled() ? 0 : 1);
                if (inputStream != null) {
                    JsonReader2 reader = new JsonReader2(new LocationSearchTypeToken());
                    _ApiResult_LocationSearch jsonData = (_ApiResult_LocationSearch) reader.read(inputStream);

                    // The outcome is logged as succeeded whenever the parsed response is non-null,
                    // even if the conversion then yields no cities.
                    WeatherDataApi.logDatasourceUpdate("SEARCH_CITY", "wwOnline." + "Search", null != jsonData);
                    searchResults = CityConverter.fromLocationSearch(jsonData);
                } else {
                    searchResults = null;
                }
            }
        }
        if (null != searchResults) {
            synchronized (locationSearchCache) {
                locationSearchCache.put(cacheObject, searchResults);
            }
        }
        // The five-second pause delays the future that CitySearchRunnable waits on. An interrupt
        // during the sleep is swallowed, and the result is returned immediately.
        if (null == searchResults || searchResults.isEmpty()) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {
            }
        }
        return searchResults;
    }

}
