/*
 * Keeps one location's life index JSON on disk and downloads it again at most once every 48 hours.
 * fetch tries downloadLifeIndex up to three times, then returns loadCached's result whether or not
 * a download succeeded. A download lands in a staging file, is checked, and is rotated in, so the
 * previous file becomes the backup. loadCached reads that backup when the current file yields
 * nothing.
 */
package app.weather2;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.io.File;
import java.util.ArrayList;

import app.updates.WeatherDataApi;
import json.JsonReader2;
import text.JsBuilder;
import model.HealthIndexItem;
import model.LocationInfo;
import parser.ForecastParser;
import request.RequestBuilders;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.ui.swatch.CardHelper;

public final class AccuLifeIndexLoader extends AccuWeatherCacheBase<ArrayList<HealthIndexItem>> {

    @Override
    public final boolean isFresh(LocationInfo info, ArrayList<HealthIndexItem> item) {
        // Freshness comes from the entry that JsBuilder.get(1, ...) picks. Its time must be
        // strictly before now and under 48 hours (172,800,000 ms) old. A null or empty list is
        // stale.
        if (item != null && !item.isEmpty()) {
            HealthIndexItem entry = (HealthIndexItem) JsBuilder.get(1, item);
            long time = entry.time;
            long now = System.currentTimeMillis();
            return now > time && now < time + 60000 * 60 * 48;
        }
        return false;
    }

    @Override
    public final ArrayList<HealthIndexItem> fetch(LocationInfo location) {
        if (!this.shouldSkip(location)) {
            // The attempts go normal, alternate, then normal, and stop at the first success.
            // Failure is only logged, never thrown.
            boolean success = this.downloadLifeIndex(false, location);
            if (!success) {
                success = this.downloadLifeIndex(true, location);
            }
            if (!success) {
                success = this.downloadLifeIndex(false, location);
            }
            if (!success) {
                WeatherDataApi.logProxyUpdate(location.name, "Accu.LifeIndex", false);
            }
        }
        return this.loadCached(location);
    }


    public final boolean downloadLifeIndex(boolean alternate, LocationInfo location) {
        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/life_index.json"));

        application.getClass();
        FileLockManager.lock(target);
        try {
            // Fresh if downloaded within the last 48 hours
            if (target.exists()) {
                long lastModified = target.lastModified();
                long now = System.currentTimeMillis();
                if (now > lastModified && now < lastModified + 60000 * 60 * 48) {
                    return true;
                }
            }

            File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/life_index.old.json");
            File staging = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/life_index.new.json");

            long t = System.currentTimeMillis();
            RequestBuilders.RequestSpec request = RequestBuilders.proxyLifeIndexRequest(location.locationKey, gson.value(), alternate);
            httpClient.getClass();
            if (!FileDownloader.saveStream(staging, request)) {
                return false;
            }
            WeatherDataApi.logProxyUpdateWait("Accu.LifeIndex", t);

            ArrayList<_JsonIndicesBean> list = (ArrayList<_JsonIndicesBean>) new JsonReader2(new LifeIndexListReadToken()).read(staging);
            if (list != null) {
                // The response is rejected, and the current file kept, if the list is empty, holds
                // a null entry, or its first entry has no LocalDateTime. Otherwise the rotation
                // runs backup delete, current to backup, then staging to current, and all three
                // steps must succeed.
                if (!list.isEmpty() && !list.contains(null)) {
                    _JsonIndicesBean first = list.get(0);
                    if (TextUtils.isEmpty(first.LocalDateTime)) {
                        return false;
                    }
                    boolean deletedBackup = true;
                    if (backup.exists()) {
                        deletedBackup = backup.delete();
                    }
                    boolean renamedCurrentToBackup = true;
                    if (target.exists()) {
                        renamedCurrentToBackup = target.renameTo(backup);
                    }
                    boolean renamedStagingToCurrent = staging.renameTo(target);
                    if (deletedBackup && renamedCurrentToBackup && renamedStagingToCurrent) {
                        WeatherDataApi.logProxyUpdate(location.name, "Accu.LifeIndex", true);
                        return true;
                    }
                    return false;
                }
            }
        } finally {
            FileLockManager.unlock(target);
        }
        return false;
    }

    @Override
    public final ArrayList<HealthIndexItem> loadCached(LocationInfo location) {
        // The backup is parsed, with its own modification time, only when the current file yields
        // null or an empty list. One lock on the current file's path covers both reads.
        int days = location.count;

        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/life_index.json"));
        File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/life_index.old.json");

        application.getClass();
        FileLockManager.lock(target);
        try {
            JsonReader2 reader = new JsonReader2(new LifeIndexListTypeToken());
            // Check the current file first
            ArrayList<_JsonIndicesBean> list = (ArrayList<_JsonIndicesBean>) reader.read(target);
            ArrayList<HealthIndexItem> result = ForecastParser.parseLifeIndex(list, days, target.lastModified());
            if (result != null && !result.isEmpty()) {
                return result;
            }
            // Fall back to the backup if needed
            list = (ArrayList<_JsonIndicesBean>) reader.read(backup);
            return ForecastParser.parseLifeIndex(list, days, backup.lastModified());
        } finally {
            FileLockManager.unlock(target);
        }
    }
}
