/*
 * A minimal application subclass that Robolectric tests name in @Config, so the base application's
 * onCreate runs with fixed answers. Names are "test" and every screen class is plain Activity.
 * Background and icon ids are looked up in ChoiceState by weather code. Data source 4 is the
 * default, ads are muted, and the rating pair and ad-source list are empty.
 */
package app.updates;

import android.app.Activity;

import androidx.core.util.Pair;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.ArrayList;
import java.util.List;

import ads.AdsSource;

/**
 * The smallest host application for the data module's tests: its onCreate sets up the module.
 */
public class DataTestApp extends ApplicationWeatherBase {
    public String getAppName() { return "test"; }
    public String getAppPromotionName() { return "test"; }
    public Class<? extends Activity> getMainClass() { return Activity.class; }
    public Class<? extends Activity> getIntentStationClass() { return Activity.class; }
    /**
     * Delegates to ChoiceState, so a real resource id comes back for the weather code. The dark
     * icon variant just returns 0.
     */
    public int getWeatherBackgroundResourceId(int weatherCode) { return choice.ChoiceState.getBackgroundResId(weatherCode); }
    public int getWeatherDarkIconNameFenvaroStd(int weatherCode) { return 0; }
    public int getWeatherIconNameFenvaroStd(int weatherCode) { return choice.ChoiceState.getIconResId(weatherCode); }
    public int getDefaultDatasource() { return 4; }
    public boolean isManuallyInit() { return false; }
    public boolean isAqiNativeAd() { return false; }
    public int getNotificationIconResId() { return 0; }
    public boolean isAdsMuted() { return true; }
    public int store() { return 0; }
    public Pair<String, String> rateParams() { return new Pair<>("", ""); }
    /**
     * Returns a new empty list on each call, so no ad sources are configured.
     */
    public List<AdsSource> adsSources() { return new ArrayList<>(); }
}
