/*
 * Reads OpenWeather forecasts for a location from cached JSON files and refreshes them over HTTP.
 * readFromCacheOrHttp submits HourlyReadTask and DailyReadTask to the shared executor, refreshes
 * the one-call file on the calling thread, then merges the one-call hourly and daily lists with
 * the task results through CachePaths.merge. readFromCache does the same merge with two other
 * callables and no download. Each file read or rotation happens under FileLockManager on the
 * current file, and each reader falls back to the .old copy left by the previous rotation. When
 * fallbackEnabled is set and the merged data fails isRecent, another source's result replaces it.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import common.ResultPair;
import executors.TaskExecutors;
import model.DailyForecast;
import model.ForecastItem;
import model.HourlyForecast;
import model.LocationInfo;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.ui.swatch.CardHelper;
import app.updates.WeatherDataApi;
import json.JsonReader2;
import parser.OpenWeatherParser;

public final class OpenWeatherCache extends JmaDataHub {
   // when the OpenWeather data is missing or stale, another source is asked instead
   public boolean fallbackEnabled = true;
   public final KeyProvider keyProvider = new KeyProvider();

   /** The OpenWeather key: the setting openweather_api_key; none is shipped. */
   public static final class KeyProvider {
      /**
       * Returns an empty string when no preferences are available or the setting is unset, and the
       * callers pass that value to the API unchanged.
       */
      public String getKey() {
         android.content.SharedPreferences prefs = WeatherDataApi.getPreferences();
         return prefs == null ? "" : prefs.getString("openweather_api_key", "");
      }
   }

   /**
    * Parses the current hourly file with its own modification time. The old file is read under the
    * current file's lock, since that is the only lock taken.
    */
   public static ArrayList<HourlyForecast> readHourlyFromFile(OpenWeatherCache cache, LocationInfo location) {
      String cacheDirectory = cache.getCacheDirectory(location);
      TimeZone timeZone = location.timeZone;
      int id = location.id;
      File file = new File(CardHelper.appendBoth(new StringBuilder(), cacheDirectory, "/Hourly96.json"));
      File oldFile = new File(CachePaths.getSourceDir(location.cacheKey, "OpenWeather") + "/Hourly96.old.json");
      cache.lockManager.getClass();
      FileLockManager.lock(file);

      try {
         JsonReader2 reader = new JsonReader2(new HourlyTypeToken());
         ArrayList<HourlyForecast> list = OpenWeatherParser.parseHourly((_JsonHourly) reader.read(file), id, file.lastModified(), timeZone);
         // the previous download is used when the current file has no data
         return list == null || list.isEmpty()
               ? OpenWeatherParser.parseHourly((_JsonHourly) reader.read(oldFile), id, oldFile.lastModified(), timeZone)
               : list;
      } finally {
         FileLockManager.unlock(file);
      }
   }

   /**
    * Works like readHourlyFromFile: the same lock, and the same fall back to the old file when the
    * current one parses to null or an empty list. The old file's result is returned without a
    * further check.
    */
   public static ArrayList<DailyForecast> readDailyFromFile(OpenWeatherCache cache, LocationInfo location) {
      String cacheDirectory = cache.getCacheDirectory(location);
      TimeZone timeZone = location.timeZone;
      int id = location.id;
      File file = new File(CardHelper.appendBoth(new StringBuilder(), cacheDirectory, "/Daily16.json"));
      File oldFile = new File(CachePaths.getSourceDir(location.cacheKey, "OpenWeather") + "/Daily16.old.json");
      cache.lockManager.getClass();
      FileLockManager.lock(file);

      try {
         JsonReader2 reader = new JsonReader2(new DailyTypeToken());
         ArrayList<DailyForecast> list = OpenWeatherParser.parseDaily((_JsonDaily) reader.read(file), id, file.lastModified(), timeZone);
         // the previous download is used when the current file has no data
         return list == null || list.isEmpty()
               ? OpenWeatherParser.parseDaily((_JsonDaily) reader.read(oldFile), id, oldFile.lastModified(), timeZone)
               : list;
      } finally {
         FileLockManager.unlock(file);
      }
   }

   @Override
   public final boolean isRecent(LocationInfo location, Object result) {
      return isRecent(location, (ResultPair) result);
   }

   @Override
   public final Object readFromCache(LocationInfo location) {
      TaskExecutors executors = WeatherDataApi.taskRunner;
      DispatchCallable hourlyTask = new DispatchCallable(this, location);
      Future hourlyFuture = executors.service.submit(hourlyTask);
      ContextCallable dailyTask = new ContextCallable(this, location);
      Future dailyFuture = executors.service.submit(dailyTask);
      ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> oneCall = readOneCall(location);

      ArrayList hourly = null;
      try {
         hourly = (ArrayList) hourlyFuture.get();
      } catch (InterruptedException e) {
         hourlyFuture.cancel(true);
         Thread.currentThread().interrupt();
      } catch (ExecutionException e) {
         // A failure inside a task is rethrown unchecked, with the task's own exception as the
         // cause.
         throw new IllegalStateException(e.getCause());
      }

      ArrayList daily = null;
      try {
         daily = (ArrayList) dailyFuture.get();
      } catch (InterruptedException e) {
         dailyFuture.cancel(true);
         Thread.currentThread().interrupt();
      } catch (ExecutionException e) {
         throw new IllegalStateException(e.getCause());
      }

      ArrayList hourlyResult = CachePaths.merge(oneCall.first, hourly);
      ArrayList dailyResult = CachePaths.merge(oneCall.second, daily);
      Log.d("o", "OpenWeather.readFromCache: hourlyResult=" + (hourlyResult == null ? null : hourlyResult.size()));
      Log.d("o", "OpenWeather.readFromCache: dailyResult=" + (dailyResult == null ? null : dailyResult.size()));
      return new ResultPair<>(hourlyResult, dailyResult);
   }

   @Override
   public final Object readFromCacheOrHttp(LocationInfo location) {
      TaskExecutors executors = WeatherDataApi.taskRunner;
      HourlyReadTask hourlyTask = new HourlyReadTask(this, location);
      Future hourlyFuture = executors.service.submit(hourlyTask);
      DailyReadTask dailyTask = new DailyReadTask(this, location);
      Future dailyFuture = executors.service.submit(dailyTask);
      String cacheDirectory = getCacheDirectory(location);
      String cacheKey = location.cacheKey;
      File file = new File(CardHelper.appendBoth(new StringBuilder(), cacheDirectory, "/one_call.json"));
      lockManager.getClass();
      FileLockManager.lock(file);

      String label = location.label;
      boolean updated = false;
      try {
         // Freshness here is decided by the inherited isRecent(long) on the file time, not by a
         // fixed window as in the two tasks.
         if (file.exists() && isRecent(file.lastModified())) {
            updated = true;
         } else {
            File oldFile = new File(CachePaths.getSourceDir(cacheKey, "OpenWeather") + "/one_call.old.json");
            File newFile = new File(CachePaths.getSourceDir(cacheKey, "OpenWeather") + "/one_call.new.json");
            InputStream stream = Api.getOpenWeatherOneCall(location.latitude, location.longitude, this.keyProvider.getKey());
            downloader.getClass();
            if (FileDownloader.saveStream(newFile, stream)) {
               _JsonOneCall oneCall = (_JsonOneCall) new JsonReader2(new OneCallTypeToken()).read(newFile);
               if (oneCall != null) {
                  List<_JsonOneCall._hourly> hourly = oneCall.hourly;
                  if (hourly != null && !hourly.isEmpty()) {
                     List<_JsonOneCall._daily> daily = oneCall.daily;
                     // The download replaces the current file only when it parses and both its
                     // hourly and daily lists are non-empty. A response with only one part stays
                     // in the new file and is not rotated in.
                     if (daily != null && !daily.isEmpty()) {
                        // rotate: current -> old, new -> current; every step is attempted
                        boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                        boolean currentMoved = !file.exists() || file.renameTo(oldFile);
                        boolean newMoved = newFile.renameTo(file);
                        if (oldDeleted && currentMoved && newMoved) {
                           updated = true;
                        }
                     }
                  }
               }

               if (updated) {
                  WeatherDataApi.logDatasourceUpdate(label, "Open.OneCall", true);
               } else {
                  WeatherDataApi.logDatasourceUpdate(label, "Open.OneCall", false);
               }
            }
         }
      } finally {
         FileLockManager.unlock(file);
      }

      // The fallback loads run after the lock is released. The second is tried only when the first
      // returned false, and the proxy failure is logged only when both fail.
      if (!updated) {
         updated = loadOneCallFallback(false, location);
      }

      if (!updated && !loadOneCallFallback(true, location)) {
         WeatherDataApi.logProxyUpdate(label, "Open.OneCall", false);
      }

      // The one-call files are read even when nothing was refreshed, so old data can still be
      // returned.
      ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> oneCall = readOneCall(location);

      ArrayList hourly = null;
      try {
         hourly = (ArrayList) hourlyFuture.get();
      } catch (InterruptedException e) {
         // Here the future is left running; the list stays null and the interrupt flag is
         // restored.
         Thread.currentThread().interrupt();
      } catch (ExecutionException e) {
         throw new IllegalStateException(e.getCause());
      }

      ArrayList daily = null;
      try {
         daily = (ArrayList) dailyFuture.get();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      } catch (ExecutionException e) {
         throw new IllegalStateException(e.getCause());
      }

      ArrayList hourlyResult = CachePaths.merge(oneCall.first, hourly);
      ArrayList dailyResult = CachePaths.merge(oneCall.second, daily);
      Log.d("o", "OpenWeather.readFromCacheOrHttp: hourlyResult=" + (hourlyResult == null ? null : hourlyResult.size()));
      Log.d("o", "OpenWeather.readFromCacheOrHttp: dailyResult=" + (dailyResult == null ? null : dailyResult.size()));
      ResultPair result = new ResultPair<>(hourlyResult, dailyResult);
      // Only when enabled and the merged data is not recent is the other sources' result used. A
      // null from it keeps the OpenWeather result.
      if (this.fallbackEnabled && !isRecent(location, result)) {
         // The fallback source answers for both hourly and daily, and its pair replaces both
         // merged lists at once.
         ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallback = new WeatherFallbackSource(4).readFromCacheOrHttp(location);
         if (fallback != null) {
            result = fallback;
         }
      }

      return result;
   }

   /**
    * Recent only when both lists exist, there are more than 48 hourly and more than 8 daily
    * entries, and the newest hourly update time passes isRecent(long). For example, with 49 hourly
    * items the largest getUpdateTime of all 49 is checked, while 48 items give false however new
    * they are. Daily update times are never inspected.
    */
   public final boolean isRecent(LocationInfo location, ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result) {
      if (result != null && result.first != null && result.second != null) {
         ArrayList hourly = result.first;
         if (hourly.size() > 48 && result.second.size() > 8) {
            long latest = ((ForecastItem) hourly.get(0)).getUpdateTime();

            // Takes the maximum over all items rather than the first, so one newer item is enough
            // to make the pair recent.
            for (int i = 1; i < hourly.size(); ++i) {
               latest = Math.max(latest, ((ForecastItem) hourly.get(i)).getUpdateTime());
            }

            TimeZone timeZone = location.timeZone;
            return isRecent(latest);
         }
      }

      return false;
   }

   /**
    * Returns the current one-call pair when both parts are non-empty. Otherwise the old file is
    * parsed and each null or empty part is replaced separately: for example, a current hourly list
    * of 48 items with an empty daily list gives that hourly list plus the old file's daily list.
    * The parser's pair is dereferenced directly, so a null pair would throw.
    */
   public final ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readOneCall(LocationInfo location) {
      String cacheDirectory = getCacheDirectory(location);
      TimeZone timeZone = location.timeZone;
      int id = location.id;
      File file = new File(CardHelper.appendBoth(new StringBuilder(), cacheDirectory, "/one_call.json"));
      File oldFile = new File(CachePaths.getSourceDir(location.cacheKey, "OpenWeather") + "/one_call.old.json");
      lockManager.getClass();
      FileLockManager.lock(file);

      try {
         JsonReader2 reader = new JsonReader2(new OneCallTypeToken());
         ResultPair current = OpenWeatherParser.parseOneCall((_JsonOneCall) reader.read(file), id, file.lastModified(), timeZone);
         Object daily = current.second;
         Object hourly = current.first;
         if (hourly != null && !((ArrayList) hourly).isEmpty() && daily != null && !((ArrayList) daily).isEmpty()) {
            return current;
         }

         // missing parts are taken from the previous download
         ResultPair previous = OpenWeatherParser.parseOneCall((_JsonOneCall) reader.read(oldFile), id, oldFile.lastModified(), timeZone);
         ArrayList hourlyList = hourly != null && !((ArrayList) hourly).isEmpty() ? (ArrayList) hourly : (ArrayList) previous.first;
         ArrayList dailyList = daily != null && !((ArrayList) daily).isEmpty() ? (ArrayList) daily : (ArrayList) previous.second;
         return new ResultPair<>(hourlyList, dailyList);
      } finally {
         FileLockManager.unlock(file);
      }
   }

   /**
    * A Gson TypeToken subclass that carries the _JsonOneCall type to JsonReader2, like the hourly
    * and daily tokens used by the tasks.
    */
   private static class OneCallTypeToken extends TypeToken<_JsonOneCall> {
      public OneCallTypeToken() {
      }
   }
}
