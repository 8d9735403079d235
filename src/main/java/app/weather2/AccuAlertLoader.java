/*
 * Keeps one location's alert JSON on disk and decides when it must be downloaded again. fetch
 * calls downloadAlerts up to three times. Each call downloads into a staging file, checks that it
 * parses, and rotates it into place. fetch then always answers from loadCached, which parses
 * whatever the current file holds. File reads and rotations happen under FileLockManager's lock on
 * the current file's path. isAlertFresh sets how long a result counts as fresh, and the window
 * depends on whether any alerts were found.
 */
package app.weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;

import java.io.File;
import java.util.ArrayList;

import app.updates.WeatherDataApi;
import common.AlertCache;
import json.JsonReader2;
import model.AlertItem;
import model.LocationInfo;
import parser.ForecastParser;
import request.RequestBuilders;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.ui.swatch.CardHelper;

public final class AccuAlertLoader extends AccuWeatherCacheBase<AlertCache> {

    /**
     * A cache holding alerts stays fresh for 3 hours (10,800,000 ms) after its time, and one with
     * no alerts for 18 hours (64,800,000 ms). For example, time 1,000,000 with alerts stays fresh
     * until now reaches 11,800,000. A null cache gets time 0, which no present clock falls within,
     * so it is stale. A time equal to now is also stale, because the check is strict.
     */
    public static boolean isAlertFresh(AlertCache cache) {
        ArrayList<AlertItem> list = cache == null ? null : cache.alerts;
        long fetch = cache == null ? 0 : cache.time;

        long now = System.currentTimeMillis();
        if (list != null && !list.isEmpty()) {
            return now > fetch && now < fetch + 60000 * 60 * 3;
        } else {
            return now > fetch && now < fetch + 60000 * 60 * 18;
        }
    }

    @Override
    public final boolean isFresh(LocationInfo info, AlertCache cache) {
        return isAlertFresh(cache);
    }

    @Override
    public final AlertCache fetch(LocationInfo location) {
        // The attempts run normal, alternate, then normal, and the first success stops the chain.
        // The cached result is returned even when all three fail or the location is skipped.
        if (!this.shouldSkip(location)) {
            boolean success = this.downloadAlerts(false, location);
            if (!success) {
                success = this.downloadAlerts(true, location);
            }
            if (!success) {
                success = this.downloadAlerts(false, location);
            }
            if (!success) {
                WeatherDataApi.logProxyUpdate(location.name, "Accu.Alert", false);
            }
        }
        return this.loadCached(location);
    }

    public final boolean downloadAlerts(boolean alternate, LocationInfo location) {
        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/weather_alters.json"));

        application.getClass();
        FileLockManager.lock(target);
        try {
            // Skip the download while the cached alerts are still fresh
            if (isAlertFresh(loadCached(location))) {
                return true;
            }

            File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/weather_alters.old.json");
            File staging = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/weather_alters.new.json");

            long t = System.currentTimeMillis();
            RequestBuilders.RequestSpec request = RequestBuilders.proxyAlertsRequest(location.locationKey, gson.value(), alternate);
            httpClient.getClass();
            if (!FileDownloader.saveStream(staging, request)) {
                return false;
            }
            WeatherDataApi.logProxyUpdateWait("Accu.Alert", t);

            ArrayList<_JsonAlertBean> list = (ArrayList<_JsonAlertBean>) new JsonReader2(new AlertListReadToken()).read(staging);
            if (list != null) {
                // The backup slot is cleared, the current file moves into it, and staging is
                // promoted. Success is logged only if all three steps succeed; otherwise false is
                // returned and the staging file stays behind.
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
                    WeatherDataApi.logProxyUpdate(location.name, "Accu.Alert", true);
                    return true;
                }
            }
        } finally {
            FileLockManager.unlock(target);
        }
        return false;
    }

    @Override
    public final AlertCache loadCached(LocationInfo location) {
        File target = new File(this.getCacheDir(location) + "/weather_alters.json");

        application.getClass();
        FileLockManager.lock(target);
        try {
            ArrayList<_JsonAlertBean> list = (ArrayList<_JsonAlertBean>) new JsonReader2(new AlertListTypeToken()).read(target);
            // The file's modification time serves as the fetch time. File.lastModified gives 0 for
            // a missing file, so a cache built from no file is never fresh.
            ArrayList<AlertItem> alerts = ForecastParser.parseAlerts(list, location.count, target.lastModified());
            return new AlertCache(alerts, target.lastModified());
        } finally {
            FileLockManager.unlock(target);
        }
    }
}
