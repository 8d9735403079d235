package app.ads.appopen

import com.fenvaro.promotion.ads.helper.AdShowCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows the app-open ad on screen. A shown ad is used up: once it closes or fails to show, the
 * loader lets go of it and may show another.
 */
class AppOpenAdCallback(
    private val loader: AppOpenAdLoader,
    private val displayListener: AdShowCallback?
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        displayListener?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        loader.appOpenAd = null
        loader.isFullscreenShowing = false
        displayListener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        loader.appOpenAd = null
        loader.isFullscreenShowing = false
        displayListener?.onAdFailed()
    }
}
