/*
 * Loads and shows Google Mobile Ads interstitials for one loader, with subclasses supplying the ad
 * unit ids and the log tag. load tries the common-quality id first and passes
 * HighQualityFallbackInterstitial as the failure handler; an empty common id goes straight to
 * loadHighQuality. On success, InterstitialLoadCallback stores the ad in this rule, notifies
 * AdCollectors, clears loading and tells the caller. showAd then shows the stored ad.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import admob.value.AdCollectors

import ads.core.AdsApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import promotion.ads.loader.FullscreenAdLoader
import promotion.ads.loader.HighQualityFallbackInterstitial

import common.LoadCallback

abstract class InterstitialAdsRule : FullscreenAdLoader() {
    /**
     * A non-null value makes isReady true. Only onAdLoaded sets it, and clear resets it.
     */
    private var interstitial: InterstitialAd? = null

    override fun isReady(): Boolean {
        return interstitial != null
    }

    override fun clear() {
        Log.d(getTag(), "InterstitialAdsRule.clear: ")
        loading = false
        interstitial = null
    }

    override fun showAd(
        activity: Activity,
        scenario: String,
        callbackAdapter: com.fenvaro.promotion.ads.helper.AdShowCallback?
    ): Boolean {
        val application = activity.application
        // An AdsApplication whose hasAds is false gets no ad and a false result. Any other
        // Application type goes on.
        if (application is AdsApplication && !application.hasAds()) {
            return false
        }
        val interstitialAd = interstitial
        if (interstitialAd != null) {
            Log.d(getTag(), "InterstitialAdsRule.showAds: ")
            interstitialAd.show(activity)
            // The AdShowCallback wraps the caller's adapter together with this rule.
            interstitialAd.setFullScreenContentCallback(AdShowCallback(callbackAdapter, this))
            return true
        }
        return false
    }

    override fun load(
        context: Context,
        surfaceViewIndex: Int,
        loadCallbackAdapter: LoadCallback<Unit>
    ) {
        val application = context.applicationContext
        if (application is Application) {
            // This early return never calls loadCallbackAdapter, so the caller gets neither
            // onLoaded nor onFailure, and loading keeps its old value.
            if (application is AdsApplication && !application.hasAds()) {
                return
            }
        }
        // loading is set before the request. It is cleared only by onAdLoaded or clear.
        loading = true
        val adUnitId = getCommonQualityAdUnitId(context, surfaceViewIndex)
        // An empty or null common-quality id skips the request entirely and moves on to
        // loadHighQuality.
        if (TextUtils.isEmpty(adUnitId)) {
            val debugEnabled = isDebugEnabled(context)
            if (debugEnabled) {
                Log.i(getTag(), "High quality AdUnitId is empty")
            }
            loadHighQuality(context, surfaceViewIndex, loadCallbackAdapter)
        } else {
            loadAd(
                context,
                adUnitId,
                loadCallbackAdapter,
                HighQualityFallbackInterstitial(this, context, surfaceViewIndex, loadCallbackAdapter)
            )
        }
    }

    override fun loadAd(
        context: Context,
        adUnitId: String,
        callbackAdapter: LoadCallback<Unit>,
        onFailure: (String) -> Unit
    ) {
        Log.d(getTag(), "InterstitialAdsRule.loadAds: ")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            InterstitialLoadCallback(onFailure, this, callbackAdapter)
        )
    }

    /**
     * Returns an empty string unless the application context is an AdsApplication; in that case
     * the id comes from getAdsKey(surfaceViewIndex, adsKey). An empty result sends load down the
     * loadHighQuality path.
     */
    fun resolveAdsKey(context: Context, surfaceViewIndex: Int, adsKey: Int): String {
        var adsKey_ = ""
        val application = context.applicationContext
        if (application is Application) {
            if (application is AdsApplication) {
                adsKey_ = application.getAdsKey(surfaceViewIndex, adsKey)
            }
        }
        return adsKey_
    }

    /**
     * Bridges the SDK load callback to a rule. Failures pass the error text to onFailure, and
     * successes store the ad and notify listeners.
     */
    internal class InterstitialLoadCallback(
        private val onFailure: (String) -> Unit,
        private val rule: InterstitialAdsRule,
        private val callback: LoadCallback<Unit>
    ) :
        InterstitialAdLoadCallback() {
        /**
         * Method called if the ad fails to load
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            // loading stays true here, and onFailure decides what happens next.
            onFailure.invoke(error.toString())
        }

        /**
         * Called with the ad once it has loaded.
         */
        override fun onAdLoaded(interstitial: InterstitialAd) {
            Log.d(rule.getTag(), "InterstitialAdsRule.onAdLoaded: ")
            rule.interstitial = interstitial
            // Every registered collector receives the ad before the caller's onLoaded runs.
            for (collector in AdCollectors.interstitialCollectors.callbacks) {
                collector.invoke(interstitial)
            }
            rule.loading = false
            callback.onLoaded(Unit)
        }
    }
}
