package request;

import android.content.SharedPreferences;

import app.updates.WeatherDataApi;

/**
 * Which host the direct service calls use: the first unless the setting data_api_second_host is
 * on.
 */
public final class ApiConfig {
    public static final String KEY_SECOND_HOST = "data_api_second_host";

    private ApiConfig() {
    }

    public static boolean isEnabled() {
        SharedPreferences prefs = WeatherDataApi.getPreferences();
        return prefs == null || !prefs.getBoolean(KEY_SECOND_HOST, false);
    }
}
