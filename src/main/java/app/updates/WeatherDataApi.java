/*
 * Holds process-wide static state for the weather data code: the application, an OkHttp client,
 * the weather_data preferences and one shared executor. It also provides logging helpers that
 * format update outcomes and wait-time buckets. init and getPreferences coordinate through the
 * class monitor. A background thread that asks for preferences before init runs blocks until init
 * stores them, while the main thread never waits and may receive null.
 */
package app.updates;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Log;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import okhttp3.OkHttpClient;

import executors.TaskExecutors;
import logging.DebugLog;
import text.JsBuilder;

public final class WeatherDataApi {

    public static ApplicationWeatherBase application;
    public static OkHttpClient httpClient;
    public static SharedPreferences preferences;
    /**
     * The executor is created when the class loads and is shared by the city search tasks, which
     * are submitted to it.
     */
    public static final TaskExecutors taskRunner = new TaskExecutors();
    public static final java.util.concurrent.ExecutorService executor = taskRunner.executor;

    /**
     * Sets the holders from the application; threads waiting in getPreferences() go on.
     */
    public static void init(ApplicationWeatherBase app) {
        // logProxyUpdate reads application on its failure path, so init must have run before a
        // failed proxy update is logged.
        application = app;
        // A client that was already set is kept; a new one is created only when none exists.
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // Assigning the preferences and calling notifyAll inside the same lock pairs with the
        // check-and-wait in getPreferences. This way, a waiting thread cannot miss the wake-up
        // between its null check and its call to wait.
        synchronized (WeatherDataApi.class) {
            preferences = app.getSharedPreferences("weather_data", android.content.Context.MODE_PRIVATE);
            WeatherDataApi.class.notifyAll();
        }
    }

    /**
     * Builds a message of the form "...: cityName:cityProdKep:" followed by succeed or failed, and
     * passes "z" as the third argument to DebugLog.
     */
    public static void logDatasourceUpdate(String cityName, String cityProdKep, boolean isSuccess) {
        DebugLog.appendAndLog(JsBuilder.start("_WeatherDataApi.collectDatasourceWeatherUpdate: ", cityName, ":", cityProdKep, ":"),
                isSuccess ? "succeed" : "failed", "z");
    }

    public static void logProxyUpdate(String cityName, String cityProdKep, boolean isSuccess) {
        String state;
        if (isSuccess) {
            state = "succeed";
        } else {
            // A failure without a connection that reaches the internet counts as offline
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // When there is no ConnectivityManager, or the active network lacks the internet
            // capability or reports no capabilities, the state is offline. When there is no active
            // network at all, the state is failed.
            if (connectivityManager != null) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        state = "offline";
                    } else {
                        state = "failed";
                    }
                } else {
                    state = "failed";
                }
            } else {
                state = "offline";
            }
        }
        DebugLog.appendAndLog(JsBuilder.start("_WeatherDataApi.collectProxyWeatherUpdate: ", cityName, ":", cityProdKep, ":"), state, "z");
    }

    /**
     * time is a start mark in epoch milliseconds, and elapsed is measured against
     * System.currentTimeMillis().
     */
    public static void logProxyUpdateWait(String cityName, long time) {
        long elapsed = System.currentTimeMillis() - time;
        String bucket;
        // Each bucket excludes its upper limit, so 2500 ms falls into B_2.5-5s and 30000 ms into
        // G_>30s. A start time in the future gives a negative elapsed value, which lands in A.
        if (elapsed < 2500L) {
            bucket = "A_<2.5s";
        } else if (elapsed < 5000L) {
            bucket = "B_2.5-5s";
        } else if (elapsed < 10000L) {
            bucket = "C_5-10s";
        } else if (elapsed < 15000L) {
            bucket = "D_10-15s";
        } else if (elapsed < 20000L) {
            bucket = "E_15-20s";
        } else if (elapsed < 30000L) {
            bucket = "F_20-30s";
        } else {
            bucket = "G_>30s";
        }
        Log.d("z", "_WeatherDataApi.collectProxyWeatherUpdateWait: " + cityName + ":" + bucket);
    }

    public static SharedPreferences getPreferences() {

        // The main thread returns immediately, even with null, so it is never blocked here.
        if (null != preferences || Looper.getMainLooper() == Looper.myLooper()) {
            return preferences;
        }
        synchronized (WeatherDataApi.class) {

            // Rechecking under the lock catches an init that finished after the unlocked check.
            // wait(0) waits with no timeout.
            if (null == preferences) {
                try {
                    // If the wait is interrupted, it ends and the value is returned, which may
                    // still be null.
                    WeatherDataApi.class.wait(0L);
                } catch (InterruptedException ignored) {
                }
            }

        }
        return preferences;
    }

}
