package ads.core

/**
 * The application as the ad loaders see it: whether ads are on at all, and the ad-unit key of a
 * slot.
 */
interface AdsApplication {
    fun hasAds(): Boolean

    fun getAdsKey(surfaceViewIndex: Int, adsKey: Int): String
}
