package admob.value

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialPaidEventBinder(val context: Context) : (Any?) -> Unit {
  override fun invoke(ad: Any?) {
    val interstitialAd = ad as InterstitialAd
    val adUnitName = interstitialAd.adUnitId
    // Passes the getResponseInfo reference unevaluated; the listener calls it per paid event.
    val getter = interstitialAd::getResponseInfo
    interstitialAd.setOnPaidEventListener(AdmobAdValueCollect.LocalPaidEventListener(context = context, adFormat = "Interstitial", adUnitName = adUnitName, responseInfoGetter = getter))
  }
}
