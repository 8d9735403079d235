/*
 * Base for WeatherBit sources that keep daily and hourly forecast JSON in a per-location cache
 * directory. loadDaily and loadHourly follow the same steps while holding a lock on their target
 * file. They keep a file that is still fresh; otherwise they download into a .new file, parse it
 * with Gson, and, only if it holds a non-empty list without null entries, rotate the current file
 * to .old and the new one into place. The request is keyless when the location has no API key and
 * keyed otherwise. Both methods return true only for a fresh cache or a completed rotation.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import java.io.File;

import app.download.FileDownloader;
import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import endpoint.WeatherBitRequests;
import locale.mapping.LocaleResolverKorean;
import model.LocationInfo;
import json.JsonReader2;

public abstract class WeatherBitSource<T> extends AccuWeatherBase<T> {
    /**
     * Resolved again on each download and passed as the last argument of every request builder.
     */
    public final LocaleResolverKorean timeSource = new LocaleResolverKorean();

    /**
     * The window is 7 hours (25200000 ms). Unlike isWithin3Hours, a timestamp equal to now counts
     * as stale: millis = now - 1000 is fresh, millis = now is not.
     */
    public static boolean isWithin7Hours(long millis) {
        long now = System.currentTimeMillis();
        return now > millis && now < millis + 25200000L;
    }

    public static boolean isWithin3Hours(long millis) {
        long now = System.currentTimeMillis();
        // 10800000 ms is 3 h; a file written in this very millisecond is fresh, one dated later is not.
        return now >= millis && now < millis + 10800000L;
    }

    /**
     * Shared by both loaders and by HourlyFetchTask, so all of them lock and read the same files.
     */
    public final String cacheDir(LocationInfo request) {
        return CachePaths.directory(request.dataDir, "WeatherBit");
    }

    public final boolean loadDaily(boolean modded, LocationInfo request) {
        String fp = cacheDir(request) + "/daily16.json";
        File file = new File(fp);
        fileLockManager.getClass();
        FileLockManager.lock(file);
        boolean result = false;
        try {
            // Returning here still releases the lock through the finally block.
            if (file.exists() && isWithin7Hours(file.lastModified())) {
                return true;
            }
            String fpCache = CachePaths.directory(request.dataDir, "WeatherBit");
            File cacheFile = new File(fpCache + "/daily16.old.json");
            File cacheFileNew = new File(fpCache + "/daily16.new.json");
            // Taken before the request is built and handed to logProxyUpdateWait only after a
            // successful download.
            long downloadStart = System.currentTimeMillis();
            String apiKey = request.apiKey;
            // TextUtils.isEmpty treats both null and "" as no key, which selects the keyless
            // request.
            WeatherBitRequests.HttpInputSpec httpInputSpec = TextUtils.isEmpty(apiKey)
                    ? WeatherBitRequests.daily(
                        modded, request.latitude, request.longitude,
                                timeSource.resolve())
                    : WeatherBitRequests.dailyWithKey(
                        modded, apiKey, request.latitude, request.longitude,
                                    timeSource.resolve());
            fileDownloader.getClass();
            // The download goes to a temporary file that replaces the cached one only once it parses
            if (FileDownloader.download(cacheFileNew, httpInputSpec)) {
                WeatherDataApi.logProxyUpdateWait("wBit.Daily", downloadStart);

                TypeToken<_JsonDaily> dailyType = new WeatherBitDailyType();
                JsonReader2 dailyParser = new JsonReader2(dailyType);
                _JsonDaily wbAQI = (_JsonDaily) dailyParser.read(cacheFileNew);
                if (wbAQI != null && wbAQI.data != null && !wbAQI.data.isEmpty() && !wbAQI.data.contains(null)) {
                    // An empty list or a null entry skips all three steps, so the existing
                    // daily16.json stays untouched.
                    boolean deleted = !cacheFile.exists() || cacheFile.delete();
                    boolean renamed = !file.exists() || file.renameTo(cacheFile);
                    boolean renamed2 = cacheFileNew.renameTo(file);
                    // A failed delete or rename leaves result false and returns without logging
                    // here.
                    if (deleted && renamed && renamed2) {
                        WeatherDataApi.logDatasourceUpdate(request.locationId, "wBit.Daily", true);
                        result = true;
                    }
                }
            }
        } finally {
            FileLockManager.unlock(file);
        }

        return result;
    }

    public final boolean loadHourly(boolean modded, LocationInfo request) {
        String fp = cacheDir(request) + "/hourly120.json";
        File file = new File(fp);
        fileLockManager.getClass();
        FileLockManager.lock(file);
        boolean result = false;
        try {
            // Hourly data stays fresh for three hours, shorter than the seven used for daily data.
            if (file.exists() && isWithin3Hours(file.lastModified())) {
                return true;
            }
            String fpCache = CachePaths.directory(request.dataDir, "WeatherBit");
            File cacheFile = new File(fpCache + "/hourly120.old.json");
            File cacheFileNew = new File(fpCache + "/hourly120.new.json");
            long downloadStart = System.currentTimeMillis();
            String apiKey = request.apiKey;
            WeatherBitRequests.HttpInputSpec httpInputSpec = TextUtils.isEmpty(apiKey)
                    ? WeatherBitRequests.hourly(
                        modded, request.latitude, request.longitude,
                                timeSource.resolve())
                    : WeatherBitRequests.hourlyWithKey(
                        modded, apiKey, request.latitude, request.longitude,
                                timeSource.resolve());
            fileDownloader.getClass();
            // These are the same download, parse and rotate steps as loadDaily, applied to the
            // hourly120 files.
            if (FileDownloader.download(cacheFileNew, httpInputSpec)) {
                WeatherDataApi.logProxyUpdateWait("wBit.Hourly", downloadStart);

                TypeToken<_JsonHourly> hourlyType = new WeatherBitHourlyType();
                JsonReader2 hourlyParser = new JsonReader2(hourlyType);
                _JsonHourly weatherData = (_JsonHourly) hourlyParser.read(cacheFileNew);
                if (weatherData != null && weatherData.data != null && !weatherData.data.isEmpty() && !weatherData.data.contains(null)) {
                    boolean deleted = !cacheFile.exists() || cacheFile.delete();
                    boolean renamed = !file.exists() || file.renameTo(cacheFile);
                    boolean renamed2 = cacheFileNew.renameTo(file);
                    if (deleted && renamed && renamed2) {
                        WeatherDataApi.logDatasourceUpdate(request.locationId, "wBit.Hourly", true);
                        result = true;
                    }
                }
            }
        } finally {
            FileLockManager.unlock(file);
        }

        return result;
    }
}
