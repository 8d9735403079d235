/*
 * Refreshes the cached daily OpenWeather file for one location, then returns the daily forecasts
 * parsed from disk. call() keeps the current file if it was changed within the last day. Otherwise
 * it downloads into a .new file, checks that the file parses with a non-empty list, and rotates
 * the files, all while holding the current file's lock. If no update results, two fallback loads
 * are tried in turn, and the returned list always comes from OpenWeatherCache.readDailyFromFile.
 */
package app.weather2;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

import model.LocationInfo;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.ui.swatch.CardHelper;
import app.updates.WeatherDataApi;
import json.JsonReader2;

public final class DailyReadTask implements Callable {
   public final OpenWeatherCache cache;
   public final LocationInfo location;

   public DailyReadTask(OpenWeatherCache cache, LocationInfo location) {
      this.cache = cache;
      this.location = location;
   }

   @Override
   public final Object call() {
      OpenWeatherCache cache = this.cache;
      LocationInfo location = this.location;
      String cacheDirectory = cache.getCacheDirectory(location);
      String cacheKey = location.cacheKey;
      File file = new File(CardHelper.appendBoth(new StringBuilder(), cacheDirectory, "/Daily16.json"));
      cache.lockManager.getClass();
      FileLockManager.lock(file);

      String label = location.label;
      boolean updated = false;
      try {
         if (file.exists()) {
            // The check is strict, so a timestamp equal to or later than now counts as stale. For
            // example, lastModified 1000 and now 1000 gives false, so a download follows.
            long lastModified = file.lastModified();
            long currentTimeMillis = System.currentTimeMillis();
            // the cached daily file is reused for 24 hours
            updated = currentTimeMillis > lastModified && currentTimeMillis < lastModified + 86400000L;
         }

         if (!updated) {
            File oldFile = new File(CachePaths.getSourceDir(cacheKey, "OpenWeather") + "/Daily16.old.json");
            File newFile = new File(CachePaths.getSourceDir(cacheKey, "OpenWeather") + "/Daily16.new.json");
            InputStream stream = Api.getOpenWeather16Daily(location.latitude, location.longitude, cache.keyProvider.getKey());
            cache.downloader.getClass();
            // Nothing is logged when saving the download fails; only a saved stream leads to a
            // success or failure entry below.
            if (FileDownloader.saveStream(newFile, stream)) {
               _JsonDaily daily = (_JsonDaily) new JsonReader2(new DailyTypeToken()).read(newFile);
               if (daily != null) {
                  List<_JsonDaily._daily> list = daily.list;
                  if (list != null && !list.isEmpty()) {
                     // rotate: current -> old, new -> current; every step is attempted
                     boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                     boolean currentMoved = !file.exists() || file.renameTo(oldFile);
                     boolean newMoved = newFile.renameTo(file);
                     // If any one step fails, updated stays false even though the new data may
                     // already sit under the current name, so the fallbacks below still run.
                     if (oldDeleted && currentMoved && newMoved) {
                        updated = true;
                     }
                  }
               }

               if (updated) {
                  WeatherDataApi.logDatasourceUpdate(label, "Open.Daily", true);
               } else {
                  WeatherDataApi.logDatasourceUpdate(label, "Open.Daily", false);
               }
            }
         }
      } finally {
         // The lock is released before the fallbacks and the final read; readDailyFromFile takes
         // the same file's lock again.
         FileLockManager.unlock(file);
      }

      if (!updated) {
         updated = cache.loadDailyFallback(false, location);
      }

      // The second fallback call is made only when the first returned false, and the proxy failure
      // is logged only when both did.
      if (!updated && !cache.loadDailyFallback(true, location)) {
         WeatherDataApi.logProxyUpdate(label, "Open.Daily", false);
      }

      // This runs whether or not any refresh worked, so callers get whatever the current or old
      // file holds.
      return OpenWeatherCache.readDailyFromFile(cache, location);
   }
}
