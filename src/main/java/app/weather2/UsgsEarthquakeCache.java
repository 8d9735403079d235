/*
 * Keeps one earthquake feed file for the whole app, not per location, plus its parsed list in
 * static fields shared by every instance. load refreshes the file when it is over an hour old and
 * then hands off to readCache. readCache reparses only when the file's modification time differs
 * from the time recorded at the last parse. Both paths hold cacheLock, and load also holds the
 * file lock around the download and rotation.
 */
package app.weather2;

import app.download.FileDownloader;
import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import json.JsonReader2;
import model.Earthquake;
import model.LocationInfo;
import network.HttpRequests;
import parser.EarthquakeParser;

import java.io.File;
import java.util.ArrayList;

public final class UsgsEarthquakeCache extends DataSources.DataSource {
    private static final String CACHE_FILE_NAME = "Earthquake7Day25.json";

    /**
     * File time seen at the last parse. It is 0 before any parse, or when the file was missing at
     * that parse.
     */
    public static long lastModifiedMillis;
    public static ArrayList<Earthquake> cachedEarthquakes;
    public static final Object cacheLock = new Object();

    public static String getCacheDirPath() {
        return WeatherDataApi.application.getCacheDir().getAbsolutePath()
                + "/WeatherDataDownload/USGS/";
    }

    @Override
    public final boolean isCacheValid(LocationInfo info, Object o) {
        ArrayList<?> quakes = (ArrayList<?>) o;
        if (quakes == null || quakes.isEmpty()) return false;
        // The list counts as current only when its first entry's timeMillis equals the recorded
        // file time, that time is nonzero, and now falls within one hour after it, ends included.
        // A file time of 10:00 keeps it valid through 11:00.
        if (((Earthquake) quakes.get(0)).timeMillis != lastModifiedMillis || lastModifiedMillis == 0) return false;
        long now = System.currentTimeMillis();
        return lastModifiedMillis <= now && now <= (lastModifiedMillis + (60 * 60 * 1000));
    }

    @Override
    public final Object load(LocationInfo info) {
        synchronized (cacheLock) {
            File cacheFile = new File(getCacheDirPath() + CACHE_FILE_NAME);
            FileLockManager.lock(cacheFile);
            try {
                // The cached file is up to date if it was modified within the last hour
                boolean upToDate = false;
                if (cacheFile.exists()) {
                    long lastModified = cacheFile.lastModified();
                    // File.lastModified returns 0 on error, and that case is treated as stale.
                    if (lastModified != 0) {
                        long now = System.currentTimeMillis();
                        upToDate = lastModified <= now && now <= (lastModified + (60 * 60 * 1000));
                    }
                }

                if (!upToDate) {
                    File oldFile = new File(getCacheDirPath() + "Earthquake7Day25.old.json");
                    File tempFile = new File(getCacheDirPath() + "Earthquake7Day25.new.json");
                    String url = "https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/2.5_week.geojson";

                    HttpRequests.Request request = HttpRequests.create(url);
                    // Only a download whose JSON has a features array replaces the current file,
                    // and rename results are not checked. readCache runs even after a failed
                    // download, so the older list is returned.
                    if (FileDownloader.saveStream(tempFile, request)) {
                        _JsonEarthquakeList json = (_JsonEarthquakeList) new JsonReader2(new UsgsEarthquakeListToken()).readFile(tempFile);
                        if (json != null && json.features != null) {
                            WeatherDataApi.logDatasourceUpdate(info.key, "USGS.Earthquake", true);
                            // File rotation: current -> old, new -> current
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                            if (cacheFile.exists()) {
                                cacheFile.renameTo(oldFile);
                            }
                            tempFile.renameTo(cacheFile);
                        } else {
                            WeatherDataApi.logDatasourceUpdate(info.key, "USGS.Earthquake", false);
                        }
                    }
                }
                return readCache(info);
            } finally {
                FileLockManager.unlock(cacheFile);
            }
        }
    }

    @Override
    public final ArrayList<Earthquake> readCache(LocationInfo info) {
        // When called from load, this re-enters the same monitor on the same thread, which Java
        // allows.
        synchronized (cacheLock) {
            File cacheFile = new File(getCacheDirPath() + CACHE_FILE_NAME);

            // Get current lastModified time
            long currentLastModified = cacheFile.exists() ? cacheFile.lastModified() : 0;

            // Reload if the file changed since the last parse
            if (currentLastModified != lastModifiedMillis) {
                // A missing file gives 0, so when nothing has ever been parsed the stored null
                // list is returned without reading. The list and its time are stored together so
                // isCacheValid can compare them.
                FileLockManager.lock(cacheFile);
                try {
                    cachedEarthquakes = EarthquakeParser.parse((_JsonEarthquakeList) new JsonReader2(
                            new UsgsEarthquakeListType()).readFile(cacheFile), currentLastModified);
                    lastModifiedMillis = currentLastModified;
                    return cachedEarthquakes;
                } finally {
                    FileLockManager.unlock(cacheFile);
                }
            }
            return cachedEarthquakes;
        }
    }
}
