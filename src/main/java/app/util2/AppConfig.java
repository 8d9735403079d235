/*
 * Reads the app's settings for the screens through one static facade. Int values go through the
 * SettingsProvider cache, while booleans, strings and floats come straight from the default shared
 * preferences; the flag writes go to both. Every read resolves the preferences and resources
 * through the application that init stores, so init has to run before any getter. The many
 * one-line methods are aliases that return the same value as the getter they call. The radar layer
 * arrays are parallel, so an index chosen in one picks the matching entry in the other.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.format.DateFormat;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import app.events.WeatherEvents;
import app.updates.WeatherData;

/**
 * The app's settings as its screens read them, from the default shared preferences under the keys
 * that the settings screens write. The application sets its fields at start.
 */
public final class AppConfig {
    /**
     * All seven fields hold the same application object once init runs; only application is read
     * in this class.
     */
    public static ApplicationWeatherBase application;
    public static ApplicationWeatherBase app;
    public static ApplicationWeatherBase instance;
    public static ApplicationWeatherBase context;
    public static ApplicationWeatherBase appContext;
    public static ApplicationWeatherBase prefs;
    public static ApplicationWeatherBase preferences;

    /** The weather data of the city on show. */
    public static final MutableLiveData<WeatherData> liveData = WeatherEvents.currentWeather;
    /**
     * Both aliases are the same object as liveData, so a value posted through any of the three
     * reaches the observers of all of them.
     */
    public static final MutableLiveData<WeatherData> data = liveData;
    public static final MutableLiveData<WeatherData> msnRadar = liveData;

    /** Radar layers in the order of the layer tabs; the keys are the radar page's layer ids. */
    public static final String[] LAYER_KEYS = {"temp-layout", "wind-layout", "rain-layout", "snow-layout",
            "humidity-layout", "clouds-layout", "pressure-layout"};
    /**
     * Label ids in the same order as LAYER_KEYS, seven each, so index i of one matches index i of
     * the other.
     */
    public static final int[] LAYER_LABELS = {R.string.radar_layer_temp, R.string.radar_layer_wind,
            R.string.radar_layer_rain, R.string.radar_layer_snow, R.string.radar_layer_hum,
            R.string.radar_layer_cloud, R.string.radar_layer_pressure};

    /**
     * A shared in-memory flag holder: enabled starts true in each process and is neither read from
     * nor written to the preferences here.
     */
    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        /** Moon calendar. */
        public boolean enabled = true;
    }

    /**
     * Must run before any other method, because sp(), getInt and the resource checks all read
     * application; calling it again replaces all seven fields.
     */
    public static void init(ApplicationWeatherBase app) {
        application = AppConfig.app = instance = context = appContext = prefs = preferences = app;
    }

    /**
     * Looked up on each call rather than kept, so it follows whatever application init last
     * stored.
     */
    static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Goes through the SettingsProvider cache: the first read of a key stores its value, and later
     * reads return that value until refresh clears the cache, even if the preferences change in
     * the meantime.
     */
    static int getInt(String key, int defaultValue) {
        return SettingsProvider.Holder.INSTANCE.getInt(application, defaultValue, key);
    }

    /**
     * Unlike getInt, this skips the cache and reads the preferences on every call.
     */
    static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * commit writes synchronously before returning. The value is then also put in the cache, but
     * only getInt looks there, and getInt ignores entries that are not Integer.
     */
    static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
        SettingsProvider.Holder.INSTANCE.put(value, key);
    }

    /** Drops the cached values, so the next reads come from the preferences. */
    public static void refresh() {
        // Only int reads use the cache, so this matters for the unit, city, alert, radar and theme
        // values; booleans, strings and floats are read fresh each time anyway.
        SettingsProvider.Holder.INSTANCE.cache.clear();
    }

    // Paid state: "weather_pro_v" is only ever written false by the app.
    public static boolean isPremium() {
        return getBoolean("weather_pro_v", false);
    }

    public static boolean isPurchased() {
        return isPremium();
    }

    public static boolean isPremiumUser() {
        return isPremium();
    }

    public static boolean isProUser() {
        return isPremium();
    }

    public static boolean isAdFree() {
        return isPremium();
    }

    public static boolean isAdsRemoved() {
        return isPremium();
    }

    public static boolean isAdRemoved() {
        return isPremium();
    }

    public static boolean isAdLoadBlocked() {
        return isPremium();
    }

    public static boolean isPromotionHidden() {
        return isPremium();
    }

    // Units: 0 is the first choice of each settings tab.
    public static int getTemperatureUnit() {
        // Cached after the first read; for example, a stored 1 makes
        // WeatherFormat.convertTemperature use Fahrenheit.
        return getInt("setting_temperature_unit", 0);
    }

    public static int getTempUnit() {
        return getTemperatureUnit();
    }

    public static int temperatureUnit() {
        return getTemperatureUnit();
    }

    public static int getTemperatureScale() {
        return getTemperatureUnit();
    }

    public static int unitMode() {
        return getTemperatureUnit();
    }

    public static int getWindUnit() {
        return getInt("setting_wind_unit", 0);
    }

    public static int windUnit() {
        return getWindUnit();
    }

    public static int getPressureUnit() {
        return getInt("setting_pressure_unit", 0);
    }

    public static int getVisibilityUnit() {
        return getInt("setting_visibility_unit", 0);
    }

    public static int getDistanceUnit() {
        return getVisibilityUnit();
    }

    public static int getPrecipitationUnit() {
        return getInt("setting_rainfall_unit", 0);
    }

    public static int getPrecipUnit() {
        return getPrecipitationUnit();
    }

    public static boolean is24HourFormat() {
        // When the key was never written, the default follows the system's 12/24-hour setting, so
        // the result can change with the device setting until the user picks one.
        return getBoolean("SETTING_TIME_FORMAT_24", DateFormat.is24HourFormat(application));
    }

    public static boolean isTwentyFourHour() {
        return is24HourFormat();
    }

    public static String getDateFormat() {
        // When unset, the pattern is yyyy/MM/dd; a stored string is returned as is, without any
        // check that it is a valid pattern.
        return sp().getString("setting_date_format", "yyyy/MM/dd");
    }

    public static String getDatePattern() {
        return getDateFormat();
    }

    public static String datePattern() {
        return getDateFormat();
    }

    /** -1 until the user picks a size. */
    public static float getFontScale() {
        return sp().getFloat("setting_font_scale", -1.0f);
    }

    public static float getScale() {
        return getFontScale();
    }

    public static float getScaleFactor() {
        return getFontScale();
    }

    public static float getFontSizeScale() {
        return getFontScale();
    }

    public static float getTextScale() {
        return getFontScale();
    }

    // Cities.
    public static int getCurrentCityId() {
        // Returns -1 when no city id is stored. The value is cached after the first read, so an id
        // written to the preferences elsewhere is seen here only after refresh.
        return getInt("current_city_id", -1);
    }

    public static int getCityId() {
        return getCurrentCityId();
    }

    public static int getCurrentLocation() {
        return getCurrentCityId();
    }

    public static int getCurrentSourceId() {
        return getCurrentCityId();
    }

    public static int getCurrentCode() {
        return getCurrentCityId();
    }

    public static int getLocationCityId() {
        return getInt("location_city_id", -1);
    }

    public static int getNotifyCityId() {
        return getInt("setting_notify_city_id", -1);
    }

    public static int getNotificationSourceId() {
        return getNotifyCityId();
    }

    /** Set once a city is added or located; the launch goes to the location screen until then. */
    public static boolean hasLocation() {
        return getBoolean("is_exist_cities", false);
    }

    public static boolean hasCities() {
        return hasLocation();
    }

    public static boolean isLocationMode() {
        return hasLocation();
    }

    public static void setLocated(boolean located) {
        // Commits the flag and caches it; hasLocation reads the preferences directly, so it sees
        // the new value either way.
        putBoolean("is_exist_cities", located);
    }

    public static void setHasCities(boolean hasCities) {
        setLocated(hasCities);
    }

    public static void setHasCity(boolean hasCity) {
        setLocated(hasCity);
    }

    // Notification.
    public static boolean isNotificationEnabled() {
        return getBoolean("setting_notify_switch", true);
    }

    public static boolean isNotificationOn() {
        return isNotificationEnabled();
    }

    public static void setNotifyEnabled(boolean enabled) {
        putBoolean("setting_notify_switch", enabled);
    }

    public static int getAlertPushType() {
        return getInt("setting_alert_push_type", 0);
    }

    public static boolean isReadyTemperature() {
        return getBoolean("setting_ready_temperature", true);
    }

    public static boolean isReadyCondition() {
        return getBoolean("setting_ready_condition", true);
    }

    public static boolean isReadyLocation() {
        return getBoolean("setting_ready_location", true);
    }

    // Always-ready tips.
    public static boolean isCoatEnabled() {
        return getBoolean("setting_bring_coast", true);
    }

    public static boolean isCoatTipEnabled() {
        return isCoatEnabled();
    }

    public static boolean isUmbrellaEnabled() {
        return getBoolean("setting_bring_umbrella", true);
    }

    public static boolean isUmbrellaTipEnabled() {
        return isUmbrellaEnabled();
    }

    public static boolean isSunscreenEnabled() {
        return getBoolean("setting_bring_sunscreen", true);
    }

    public static boolean isSunscreenTipEnabled() {
        return isSunscreenEnabled();
    }

    public static float getCoatTemperature() {
        // Defaults to 15.0 when unset, and is read straight from the preferences rather than
        // cached.
        return sp().getFloat("setting_coast_prob", 15.0f);
    }

    // Radar.
    public static int getRadarType() {
        return getInt("radar_type", 0);
    }

    public static int getRadar() {
        return getRadarType();
    }

    public static int getRadarSource() {
        return getRadarType();
    }

    public static String getCurrentLayerId() {
        // When unset, the first layer, "temp-layout", is the current layer.
        return sp().getString("go_layer", LAYER_KEYS[0]);
    }

    public static String getLayerKey() {
        return getCurrentLayerId();
    }

    public static String getOverlayKey() {
        return getCurrentLayerId();
    }

    public static String getRadarLayer() {
        return getCurrentLayerId();
    }

    public static String getRadarLayerType() {
        return getCurrentLayerId();
    }

    public static String layerKey(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside 0 to 6; getLayerIndex is
        // the lenient way back from a key.
        return LAYER_KEYS[position];
    }

    public static int layerLabelRes(int position) {
        return LAYER_LABELS[position];
    }

    public static int getLayerNameRes(int index) {
        return LAYER_LABELS[index];
    }

    public static int getLayerIndex(String key) {
        // A linear search over the seven keys: "rain-layout" gives 2, while a null or unknown key
        // such as "foo" gives 0, the temp layer.
        for (int i = 0; i < LAYER_KEYS.length; i++) {
            if (LAYER_KEYS[i].equals(key)) {
                return i;
            }
        }
        return 0;
    }

    // Look.
    /** setting_theme: 0 follows the system, 1 light, 2 dark. */
    public static boolean isDarkMode() {
        // For example, theme 0 with the system in night mode gives true, and theme 1 gives false;
        // any value other than 0 and 2 also gives false.
        int theme = getInt("setting_theme", 0);
        if (theme == 0) {
            return (application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
        return theme == 2;
    }

    public static boolean isTablet() {
        // Uses the smallest width, so rotating the screen does not change the answer: 600dp counts
        // as a tablet and 599dp does not.
        return application.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isShortcutsEnabled() {
        return getBoolean("setting_shortcuts", true);
    }
}
