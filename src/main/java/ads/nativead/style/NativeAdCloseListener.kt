/*
 * Ad listener that passes a load error, together with the full loadCount, to onFailure, and
 * dismisses the load listener when an ad is closed. Unlike AdLoadRetryListener, it keeps no count
 * of closed ads.
 */
package ads.nativead.style

import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdCloseListener(
        private val callback: AdsHelper.LoadListener,
        private val onFailure: (String, Int) -> Unit,
        private val loadCount: Int) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        onFailure.invoke(error.toString(), loadCount)
    }

    override fun onAdClosed() {
        callback.dismiss()
    }
}
