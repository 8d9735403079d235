/*
 * Refreshes the cached hourly OpenWeather file for one location in the same way as the daily task,
 * but with a half-day freshness window. call() takes the current file's lock, downloads into a
 * .new file only when the current one is missing or stale, and rotates current to .old and new to
 * current once the download parses with a non-empty hourly list. The lock is released before the
 * two fallback loads, and the result is always read back through
 * OpenWeatherCache.readHourlyFromFile.
 */
package app.weather2;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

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

public final class HourlyReadTask implements Callable {
   public final OpenWeatherCache cache;
   public final LocationInfo location;

   public HourlyReadTask(OpenWeatherCache cache, LocationInfo location) {
      this.cache = cache;
      this.location = location;
   }

   @Override
   public final Object call() {
      OpenWeatherCache cache = this.cache;
      LocationInfo location = this.location;
      String cacheDirectory = cache.getCacheDirectory(location);
      String cacheKey = location.cacheKey;
      File file = new File(CardHelper.appendBoth(new StringBuilder(), cacheDirectory, "/Hourly96.json"));
      cache.lockManager.getClass();
      FileLockManager.lock(file);

      String label = location.label;
      boolean updated = false;
      try {
         if (file.exists()) {
            // A modification time at or after now fails the strict check and forces a download.
            // For example, a file stamped 5000 read at 4000 counts as stale.
            long lastModified = file.lastModified();
            long currentTimeMillis = System.currentTimeMillis();
            // the cached hourly file is reused for 12 hours
            updated = currentTimeMillis > lastModified && currentTimeMillis < lastModified + 43200000L;
         }

         if (!updated) {
            File oldFile = new File(CachePaths.getSourceDir(cacheKey, "OpenWeather") + "/Hourly96.old.json");
            File newFile = new File(CachePaths.getSourceDir(cacheKey, "OpenWeather") + "/Hourly96.new.json");
            InputStream stream = Api.getOpenWeather96Hourly(location.latitude, location.longitude, cache.keyProvider.getKey());
            cache.downloader.getClass();
            // A failed save skips both the parse and the log entry; control goes straight to the
            // fallbacks.
            if (FileDownloader.saveStream(newFile, stream)) {
               _JsonHourly hourly = (_JsonHourly) new JsonReader2(new HourlyTypeToken()).read(newFile);
               if (hourly != null) {
                  List<_JsonHourly._hourly> list = hourly.list;
                  if (list != null && !list.isEmpty()) {
                     // rotate: current -> old, new -> current; every step is attempted
                     boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                     boolean currentMoved = !file.exists() || file.renameTo(oldFile);
                     boolean newMoved = newFile.renameTo(file);
                     // Success needs all three steps. A failed delete of the old file leaves
                     // updated false even if both renames then work.
                     if (oldDeleted && currentMoved && newMoved) {
                        updated = true;
                     }
                  }
               }

               if (updated) {
                  WeatherDataApi.logDatasourceUpdate(label, "Open.Hourly", true);
               } else {
                  WeatherDataApi.logDatasourceUpdate(label, "Open.Hourly", false);
               }
            }
         }
      } finally {
         // The lock is released in finally, so a download or parse exception still frees the file
         // for other readers.
         FileLockManager.unlock(file);
      }

      if (!updated) {
         updated = cache.loadHourlyFallback(false, location);
      }

      // loadHourlyFallback(true, ...) is reached only after the false variant returned false; the
      // proxy failure is logged only if it fails too.
      if (!updated && !cache.loadHourlyFallback(true, location)) {
         WeatherDataApi.logProxyUpdate(label, "Open.Hourly", false);
      }

      // The data is read back from disk even after a failed refresh, so the old file can still
      // supply the result.
      return OpenWeatherCache.readHourlyFromFile(cache, location);
   }
}
