package app.util;

import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import java.util.ArrayList;

/**
 * Drops taps that come too fast after the last one, and holds the application and preferences
 * that the weather scenes share.
 */
public final class ClickGuard {
    /** Taps closer together than this, in ms, count as one. */
    public static final long MIN_INTERVAL = 500L;
    public static long lastClickTime;

    public static ApplicationWeatherBase application;
    public static ApplicationWeatherBase app;
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    /** Background work of the scenes, such as map searches. */
    public static final Executor executor = Executors.newCachedThreadPool();

    /** What the weather scenes show: the cities by their page position, in the user's units. */
    public interface SceneDataSource {
        WeatherData getWeatherData(int position);

        int getTemperatureUnit();

        int getWindSpeedUnit();
    }

    public static final class CityListSource implements SceneDataSource {
        @Override
        public WeatherData getWeatherData(int position) {
            ArrayList<WeatherData> cities = WeatherRepository.getAll();
            return position >= 0 && position < cities.size() ? cities.get(position) : null;
        }

        /** The city with this id, with its alerts and earthquakes; null when it is not listed. */
        public WeatherData getAlertGroup(int cityId) {
            return WeatherRepository.get(cityId);
        }

        @Override
        public int getTemperatureUnit() {
            return AppConfig.getTemperatureUnit();
        }

        @Override
        public int getWindSpeedUnit() {
            return AppConfig.getWindUnit();
        }
    }

    public static final CityListSource dataSource = new CityListSource();
    public static final CityListSource weatherSource = dataSource;
    public static final CityListSource alertManager = dataSource;
    public static final CityListSource instance = dataSource;

    public static void init(ApplicationWeatherBase app) {
        application = ClickGuard.app = app;
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** True when this tap follows the last accepted one too closely and is to be dropped. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean protect() {
        return isFastClick();
    }
}
