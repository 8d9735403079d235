/*
 * Caches one air-quality response per location in the WorldAqiProject directory and parses it into
 * AirQualityData. load returns the current file while it is under an hour old. Otherwise it
 * downloads to waqi.new.json, installs that only if the status is ok, and then reads whatever file
 * is current. load and readCache lock the same waqi.json file.
 */
package app.weather2;

import app.download.FileDownloader;
import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;
import json.JsonReader2;
import app.data.AirQualityData;
import model.LocationInfo;
import network.HttpRequests;
import parser.AirQualityParser;

import java.io.File;
import java.util.Locale;

public final class WaqiAirQualityCache extends DataSources.DataSource {

    @Override
    public final boolean isCacheValid(LocationInfo info, Object o) {
        AirQualityData data = (AirQualityData) o;
        boolean valid = false;
        if (data != null) {
            long now = System.currentTimeMillis();
            // Valid only strictly inside the hour after data.timestamp. A timestamp of 10:00 is
            // rejected both at 10:00 itself and at exactly 11:00.
            valid = now > data.timestamp && now < (data.timestamp + 60 * 60 * 1000);
        }
        return valid;
    }

    /**
     * 注意：这里没有详细检查JSON内容是否合规，例如关键字是否存在、是否有效等
     */
    @Override
    public final Object load(LocationInfo info) {
        File file = new File(CachePaths.get(info.directory, "WorldAqiProject") + "/waqi.json");
        FileLockManager.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long now = System.currentTimeMillis();
                // The same strict one-hour window on the file time decides whether to skip the
                // network.
                if (now > lastModified && now < (lastModified + 60 * 60 * 1000)) {
                    return readCache(info);
                }
            }
            File oldFile = new File(CachePaths.get(info.directory, "WorldAqiProject") + "/waqi.old.json");
            File newFile = new File(CachePaths.get(info.directory, "WorldAqiProject") + "/waqi.new.json");
            // Latitude and longitude go into the path with seven decimals, joined by a semicolon,
            // with a dot separator under Locale.US.
            String url = String.format(Locale.US,
                    "https://api.waqi.info/feed/geo:%.7f;%.7f/?token=YOUR_WAQI_TOKEN",
                    info.latitude, info.longitude);
            HttpRequests.Request request = HttpRequests.create(url);
            if (FileDownloader.saveStream(newFile, request)) {
                _JsonAirQualityBean_waqi json = (_JsonAirQualityBean_waqi) new JsonReader2(new WaqiAirQualityToken()).readFile(newFile);
                // A null body, missing data or any status other than ok (case ignored) leaves the
                // current file in place and logs a failure.
                if (json != null && json.data != null && ("ok").equalsIgnoreCase(json.status)) {
                    WeatherDataApi.logDatasourceUpdate(info.key, "Waqi.AirQuality", true);
                    // File rotation: current -> old, new -> current
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                    if (file.exists()) {
                        file.renameTo(oldFile);
                    }
                    newFile.renameTo(file);
                } else {
                    WeatherDataApi.logDatasourceUpdate(info.key, "Waqi.AirQuality", false);
                }
            }
            return readCache(info);
        } finally {
            FileLockManager.unlock(file);
        }
    }

    @Override
    public final AirQualityData readCache(LocationInfo info) {
        File file = new File(CachePaths.get(info.directory, "WorldAqiProject") + "/waqi.json");
        FileLockManager.lock(file);
        try {
            _JsonAirQualityBean_waqi json = (_JsonAirQualityBean_waqi) new JsonReader2(new WaqiAirQualityType()).readFile(file);
            // The parser gets the file's modification time along with the location's language and
            // time zone.
            return AirQualityParser.parse(json, info.language, file.lastModified(), info.timeZone);
        } finally {
            FileLockManager.unlock(file);
        }
    }
}
