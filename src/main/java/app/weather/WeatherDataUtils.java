/*
 * Helpers over the stored weather data. They cover a throttled check of whether the first saved
 * city is a located one, the trimming of daily and hourly forecast lists to the current time, a
 * code-to-UV-level string lookup, and rain and precipitation tests built on WeatherCodeMapper.
 * lastCheckTime is static, so the location check is throttled across every caller in the process.
 * When the input list is not empty, the list filters return subList views backed by the caller's
 * list, so later structural changes to that list make the returned view unusable.
 */
package app.weather;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.WeatherCodeMapper;

import androidx.fragment.app.FragmentActivity;

import model.DailyForecast;
import model.HourlyForecast;
import app.snapshot.ForecastSnapshot;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气数据工具类，提供天气数据处理相关的工具方法
 */
public final class WeatherDataUtils {

    // 最后检查位置更新的时间
    public static long lastCheckTime;

    /**
     * 检查是否需要刷新位置
     * @param activity 活动引用
     * @return 如果需要刷新位置返回true，否则返回false
     */
    public static boolean isLocationRefreshNeeded(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        
        // 如果距离上次检查不到5分钟，不重复检查
        if (Math.abs(lastCheckTime - System.currentTimeMillis()) <= 5 * 60 * 1000) {
            return false;
        }
        
        // The time is recorded before the permission check, so a call without location permission
        // still starts a new 5-minute wait.
        lastCheckTime = System.currentTimeMillis();
        
        // 检查位置权限
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            
            ArrayList<WeatherData> weatherDataList = WeatherRepository.getWeatherDataList();
            // Only the first saved entry is consulted; an empty list or a missing permission both
            // give false.
            if (weatherDataList.size() > 0) {
                WeatherData firstData = weatherDataList.get(0);
                return firstData.cityInfo.isLocated;
            }
        }
        
        return false;
    }

    /**
     * 创建带时间戳的天气数据快照
     * @param timestamp 时间戳
     * @param weatherData 天气数据
     * @return 带有时间戳的天气快照
     */
    public static ForecastSnapshot createForecastSnapshot(long timestamp, HourlyForecast weatherData) {
        // The snapshot is built from the forecast first and then stamped, so the caller's
        // timestamp replaces whatever timestamp the constructor set.
        ForecastSnapshot snapshot = new ForecastSnapshot(weatherData);
        // 设置时间戳
        snapshot.timestamp = timestamp;
        return snapshot;
    }
    
    /**
     * 过滤每日预报数据，从最近一天内的第一条数据开始保留
     * 
     * @param originalList 原始每日预报列表
     * @return 过滤后的每日预报列表
     */
    public static List filterRecentEntries(ArrayList originalList) {
        if (originalList.isEmpty()) {
            return new ArrayList<>();
        }

        // The locals named Millis hold seconds, and entry times are divided by 1000 to match.
        // Example: with now at 1000000 s the cutoff is 913600 s, so for entries at 900000 s and
        // 950000 s the result starts at the second entry.
        long currentTimeMillis = System.currentTimeMillis() / 1000; // 转换为秒级时间戳
        long oneDayAgoMillis = currentTimeMillis - (24 * 60 * 60); // 一天前的秒级时间戳

        // 找到第一个时间在过去一天内的索引
        for (int i = 0; i < originalList.size(); i++) {
            long entryTimeMillis = ((DailyForecast) originalList.get(i)).time / 1000;
            // The window includes its lower bound and excludes the current second, so an entry
            // dated now or later never starts the result.
            if (entryTimeMillis >= oneDayAgoMillis &&
                    entryTimeMillis < currentTimeMillis) {
                // 返回从这个索引开始的所有数据
                return originalList.subList(i, originalList.size());
            }
        }
        
        // 如果都不满足条件，则返回全部数据
        return originalList.subList(0, originalList.size());
    }
    
    /**
     * 过滤小时预报数据，从当前时间附近的数据开始保留
     * 
     * @param originalList 原始小时预报列表
     * @return 过滤后的小时预报列表
     */
    public static List filterUpcomingEntries(ArrayList originalList) {
        if (originalList.isEmpty()) {
            return new ArrayList<>();
        }

        // The current time is read again on each pass, so the cut point uses a fresh "now" for
        // every entry.
        for (int i = 0; i < originalList.size(); i++) {
            long forecastTime = ((HourlyForecast) originalList.get(i)).time;
            long currentTime = System.currentTimeMillis();
            // The first entry at or after now is the cut point. If that entry is less than an hour
            // ahead and the previous entry is within an hour of now, in either direction, the
            // previous entry is kept too. Example: at 10:20, with entries at 10:00 and 11:00,
            // 11:00 is 40 minutes ahead and 10:00 is 20 minutes back, so the result starts at
            // 10:00.
            if (forecastTime >= currentTime) {
                if (i > 0) {
                    HourlyForecast prevData = (HourlyForecast) originalList.get(i - 1);
                    HourlyForecast currentData = (HourlyForecast) originalList.get(i);

                    // 如果当前条目与现在相差不到1小时，且上一条目与现在相差也不到1小时，则从上一条开始
                    if (currentData.time - currentTime < 60 * 60 * 1000 &&
                            Math.abs(prevData.time - currentTime) < 60 * 60 * 1000) {
                        return originalList.subList(i - 1, originalList.size());
                    }
                }
                // 返回从这个索引开始的所有数据
                return originalList.subList(i, originalList.size());
            }
        }
        
        // 如果都不满足条件，则返回全部数据
        return originalList.subList(0, originalList.size());
    }
    
    /**
     * 根据代码获取相应的描述文字资源ID
     * @param weatherCode 代码
     * @return 相应的描述文字资源ID
     */
    public static int getWeatherDescriptionRes(int weatherCode) {
        // Buckets the value into UV-level strings: 0 to 2 low, 3 to 5 moderate, 6 and 7 high, 8 to
        // 10 very high, and anything else, including negative values, extreme.
        switch (weatherCode) {
            case 0:
            case 1:
            case 2:
                return R.string.uv_level_low;
            case 3:
            case 4:
            case 5:
                return R.string.uv_level_moderate;
            case 6:
            case 7:
                return R.string.uv_level_high;
            case 8:
            case 9:
            case 10:
                return R.string.uv_level_very_high;
            default:
                return R.string.uv_level_extreme;
        }
    }
    
    /**
     * 判断当前天气是否为雨天
     * @param weatherCode 天气代码
     * @return 是否为雨天
     */
    public static boolean isRainyWeather(int weatherCode) {
        // Raw codes are converted with WeatherCodeMapper.convertCode before the modulo test, so
        // this method takes raw codes while isRainyWeatherCode expects converted ones.
        int convertedCode = WeatherCodeMapper.convertCode(weatherCode);
        return isRainyWeatherCode(convertedCode);
    }
    
    /** Rain or snow: the rainy codes, and the snow codes whose base code % 20 is 11. */
    public static boolean isPrecipitation(int weatherCode) {
        // The rain half converts with convertCode, while the snow half uses toBaseCode, so the two
        // tests work on different forms of the same input.
        return isRainyWeather(weatherCode) || WeatherCodeMapper.toBaseCode(weatherCode) % 20 == 11;
    }

    /**
     * 根据转换后的天气代码判断是否为雨天
     * @param weatherCode 转换后的天气代码
     * @return 是否为雨天
     */
    public static boolean isRainyWeatherCode(int weatherCode) {
        // Only the remainder mod 20 matters, so 4 to 9 and 14 are rainy, and so is any code that
        // differs from them by a multiple of 20. For example, 26 % 20 = 6 is rainy, but 30 % 20 =
        // 10 is not. Negative codes give negative remainders in Java and never match.
        return (weatherCode % 20 == 4) ||
                (weatherCode % 20 == 5) ||
                (weatherCode % 20 == 6) ||
                (weatherCode % 20 == 7) ||
                (weatherCode % 20 == 8) ||
                (weatherCode % 20 == 9) ||
                (weatherCode % 20 == 14);
    }
}
