package admob.value

import android.content.Context

class InterstitialPaidEventBinder(val context: Context) : (Any?) -> Unit {
  override fun invoke(ad: Any?) {
    val interstitialAd = ad as v4.a_2
    val adUnitName = interstitialAd.a()
    // Passes the b reference unevaluated; the listener calls it per paid event.
    val getter = interstitialAd::b
    interstitialAd.f(AdmobAdValueCollect.LocalPaidEventListener(context = context, adFormat = "Interstitial", adUnitName = adUnitName, responseInfoGetter = getter))
  }
}
