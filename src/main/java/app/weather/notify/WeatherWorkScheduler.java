/*
 * Builds the one-time WorkManager requests for the daily weather push and the temperature check,
 * setting each initial delay so the work starts at its time of day. The daily time comes from an
 * HH:mm preference, and the temperature check is fixed at 20:00. A time already passed by more
 * than a second moves to the next day, a fixed 24 hours of milliseconds later.
 */
package app.weather.notify;

import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;

import prefs.AppPreferences;
import util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class WeatherWorkScheduler {
    public static OneTimeWorkRequest scheduleDailyWeather(boolean immediate) {
        String time = AppPreferences.getPreferences().getString("key_data_daily_weather_push_hh_mm", null);
        // The saved time must be non-empty, at most five characters and contain a colon; otherwise
        // null signals nothing to schedule.
        if (TextUtils.isEmpty(time) || time.length() > 5 || !time.contains(":")) {
            return null;
        }

        // A value like "7:" splits into one part, so reading parts[1] throws and the catch returns
        // null; non-digits fail parseInt the same way.
        String[] parts = time.split(":");
        try {
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);

            long scheduledTime = TimeUtils.todayAt(hour, minute);
            long now = System.currentTimeMillis();

            // Immediate always targets tomorrow's time, even when today's is still ahead: for
            // 08:00 at 07:00 the delay is 25 hours.
            if (immediate) {
                // scheduledTime + 24 hours - now
                long delay = scheduledTime + 24 * 60 * 60 * 1000L - now;
                return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .build();
            } else {
                if (now >= scheduledTime) {
                    long deltaTime = now - scheduledTime;
                    // Within one second after the set time the work runs without delay; later than
                    // that it waits for the same time next day, e.g. 08:00 at 09:30 gives 22.5
                    // hours.
                    if (deltaTime < 1000) {
                        return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class).build();
                    } else {
                        long delay = scheduledTime + 24 * 60 * 60 * 1000L - now;
                        return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class)
                                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                                .build();
                    }
                } else {
                    // Before the set time the delay is the time left, e.g. 08:00 at 06:00 gives 2
                    // hours.
                    long delay = scheduledTime - now;
                    return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class)
                            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static OneTimeWorkRequest scheduleTemperatureCheck(boolean immediate) {
        // Immediate requests have no delay and carry DATA_IS_TEST = true in their input data for
        // the worker to read.
        if (immediate) {
            Map<String, Object> map = new HashMap<>();
            map.put("DATA_IS_TEST", Boolean.TRUE);
            Data data = new Data.Builder().putAll(map).build();
            // input data of the work spec
            return new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class).setInputData(data).build();
        } else {
            long now = System.currentTimeMillis();
            long delay;
            long scheduledTime = TimeUtils.todayAt(20, 0);

            if (scheduledTime > now) {
                delay = scheduledTime - now;
                return new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .build();
            } else {
                long deltaTime = now - scheduledTime;
                // Same rule as the daily push with 20:00: within a second past it the check runs
                // now, otherwise at 20:00 the next day, e.g. 21:00 gives 23 hours.
                if (deltaTime >= 0 && deltaTime < 1000) {
                    return new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class).build();
                } else {
                    delay = scheduledTime + 24 * 60 * 60 * 1000L - now;
                    return new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class)
                            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
    }
}
