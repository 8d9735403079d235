/*
 * Refreshes three OpenWeather cache files for a location: Daily16.json, Hourly96.json and
 * one_call.json, all in CachePaths.directory(cacheKey, "OpenWeather"). Each loader locks its
 * target file through FileLockManager and returns true at once if the file's modification time is
 * inside a freshness window. Otherwise it downloads to a .new.json file, parses that with a Gson
 * type token and, only when the expected lists are non-empty, rotates the current file to
 * .old.json and the new one into place. Requests use the location id when present, else
 * coordinates, with the language from localeResolver. False means the download, parse, list check
 * or one of the three file steps failed.
 */
package app.weather2;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.download.FileDownloader;
import app.download.FileLockManager;
import model.LocationInfo;
import json.JsonReader2;
import request.RequestBuilders;
import app.updates.WeatherDataApi;
import locale.mapping.LocaleResolverPartner;

import java.io.File;
import java.util.List;

public abstract class JmaDataHub<T> extends AccuWeatherBase<T> {

    /**
     * Asked for the language at each download rather than once at construction.
     */
    public final LocaleResolverPartner localeResolver = new LocaleResolverPartner();

    /**
     * True only when the timestamp lies inside the last two hours (2*60*60*1000 = 7,200,000 ms),
     * this very millisecond included. A timestamp after now counts as stale, so a future-dated
     * file is fetched again.
     */
    public static boolean isRecent(long timestamp) {
        long now = System.currentTimeMillis();
        return now >= timestamp && now < timestamp + 2 * 60 * 60 * 1000;
    }


    /**
     * Daily variant: a 24-hour freshness window (86,400,000 ms) and a download that must contain a
     * non-empty list.
     */
    public final boolean loadDailyFallback(boolean useProxy, LocationInfo location) {
        boolean updated;
        File cacheFile = new File(getCacheDirectory(location) + "/Daily16.json");
        // The lock is taken before the freshness check and released in finally, so it spans every
        // early return and any exception from the download or parse.
        FileLockManager.lock(cacheFile);
        try {
            // Cached file younger than a day is still good
            if (cacheFile.exists()) {
                long lastModified = cacheFile.lastModified();
                long now = System.currentTimeMillis();
                // The check is strict on both ends. For example, with a file modified at 10:00, a
                // call at 09:59 the next day returns true. At 10:00 the next day, now equals
                // lastModified + 86,400,000, fails the less-than test and triggers a download. A
                // file stamped in the future is also refetched.
                if (now > lastModified && now < 24 * 60 * 60 * 1000 + lastModified) {
                    updated = true;
                    return updated;
                }
            }
            // The .old and .new paths use the same directory that getCacheDirectory returns for
            // the main file.
            File oldFile = new File(CachePaths.directory(location.cacheKey, "OpenWeather") + "/Daily16.old.json");
            File newFile = new File(CachePaths.directory(location.cacheKey, "OpenWeather") + "/Daily16.new.json");
            // Taken before saveStream and passed to logProxyUpdateWait only after the download
            // succeeds.
            long currentTimeMillis = System.currentTimeMillis();
            RequestBuilders.RequestSpec request;
            // TextUtils.isEmpty treats a null or empty id alike and selects the coordinate-only
            // request; otherwise the id is sent along with the coordinates.
            if (TextUtils.isEmpty(location.locationId)) {
                request = RequestBuilders.daily(useProxy, location.latitude, location.longitude, this.localeResolver.resolveLanguage());
            } else {
                request = RequestBuilders.dailyWithId(useProxy, location.locationId, location.latitude, location.longitude, this.localeResolver.resolveLanguage());
            }
            if (FileDownloader.saveStream(newFile, request)) {
                WeatherDataApi.logProxyUpdateWait("Open.Daily", currentTimeMillis);
                // Parsing reads the .new file before anything is renamed, so a download that is
                // malformed or has no entries leaves Daily16.json untouched.
                _JsonDaily daily = (_JsonDaily) new JsonReader2(new DailyTypeToken()).read(newFile);
                if (daily != null) {
                    List<_JsonDaily._daily> list = daily.list;
                    if (list != null && !list.isEmpty()) {
                        // Keep the previous file as .old and move the new download into place
                        boolean oldCleared = !oldFile.exists() || oldFile.delete();
                        // Order matters: .old is cleared first because renaming onto an existing
                        // file can fail depending on the file system, and the current file must
                        // move away before the new one can take its name.
                        boolean currentMoved = !cacheFile.exists() || cacheFile.renameTo(oldFile);
                        boolean newMoved = newFile.renameTo(cacheFile);
                        // There is no rollback. If the current file already moved to .old and the
                        // final rename fails, no Daily16.json remains until a later download
                        // succeeds.
                        if (!oldCleared || !currentMoved || !newMoved) {
                            updated = false;
                        } else {
                            WeatherDataApi.logProxyUpdate(location.name, "Open.Daily", true);
                            updated = true;
                        }
                        return updated;
                    }
                }
            }
            // Reached when the download fails, the parse returns null, or the list is null or
            // empty; the .new file is not deleted here.
            return false;
        } finally {
            FileLockManager.unlock(cacheFile);
        }
    }

    /**
     * Same flow as loadDailyFallback, but with a twelve-hour window (43,200,000 ms) and the Hourly96
     * files.
     */
    public final boolean loadHourlyFallback(boolean useProxy, LocationInfo location) {
        boolean updated;
        File cacheFile = new File(getCacheDirectory(location) + "/Hourly96.json");
        FileLockManager.lock(cacheFile);
        try {
            // Cached file younger than twelve hours is still good
            if (cacheFile.exists()) {
                long lastModified = cacheFile.lastModified();
                long now = System.currentTimeMillis();
                // For example, with a file modified at 08:00, a call at 19:59 returns true, while
                // at 20:00 it equals the bound and downloads.
                if (now > lastModified && now < lastModified + 12 * 60 * 60 * 1000) {
                    updated = true;
                    return updated;
                }
            }
            File oldFile = new File(CachePaths.directory(location.cacheKey, "OpenWeather") + "/Hourly96.old.json");
            File newFile = new File(CachePaths.directory(location.cacheKey, "OpenWeather") + "/Hourly96.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            RequestBuilders.RequestSpec request;
            if (TextUtils.isEmpty(location.locationId)) {
                request = RequestBuilders.hourly(useProxy, location.latitude, location.longitude, this.localeResolver.resolveLanguage());
            } else {
                request = RequestBuilders.hourlyWithId(useProxy, location.locationId, location.latitude, location.longitude, this.localeResolver.resolveLanguage());
            }
            if (FileDownloader.saveStream(newFile, request)) {
                WeatherDataApi.logProxyUpdateWait("Open.Hourly", currentTimeMillis);
                // As in the daily path, the parse happens before any rename, so a bad download
                // keeps the current Hourly96.json.
                _JsonHourly hourly = (_JsonHourly) new JsonReader2(new HourlyTypeToken()).read(newFile);
                if (hourly != null) {
                    List<_JsonHourly._hourly> list = hourly.list;
                    if (list != null && !list.isEmpty()) {
                        boolean oldCleared = !oldFile.exists() || oldFile.delete();
                        boolean currentMoved = !cacheFile.exists() || cacheFile.renameTo(oldFile);
                        boolean newMoved = newFile.renameTo(cacheFile);
                        // A failed step returns false without undoing earlier renames, which can
                        // leave no Hourly96.json in place.
                        if (!oldCleared || !currentMoved || !newMoved) {
                            updated = false;
                        } else {
                            WeatherDataApi.logProxyUpdate(location.name, "Open.Hourly", true);
                            updated = true;
                        }
                        return updated;
                    }
                }
            }
            return false;
        } finally {
            FileLockManager.unlock(cacheFile);
        }
    }

    /**
     * Same flow as loadDailyFallback, but freshness uses isRecent's two-hour window and the download
     * must contain both a non-empty hourly list and a non-empty daily list.
     */
    public final boolean loadOneCallFallback(boolean useProxy, LocationInfo location) {
        boolean updated;
        File cacheFile = new File(getCacheDirectory(location) + "/one_call.json");
        FileLockManager.lock(cacheFile);
        try {
            // Unlike the other two loaders, isRecent uses >=, so a file stamped exactly now counts
            // as fresh. A file modified at 12:00 stays fresh through 13:59:59.999.
            if (cacheFile.exists() && isRecent(cacheFile.lastModified())) {
                updated = true;
                return updated;
            }
            File oldFile = new File(CachePaths.directory(location.cacheKey, "OpenWeather") + "/one_call.old.json");
            File newFile = new File(CachePaths.directory(location.cacheKey, "OpenWeather") + "/one_call.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            RequestBuilders.RequestSpec request;
            if (TextUtils.isEmpty(location.locationId)) {
                request = RequestBuilders.oneCall(useProxy, location.latitude, location.longitude, this.localeResolver.resolveLanguage());
            } else {
                request = RequestBuilders.oneCallWithId(useProxy, location.locationId, location.latitude, location.longitude, this.localeResolver.resolveLanguage());
            }
            if (FileDownloader.saveStream(newFile, request)) {
                WeatherDataApi.logProxyUpdateWait("Open.OneCall", currentTimeMillis);
                _JsonOneCall oneCall = (_JsonOneCall) new JsonReader2(new OneCallTypeToken()).read(newFile);
                if (oneCall != null) {
                    List<_JsonOneCall._hourly> list = oneCall.hourly;
                    if (list != null && !list.isEmpty()) {
                        List<_JsonOneCall._daily> dailyList = oneCall.daily;
                        // Both lists are required, so a response with hourly data but no daily
                        // data is rejected and the current file is kept.
                        if (dailyList != null && !dailyList.isEmpty()) {
                            boolean oldCleared = !oldFile.exists() || oldFile.delete();
                            boolean currentMoved = !cacheFile.exists() || cacheFile.renameTo(oldFile);
                            boolean newMoved = newFile.renameTo(cacheFile);
                            if (!oldCleared || !currentMoved || !newMoved) {
                                updated = false;
                            } else {
                                WeatherDataApi.logProxyUpdate(location.name, "Open.OneCall", true);
                                updated = true;
                            }
                            return updated;
                        }
                    }
                }
            }
            return false;
        } finally {
            FileLockManager.unlock(cacheFile);
        }
    }

    /**
     * Gives the directory of the main cache file for all three loaders; the location's cacheKey
     * keeps each location's files apart.
     */
    public final String getCacheDirectory(LocationInfo location) {
        return CachePaths.directory(location.cacheKey, "OpenWeather");
    }
}
