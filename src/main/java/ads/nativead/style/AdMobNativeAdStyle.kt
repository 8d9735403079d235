package ads.nativead.style

import adcallback.EarthquakeDetailsPanel
import adkeys.AdsKeyProvider
import adsapi.AdLoader
import adsapi.CollapsibleSheet
import adsapi.NativeAdOptions
import adsclient.AdRequest
import adsclient.AdRequestFactory
import adsutil.AdLogger
import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.view.ViewGroup
import app.moon.MoonPhaseCallbacks
import com.google.android.gms.ads.internal.client.zzfw
import com.google.android.gms.internal.ads.zzblh
import promotion.ads.loader.SizedAdLoader

/**
 * Loads native ads in batches of loadCount. populateView and clearAd do nothing here.
 */
class AdMobNativeAdStyle : SizedAdLoader() {

    /**
     * Holds the loader from the latest loadAd call that got past the count check.
     * AdLoadRetryListener reads it to ask whether loading is still in progress.
     */
    var adLoader : AdLoader? = null

    override fun populateView(context: Context, adIndex : Int, container: ViewGroup, mediaAspectRatio : Int,
                              imageFixWidth : Int, callback: EarthquakeDetailsPanel) {

    }

    /**
     * The high and low tiers both take their key from getAdsKey2.
     */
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
                        imageFixWidth : Int, listener: EarthquakeDetailsPanel,
                        onFailure: (String, Int) -> Unit) {

        // A zero or negative count requests nothing and installs no new loader, so any previous
        // adLoader stays in place.
        if(loadCount <= 0) {
            return
        }
        // Shared with AdLoadRetryListener. Index 0 counts closed ads, and index 1 holds the
        // remainder reported on failure.
        val counts = arrayOf(0, 0)
        val optionsBuilder = NativeAdOptions.Builder()
        optionsBuilder.requestMultipleImages = true

        val nativeAdOptions = NativeAdOptions(optionsBuilder)

        val builder = AdLoader.Builder(context, adUnitId)
        try {
            builder.impl.setNativeAdOptions(zzblh(4, false, -1, false, mediaAspectRatio, zzfw(nativeAdOptions), false, 2, 0, false, 0))
        } catch (e: RemoteException) {
            AdLogger.warn("Failed to specify native ad options", e)
        }

        val adListener = AdLoadRetryListener(counts, this, loadCount, onFailure)

        builder.withAdListener(adListener)
        builder.withNativeAdListener(MoonPhaseCallbacks(listener))
        // Assigned before loadAds so the retry listener can query this loader once ads start
        // closing.
        adLoader = builder.build()

        val adRequestBuilder = CollapsibleSheet.CollapsibleArgsBuilder()

        val adRequest = AdRequest(adRequestBuilder.params)

        val loader = adLoader!!
        try {
            // Requests loadCount ads in one call. A RemoteException is only logged; onFailure is
            // not invoked for it.
            loader.service.loadAds(AdRequestFactory.create(loader.context, adRequest), loadCount)
        } catch (e: RemoteException) {
            AdLogger.error("Failed to load ads.", e)
        }
    }

    // Asks the application for the ad unit key; empty when the application does not provide keys.
    fun getAdsKey2(context: Context, adIndex: Int): String {
        var key = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsKeyProvider) {
                key = application.getAdsKey(adIndex, 6328)
            }
        }
        return key
    }

    companion object {
        private val tag11 = AdMobNativeAdStyle::class.java.simpleName
    }

}
