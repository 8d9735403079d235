package ads.nativead.style

import adcallback.EarthquakeDetailsPanel
import adsapi.AdListenerBase
import adsapi.LoadError

/**
 * Unlike AdLoadRetryListener, a failure always reports the full loadCount, and a close dismisses
 * the callback.
 */
class NativeAdCloseListener(
        private val callback: EarthquakeDetailsPanel,
        private val onFailure: (String, Int) -> Unit,
        private val loadCount: Int) : AdListenerBase() {

    override fun onAdFailedToLoad(error: LoadError) {
        onFailure.invoke(error.toString(), loadCount)
    }

    override fun onAdClosed() {
        callback.dismiss()
    }
}
