/*
 * Binds InterstitialAdsRule to ads keys 5325 (high), 5326 (common) and 5324 (low), each resolved
 * per surfaceViewIndex through resolveAdsKey. The key for the common tier, 5326, is the one that
 * InterstitialAdsRule.load requests first.
 */
package ads.interstitial

import android.content.Context

class TertiaryInterstitialRule : InterstitialAdsRule() {
    override fun getHighQualityAdUnitId(context: Context, surfaceViewIndex: Int): String {
        return resolveAdsKey(
            context,
            surfaceViewIndex,
            5325
        )
    }

    override fun getCommonQualityAdUnitId(context: Context, surfaceViewIndex: Int): String {
        return resolveAdsKey(
            context,
            surfaceViewIndex,
            5326
        )
    }

    override fun getLowQualityAdUnitId(context: Context, surfaceViewIndex: Int): String {
        return resolveAdsKey(
            context,
            surfaceViewIndex,
            5324
        )
    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        /**
         * The tag is the class's simple name and appears on every log line of this rule.
         */
        private val TAG: String = TertiaryInterstitialRule::class.java.simpleName
    }
}
