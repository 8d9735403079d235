/*
 * Binds InterstitialAdsRule to ads keys 5319 (high), 5320 (common) and 5318 (low), each resolved
 * per surfaceViewIndex through resolveAdsKey. The key for the common tier, 5320, is the one that
 * InterstitialAdsRule.load requests first.
 */
package ads.interstitial

import android.content.Context

class PrimaryInterstitialRule : InterstitialAdsRule() {
    override fun getHighQualityAdUnitId(context: Context, surfaceViewIndex: Int): String {
        return resolveAdsKey(
            context,
            surfaceViewIndex,
            5319
        )
    }

    override fun getCommonQualityAdUnitId(context: Context, surfaceViewIndex: Int): String {
        return resolveAdsKey(
            context,
            surfaceViewIndex,
            5320
        )
    }

    override fun getLowQualityAdUnitId(context: Context, surfaceViewIndex: Int): String {
        return resolveAdsKey(
            context,
            surfaceViewIndex,
            5318
        )
    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        /**
         * The tag is the class's simple name and appears on every log line of this rule.
         */
        private val TAG: String = PrimaryInterstitialRule::class.java.simpleName
    }
}
