package ads.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Passes the shown interstitial's events on to the caller's listener. A shown ad is used up, so
 * the rule lets go of it once it is closed or fails to show.
 */
class AdShowCallback(
    private val listener: com.fenvaro.promotion.ads.helper.AdShowCallback?,
    private val rule: InterstitialAdsRule
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        listener?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        rule.clear()
        listener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        rule.clear()
        listener?.onAdFailed()
    }
}
