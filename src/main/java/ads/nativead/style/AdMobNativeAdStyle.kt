/*
 * SizedAdLoader that requests native ads through the Google Mobile Ads AdLoader. loadAd builds a
 * loader with multi-image options, an AdLoadRetryListener that shares a fresh counts array, and a
 * MoonPhaseCallbacks wrapper around the load listener. It stores the loader in adLoader and asks
 * for loadCount ads in one request. The high and low quality unit ids both come from getAdsKey2.
 */
package ads.nativead.style

import ads.core.AdsApplication
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import app.moon.MoonPhaseCallbacks
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import promotion.ads.loader.SizedAdLoader

class AdMobNativeAdStyle : SizedAdLoader() {

    /**
     * The most recently built loader. Each loadAd call that passes its count check replaces it,
     * and AdLoadRetryListener reads it to check whether loading is still under way.
     */
    var adLoader : AdLoader? = null

    override fun populateView(context: Context, adIndex : Int, container: ViewGroup, mediaAspectRatio : Int,
                              imageFixWidth : Int, callback: AdsHelper.LoadListener) {

    }

    override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return getAdsKey2(context, adIndex)
    }

    override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return null!!
    }

    override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return getAdsKey2(context, adIndex)
    }

    override fun getTag(): String {
        return tag11
    }

    override fun clearAd(container: ViewGroup) {

    }

    override fun loadAd(context: Context, container: ViewGroup,
                        adUnitId: String, loadCount :Int, mediaAspectRatio: Int,
                        imageFixWidth : Int, listener: AdsHelper.LoadListener,
                        onFailure: (String, Int) -> Unit) {

        // A zero or negative count builds no loader and leaves adLoader as it was.
        if(loadCount <= 0) {
            return
        }
        // The listener writes counts[0] as ads close and counts[1] on each failure. A new array
        // per call gives each batch its own tally.
        val counts = arrayOf(0, 0)
        val nativeAdOptions = NativeAdOptions.Builder().setRequestMultipleImages(true).build()

        val builder = AdLoader.Builder(context, adUnitId)
        builder.withNativeAdOptions(nativeAdOptions)

        val adListener = AdLoadRetryListener(counts, this, loadCount, onFailure)

        builder.withAdListener(adListener)
        builder.forNativeAd(MoonPhaseCallbacks(listener))
        // Kept on the instance so that AdLoadRetryListener.onAdClosed can query isLoading on this
        // loader.
        adLoader = builder.build()

        val adRequest = AdRequest.Builder().build()

        val loader = adLoader!!
        // Requests loadCount ads in one call.
        loader.loadAds(adRequest, loadCount)
    }

    // Asks the application for the ad unit key; empty when the application does not provide keys.
    fun getAdsKey2(context: Context, adIndex: Int): String {
        var key = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsApplication) {
                // The key comes from AdsApplication.getAdsKey with this index and the fixed code
                // 6328, the same code NativeAdDefaultStyle passes to resolveAdUnitId.
                key = application.getAdsKey(adIndex, 6328)
            }
        }
        return key
    }

    companion object {
        /**
         * Simple class name. getTag returns it, and AdLoadRetryListener uses it as the tag when it
         * logs a failed isLoading check.
         */
        private val tag11 = AdMobNativeAdStyle::class.java.simpleName
    }

}
