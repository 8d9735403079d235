/*
 * Starts weather screens by class and, unless the user is premium or has ads removed, shows an
 * interstitial ad right after. startActivity and startDetailActivity compare the class against a
 * fixed set and call that activity's static actionStart, and a class outside the set starts
 * nothing. The three launch methods check AppConfig and start the screen first in both branches.
 * In the ad branch they then cast the context to Activity, so a non-Activity context only works
 * when ads are off.
 */
package weather;

import app.ads.bridge.AdsLauncher;
import app.util2.AppConfig;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdShowCallback;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityAlwaysReady;
import com.fenvaro.weather.ui.activity.ActivityBackgroundAlpha;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.ui.activity.ActivityWeatherNotification;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;

public final class WeatherActivityLauncher {

    /**
     * The comparison uses ==, so a subclass of a listed activity does not match. For example,
     * ActivityWeatherAqi.class runs ActivityWeatherAqi.actionStart(context), while an unlisted
     * class falls through every branch and nothing happens.
     */
    public static void startActivity(Context context, Class<? extends Activity> cls) {
        if (cls == ActivityWeatherCurrent.class) {
            ActivityWeatherCurrent.actionStart(context);
        } else if (cls == ActivityWeatherNotification.class) {
            ActivityWeatherNotification.actionStart(context);
        } else if (cls == ActivityWeatherWidget.class) {
            ActivityWeatherWidget.actionStart(context);
        } else if (cls == ActivityWeatherEarthquake.class) {
            ActivityWeatherEarthquake.actionStart(context);
        } else if (cls == ActivityWeatherShare.class) {
            ActivityWeatherShare.actionStart(context);
        } else if (cls == ActivityWeatherSettings.class) {
            ActivityWeatherSettings.actionStart(context);
        } else if (cls == ActivityWeatherManage.class) {
            ActivityWeatherManage.actionStart(context);
        } else if (cls == ActivityWeatherHealth.class) {
            ActivityWeatherHealth.actionStart(context);
        } else if (cls == ActivityWeatherAqi.class) {
            ActivityWeatherAqi.actionStart(context);
        } else if (cls == ActivityAlwaysReady.class) {
            ActivityAlwaysReady.actionStart(context);
        } else if (cls == ActivityBackgroundAlpha.class) {
            ActivityBackgroundAlpha.actionStart(context);
        } else if (cls == ActivityWeatherAlarm.class) {
            ActivityWeatherAlarm.actionStart(context);
        } else if (cls == ActivityMarsNow.class) {
            ActivityMarsNow.actionStart(context);
        } else if (cls == ActivityJmaVolcano.class) {
            ActivityJmaVolcano.actionStart(context);
        } else if (cls == ActivityJmaReport.class) {
            ActivityJmaReport.actionStart(context);
        } else if (cls == ActivityDatasourceSwitch.class) {
            ActivityDatasourceSwitch.actionStart(context);
        }

    }

    /**
     * Only the day and hour detail screens are handled here, and any other class is ignored. The
     * city id is forwarded unchanged, including the null that the shortcuts pass.
     */
    public static void startDetailActivity(Context context, Class<? extends Activity> cls, String cityId) {
        if (cls == ActivityWeatherDayDetail.class) {
            ActivityWeatherDayDetail.actionStart(context, cityId);
        } else if (cls == ActivityWeatherHourDetail.class) {
            ActivityWeatherHourDetail.actionStart(context, cityId);
        }
    }

    public static void launchWithAd(Context context) {
        // Either flag alone skips the ad: premium set with ads not removed still goes straight to
        // the screen.
        if (AppConfig.isPremium() || AppConfig.isAdsRemoved()) {
            startActivity(context, ActivityDatasourceSwitch.class);
        } else {
            // The screen start is issued before the ad request in this branch too, so showing an
            // ad never replaces opening the screen.
            startActivity(context, ActivityDatasourceSwitch.class);
            // The callback body is empty, so no ad event is acted on here.
            AdShowCallback adCallback = new AdShowCallback() {
            };
            // The helper is taken from the application instance, not from the passed context. The
            // context must be an Activity, or this cast throws ClassCastException.
            AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).showInterstitial((Activity) context, "", false, adCallback);
        }
    }

    /**
     * Used by the Aqi and Earthquake shortcuts. It follows the same order as launchWithAd, but the
     * ad goes through AdsLauncher.showAd.
     */
    public static void launchWithInterstitial(Context context, Class<? extends Activity> cls) {
        if (AppConfig.isPremium() || AppConfig.isAdsRemoved()) {
            startActivity(context, cls);
        } else {
            startActivity(context, cls);
            // Shown and closed events arrive here but change nothing, since the screen was already
            // started above.
            AdsLauncher.showAd((Activity) context, new AdShowCallback() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }
    }

    /**
     * Detail variant used by the day and hour shortcuts, forwarding cityId to startDetailActivity
     * in both branches.
     */
    public static void launchDetailWithInterstitial(Context context, Class<? extends Activity> cls, String cityId) {
        if (AppConfig.isPremium() || AppConfig.isAdsRemoved()) {
            startDetailActivity(context, cls, cityId);
        } else {
            startDetailActivity(context, cls, cityId);
            // The same empty callback as above, and again the ad request follows the screen start.
            AdsLauncher.showAd((Activity) context, new AdShowCallback() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }
    }
}
