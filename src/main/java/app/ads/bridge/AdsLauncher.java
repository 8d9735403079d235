/*
 * Gives callers one static entry point for showing an interstitial ad through the application-wide
 * AdsHelper, plus three static flags that other code can read and set; nothing in this class reads
 * them.
 */
package app.ads.bridge;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdShowCallback;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class AdsLauncher {

  public static Boolean enabled = false;
  public static boolean initialized = false;
  public static boolean inProgress = false;

  public static boolean showAd(Context context, AdShowCallback callback) {
    ApplicationWeatherBase application = ApplicationWeatherBase.getInstance();
    AdsHelper.Companion helperHolder = AdsHelper.Companion;
    // The context must be an Activity or the cast throws ClassCastException; the helper's boolean
    // result is returned unchanged.
    return AdsHelper.AdsHelperProvider.getInstance(application)
        .showInterstitialAd((Activity) context, "", false, callback);
  }
}
