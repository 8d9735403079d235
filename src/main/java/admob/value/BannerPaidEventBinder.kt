/*
 * Attaches a LocalPaidEventListener labelled Banner, keyed by the AdView's ad unit ID; a
 * non-AdView argument makes the cast throw ClassCastException.
 */
package admob.value

import android.content.Context
import com.google.android.gms.ads.AdView

class BannerPaidEventBinder(val context: Context) : (Any?) -> Unit {
  override fun invoke(ad: Any?) {
    val adView = ad as AdView
    val adUnitName = adView.adUnitId
    val getter = adView::getResponseInfo
    adView.setOnPaidEventListener(AdmobAdValueCollect.LocalPaidEventListener(context = context, adFormat = "Banner", adUnitName = adUnitName, responseInfoGetter = getter))
  }
}
