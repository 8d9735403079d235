/*
 * Tries the other forecast providers in turn for a location and returns the first result its
 * provider accepts. The ids passed to the constructor match the keys WeatherProxySource uses for
 * the same providers.
 */
package app.weather2;

import java.util.ArrayList;

import common.ResultPair;
import datasource.DataSource;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

public final class WeatherFallbackSource extends DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {
    public final ArrayList<DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> sources = new ArrayList<>();

    // Collects every source except the given type, each with its own fallback turned off
    public WeatherFallbackSource(int type) {
        // Id 2 leaves out AccuForecastLoader, 4 leaves out OpenWeatherCache and 3 leaves out
        // WeatherBit; any other id keeps all three. For example, type 3 tries AccuForecastLoader,
        // then OpenWeatherCache.
        if (type != 2) {
            AccuForecastLoader accu = new AccuForecastLoader();
            accu.fallbackEnabled = false;
            sources.add(accu);
        }

        if (type != 4) {
            OpenWeatherCache openWeather = new OpenWeatherCache();
            openWeather.fallbackEnabled = false;
            sources.add(openWeather);
        }

        if (type != 3) {
            WeatherBitForecastSource weatherBit = new WeatherBitForecastSource();
            weatherBit.httpFallback = false;
            sources.add(weatherBit);
        }
    }

    @Override
    public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readFromCache(LocationInfo request) {
        return null;
    }

    @Override
    public final boolean isAccepted(LocationInfo locationInfo, ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> data) {
        return false;
    }

    @Override
    public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readFromCacheOrHttp(LocationInfo request) {
        // Each source may go to HTTP in turn until one accepts its own result; if none does, the
        // method returns null.
        for (DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source : sources) {
            ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = source.readFromCacheOrHttp(request);
            if (source.isAccepted(request, result)) {
                return result;
            }
        }
        return null;
    }
}
