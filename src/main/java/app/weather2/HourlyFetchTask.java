/*
 * Refreshes the cached WeatherBit hourly forecast for one location, then returns what the source
 * reads back from its cache. While holding the file lock on hourly120.json, it keeps a copy
 * younger than three hours. Otherwise it streams new data through the weather data library into a
 * sibling .new file and, when the parse yields a non-empty list with no null entries, rotates that
 * file into place. After the lock is released it tries the source's own loadHourly, first without
 * and then with the modded flag, and returns readCachedForecast whatever the outcome.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import app.download.FileDownloader;
import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import model.LocationInfo;
import json.JsonReader2;

public final class HourlyFetchTask implements Callable {
    public final LocationInfo request;
    public final WeatherBitForecastSource source;

    public HourlyFetchTask(WeatherBitForecastSource source, LocationInfo request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object call() {
        WeatherBitForecastSource weatherBit = this.source;
        LocationInfo request = this.request;
        // The getClass() calls here and below only throw NullPointerException when the referenced
        // object is null.
        weatherBit.getClass();

        String fp = weatherBit.cacheDir(request) + "/hourly120.json";
        File file = new File(fp);
        weatherBit.fileLockManager.getClass();
        FileLockManager.lock(file);
        String string = request.locationId;
        boolean result = false;
        try {
            if (file.exists() && WeatherBitSource.isWithin3Hours(file.lastModified())) {
                result = true;
            } else {
                // This is the same directory cacheDir returns, so the .old and .new files sit
                // beside hourly120.json.
                String fpCache = CachePaths.directory(request.dataDir, "WeatherBit");
                File cacheFile = new File(fpCache + "/hourly120.old.json");
                File cacheFileNew = new File(fpCache + "/hourly120.new.json");
                // First attempt goes through the weather data library directly
                InputStream getApi = Api.getWeatherBitHourly(request.latitude, request.longitude, this.source
                        .timeSource.resolve());
                weatherBit.fileDownloader.getClass();
                // A failed write leaves result false and falls through to the fallbacks below
                // without logging here.
                if (FileDownloader.writeStream(cacheFileNew, getApi)) {
                    TypeToken<_JsonHourly> hourlyType = new HourlyBeanType();
                    JsonReader2 hourlyParser = new JsonReader2(hourlyType);
                    _JsonHourly weatherData = (_JsonHourly) hourlyParser.read(cacheFileNew);
                    if (weatherData == null || weatherData.data == null || weatherData.data.isEmpty() || weatherData.data.contains(null)) {
                        WeatherDataApi.logDatasourceUpdate(string, "wBit.Hourly", false);
                    } else {
                        // Rotation drops the previous .old, moves the current file to .old, then
                        // promotes .new; each flag is true when its step had nothing to move.
                        boolean deleted = !cacheFile.exists() || cacheFile.delete();
                        boolean renamed = !file.exists() || file.renameTo(cacheFile);
                        boolean renamed2 = cacheFileNew.renameTo(file);
                        if (deleted && renamed && renamed2) {
                            WeatherDataApi.logDatasourceUpdate(string, "wBit.Hourly", true);
                            result = true;
                        } else {
                            WeatherDataApi.logDatasourceUpdate(string, "wBit.Hourly", false);
                        }
                    }
                }
            }
        } finally {
            FileLockManager.unlock(file);
        }
        // Fall back to the two request variants of the source itself
        if (!result) {
            // These run after the unlock because loadHourly takes the same file lock itself and
            // re-checks the three-hour freshness before downloading.
            result = this.source.loadHourly(false, request);
        }
        if (!result) {
            result = this.source.loadHourly(true, request);
        }
        if (!result) {
            WeatherDataApi.logDatasourceUpdate(string, "wBit.Hourly", false);
        }
        // This runs even when every attempt failed, so the caller gets whatever the cache holds at
        // that point.
        return this.source.readCachedForecast(request);
    }
}
