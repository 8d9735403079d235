package app.weather2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import common.ResultPair;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import json.JsonReader2;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import parser.ForecastParser;

/**
 * WeatherBit's hourly and daily forecasts of a city, read from the cache files that
 * WeatherBitSource and HourlyFetchTask download.
 */
public final class WeatherBitForecastSource extends WeatherBitSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {
    /** When set, a result that is not fresh is replaced by the other sources'. */
    public boolean httpFallback = true;

    /** The cached forecasts; either part is null when its file cannot be read. */
    public ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readCachedForecast(LocationInfo request) {
        File hourlyFile = new File(cacheDir(request) + "/hourly120.json");
        File dailyFile = new File(cacheDir(request) + "/daily16.json");
        ArrayList<HourlyForecast> hourly;
        ArrayList<DailyForecast> daily;
        FileLockManager.lock(hourlyFile);
        try {
            hourly = ForecastParser.parseWeatherBitHourly((_JsonHourly) new JsonReader2(new WeatherBitHourlyType()).read(hourlyFile), request.id, hourlyFile.lastModified());
        } finally {
            FileLockManager.unlock(hourlyFile);
        }
        FileLockManager.lock(dailyFile);
        try {
            daily = ForecastParser.parseWeatherBitDaily((_JsonDaily) new JsonReader2(new WeatherBitDailyType()).read(dailyFile), request.id, dailyFile.lastModified());
        } finally {
            FileLockManager.unlock(dailyFile);
        }
        return new ResultPair<>(hourly, daily);
    }

    @Override
    public ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readFromCache(LocationInfo request) {
        return readCachedForecast(request);
    }

    /** Fresh when both parts hold data and the hourly file is under three hours old. */
    @Override
    public boolean isAccepted(LocationInfo request, ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result) {
        return result != null && result.first != null && result.second != null && !result.first.isEmpty() && !result.second.isEmpty()
                && isWithin3Hours(result.first.get(0).updateTime);
    }

    /** Downloads the hourly file on the pool and the daily file here, then reads both. */
    @Override
    public ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readFromCacheOrHttp(LocationInfo request) {
        Future<?> hourly = WeatherDataApi.taskRunner.executor.submit(new HourlyFetchTask(this, request));
        if (!loadDaily(false, request)) {
            loadDaily(true, request);
        }
        try {
            hourly.get();
        } catch (InterruptedException e) {
            hourly.cancel(true);
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = readCachedForecast(request);
        if (httpFallback && !isAccepted(request, result)) {
            ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = new WeatherFallbackSource(3).readFromCacheOrHttp(request);
            if (fallback != null) {
                result = fallback;
            }
        }
        return result;
    }
}
