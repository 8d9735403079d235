/*
 * Maintains the hourly and daily forecast files for one location and returns them as a pair of
 * hourly and daily lists. fetch hands the hourly side to a task on the shared executor, downloads
 * and reads the daily file on the calling thread, then waits for the hourly result. loadCached
 * follows the same split but does not download. Each download method saves to a staging file,
 * validates it and rotates the current file to a backup. Each read method falls back to that
 * backup when the current file parses to nothing. All file work for one kind runs under the lock
 * on that kind's current file path.
 */
package app.weather2;

import android.text.TextUtils;

import app.updates.WeatherDataApi;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import json.JsonReader2;
import text.JsBuilder;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import common.ResultPair;
import parser.ForecastParser;
import request.RequestBuilders;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.ui.swatch.CardHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AccuForecastLoader extends AccuWeatherCacheBase<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {

    /**
     * The only constructor sets this to true; WeatherFallbackSource turns it off. When true, fetch
     * replaces a stale result with the other sources' (WeatherFallbackSource).
     */
    public boolean fallbackEnabled;

    public AccuForecastLoader() {
        fallbackEnabled = true;
    }

    /**
     * Fresh only when both lists are non-empty and two checks pass. The entry JsBuilder.get(1,
     * ...) returns from the hourly list must have been downloaded under 2 hours ago (60000 * 60 *
     * 2 = 7,200,000 ms), and the daily one under 6 hours ago, the same ages after which the files
     * are downloaded again. A file written in this very millisecond is fresh; a timestamp after
     * now counts as stale.
     */
    @Override
    public final boolean isFresh(LocationInfo info, ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result) {
        if (result != null && result.first != null && result.second != null && !result.first.isEmpty() && !result.second.isEmpty()) {
            HourlyForecast hourly = (HourlyForecast) JsBuilder.get(1, result.first);
            DailyForecast daily = (DailyForecast) JsBuilder.get(1, result.second);
            TimeZone timeZone = info.timeZone;
            long now = System.currentTimeMillis();
            if (now >= hourly.updateTime && now < hourly.updateTime + 60000 * 60 * 2) {
                long nowDaily = System.currentTimeMillis();
                return nowDaily >= daily.updateTime && nowDaily < daily.updateTime + 60000 * 60 * 6;
            }
        }
        return false;
    }

    @Override
    public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> loadCached(LocationInfo info) {
        ArrayList<HourlyForecast> h;
        ArrayList<DailyForecast> d;
        // CallableTask produces the hourly list on the shared executor while this thread reads the
        // daily file, and the two meet at get.
        Future<ArrayList<HourlyForecast>> hourlyWaiter = WeatherDataApi.taskRunner.executor.submit(new CallableTask(this, info));
        d = this.readDaily(info);
        try {
            h = hourlyWaiter.get();
        }
        catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            h = null;
        }
        catch (ExecutionException ex2) {
            throw new IllegalStateException(ex2.getCause());
        }
        return new ResultPair<>(h, d);
    }

    @Override
    public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fetch(LocationInfo location) {
        // The task is submitted first, so the hourly list is produced on the executor while this
        // thread downloads and reads the daily file.
        Future<ArrayList<HourlyForecast>> hourlyWaiter = WeatherDataApi.taskRunner.executor.submit(new CallableDispatch(this, location));
        if (!this.shouldSkip(location)) {
            // Daily gets two attempts, normal then alternate, while alerts and life indices get
            // three.
            boolean success = this.downloadDaily(false, location);
            if (!success) {
                success = this.downloadDaily(true, location);
            }
            if (!success) {
                WeatherDataApi.logProxyUpdate(location.name, "Accu.Daily", false);
            }
        }

        ArrayList<DailyForecast> d = this.readDaily(location);
        ArrayList<HourlyForecast> h;
        try {
            h = hourlyWaiter.get();
        }
        catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            h = null;
        }
        catch (ExecutionException ex2) {
            throw new IllegalStateException(ex2.getCause());
        }
        ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = new ResultPair<>(h, d);
        // Use the fallback loader when the stored data is not fresh
        if (fallbackEnabled && !this.isFresh(location, result)) {
            ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = new WeatherFallbackSource(2).readFromCacheOrHttp(location);
            if (fallback != null) {
                result = fallback;
            }
        }
        return result;
    }

    /**
     * Returns true without any request while the current file's modification time is under 6 hours
     * (21,600,000 ms) old; a time equal to or after now forces a download. A response is accepted
     * only if its DailyForecasts list is non-empty, contains no null entry, and has a non-empty
     * Date in its first entry. Anything else returns false and leaves the current file untouched.
     */
    public final boolean downloadDaily(boolean alternate, LocationInfo location) {
        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/daily10.json"));

        application.getClass();
        FileLockManager.lock(target);
        try {
            // Fresh if downloaded within the last 6 hours
            if (target.exists()) {
                long lastModified = target.lastModified();
                long now = System.currentTimeMillis();
                if (now > lastModified && now < lastModified + 60000 * 60 * 6) {
                    return true;
                }
            }

            File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/daily10.old.json");
            File staging = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/daily10.new.json");

            long t = System.currentTimeMillis();
            RequestBuilders.RequestSpec request = RequestBuilders.proxyDailyForecastRequest(location.locationKey, gson.value(), alternate);
            httpClient.getClass();
            if (!FileDownloader.saveStream(staging, request)) {
                return false;
            }
            WeatherDataApi.logProxyUpdateWait("Accu.Daily", t);

            _Json10DayWeatherBean bean = (_Json10DayWeatherBean) new JsonReader2(new DailyListReadToken()).read(staging);
            if (bean != null) {
                List<_Json10DayWeatherBean.ODailyForecastsItem> forecasts = bean.DailyForecasts;
                if (forecasts != null && !forecasts.isEmpty() && !forecasts.contains(null)) {
                    if (TextUtils.isEmpty(forecasts.get(0).Date)) {
                        return false;
                    }
                    // Order matters here. The backup slot is emptied before the current file is
                    // renamed into it, and the current path is freed before staging takes it,
                    // because File.renameTo can fail when the destination exists. The previous
                    // download survives as the backup that readDaily falls back to.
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
                        WeatherDataApi.logProxyUpdate(location.name, "Accu.Daily", true);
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

    /**
     * Same flow as downloadDaily, but with a 2-hour window (7,200,000 ms). The response must be a
     * non-empty list without null entries whose first entry has a non-empty DateTime.
     */
    public final boolean downloadHourly(boolean alternate, LocationInfo location) {
        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/hourly72.json"));

        application.getClass();
        FileLockManager.lock(target);
        try {
            // Fresh if downloaded within the last 2 hours
            if (target.exists()) {
                long lastModified = target.lastModified();
                long now = System.currentTimeMillis();
                if (now > lastModified && now < lastModified + 60000 * 60 * 2) {
                    return true;
                }
            }

            File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/hourly72.old.json");
            File staging = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/hourly72.new.json");

            long t = System.currentTimeMillis();
            RequestBuilders.RequestSpec request = RequestBuilders.proxyHourlyForecastRequest(location.locationKey, gson.value(), alternate);
            httpClient.getClass();
            if (!FileDownloader.saveStream(staging, request)) {
                return false;
            }
            WeatherDataApi.logProxyUpdateWait("Accu.Hourly", t);

            ArrayList<_JsonHourWeatherBean> list = (ArrayList<_JsonHourWeatherBean>) new JsonReader2(new HourlyListReadToken()).read(staging);
            if (list != null) {
                if (!list.isEmpty() && !list.contains(null)) {
                    _JsonHourWeatherBean first = list.get(0);
                    if (TextUtils.isEmpty(first.DateTime)) {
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
                        WeatherDataApi.logProxyUpdate(location.name, "Accu.Hourly", true);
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

    /**
     * Parses the current daily file with location.count and the file's modification time. If that
     * yields null or an empty list, the backup is parsed with its own modification time, so the
     * backup's age is not mistaken for the current file's. Only the current file's path is locked,
     * and that lock covers both reads.
     */
    public final ArrayList<DailyForecast> readDaily(LocationInfo location) {
        int days = location.count;

        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/daily10.json"));
        File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/daily10.old.json");

        application.getClass();
        FileLockManager.lock(target);
        try {
            JsonReader2 reader = new JsonReader2(new DailyListTypeToken());
            // Check the current file first
            _Json10DayWeatherBean bean = (_Json10DayWeatherBean) reader.read(target);
            ArrayList<DailyForecast> result = ForecastParser.parseDaily(bean, days, target.lastModified());
            if (result != null && !result.isEmpty()) {
                return result;
            }
            // Fall back to the backup if needed
            bean = (_Json10DayWeatherBean) reader.read(backup);
            return ForecastParser.parseDaily(bean, days, backup.lastModified());
        } finally {
            FileLockManager.unlock(target);
        }
    }

    /**
     * Mirrors readDaily for the hourly file and also passes the location's time zone to the
     * parser.
     */
    public final ArrayList<HourlyForecast> readHourly(LocationInfo location) {
        TimeZone timeZone = location.timeZone;
        int hours = location.count;

        File target = new File(CardHelper.appendBoth(new StringBuilder(), this.getCacheDir(location), "/hourly72.json"));
        File backup = new File(CachePaths.getDir(location.dataKey, "AccuWeather") + "/hourly72.old.json");

        application.getClass();
        FileLockManager.lock(target);
        try {
            JsonReader2 reader = new JsonReader2(new HourlyListTypeToken());
            // Check the current file first
            ArrayList<_JsonHourWeatherBean> list = (ArrayList<_JsonHourWeatherBean>) reader.read(target);
            ArrayList<HourlyForecast> result = ForecastParser.parseHourly(list, hours, target.lastModified(), timeZone);
            if (result != null && !result.isEmpty()) {
                return result;
            }
            // Fall back to the backup if needed
            list = (ArrayList<_JsonHourWeatherBean>) reader.read(backup);
            return ForecastParser.parseHourly(list, hours, backup.lastModified(), timeZone);
        } finally {
            FileLockManager.unlock(target);
        }
    }
}
