/*
 * Loads and shows one app-open ad, and keeps the loaded ad, its load time and a showing flag on
 * the loader instance. load first asks for the ad unit id of mode 8320 and passes failures to
 * HighQualityFallback. With an empty id, load goes straight to loadHighQuality. Ad unit ids come
 * from the application's getAdsKey through fetchAdUnitId, or are an empty string when the
 * application is not an AdsApplication. A loaded ad counts as available for four hours, unless the
 * application reports that it has no ads.
 */
package app.ads.appopen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import admob.value.AdCollectors
import ads.core.AdsApplication
import com.fenvaro.promotion.ads.helper.AdShowCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import common.LoadCallback
import promotion.ads.loader.BaseAdLoader
import promotion.ads.loader.HighQualityFallback
import java.util.Date

class AppOpenAdLoader : BaseAdLoader() {

    val tag2 = AppOpenAdLoader::class.java.simpleName
    var appOpenAd: AppOpenAd? = null
    var loadTimeMillis = 0L
    var isFullscreenShowing = false

    override fun load(context: Context, adType: Int, listener: LoadCallback<Unit>) {
        // A fresh ad that is already held ends the call, so it is never replaced. The inherited
        // loading flag then blocks overlapping requests; onAdLoaded clears it.
        if (isAdAvailable(context)) return
        if (!loading) {
            loading = true
            val highQualityAdUnitId = fetchAdUnitId(context, adType, 8320)
            // When mode 8320 has no id, no request is made here and loading goes to the inherited
            // loadHighQuality.
            if (TextUtils.isEmpty(highQualityAdUnitId)) {
                if (isDebugEnabled(context))
                    Log.i(tag2, "High quality AdUnitId is empty")
                loadHighQuality(context, adType, listener)
            } else {
                loadAd(
                    context,
                    highQualityAdUnitId,
                    listener,
                    HighQualityFallback(this, context, adType, listener)
                )
            }
        }
    }

    override fun isAdAvailable(context: Context): Boolean {
        val applicationContext = context.applicationContext
        // An application whose hasAds() is false never sees an ad as available, even one that is
        // held.
        if (applicationContext is Application && applicationContext is AdsApplication && !applicationContext.hasAds()) {
            return false
        }
        if (appOpenAd == null) return false
        val currentTimeMillis = Date().time
        // The window is 4*3600*1000 = 14,400,000 ms. An ad loaded at 10:00 stays available until
        // just before 14:00.
        return currentTimeMillis - loadTimeMillis < 4 * 3600 * 1000L
    }

    override fun showAd(activity: Activity, displayListener: AdShowCallback?) {
        // The flag is set just before show, so a second call while the ad is on screen does
        // nothing.
        if (isFullscreenShowing) return
        if (!isAdAvailable(activity)) return
        appOpenAd?.run {
            isFullscreenShowing = true
            show(activity)
            // The content callback gets this loader and the caller's listener.
            fullScreenContentCallback = AppOpenAdCallback(this@AppOpenAdLoader, displayListener)
        }
    }

    override fun isShowing(): Boolean = isFullscreenShowing

    override fun getHighQualityAdUnitId(context: Context, adType: Int): String {
        // Same lookup as load, with mode 8319. It gives an empty string when no key is found.
        return fetchAdUnitId(context, adType, 8319)
    }

    override fun getCommonQualityAdUnitId(context: Context, adType: Int): String {
        // Mode 8318, with the same empty-string result when there is no key.
        return fetchAdUnitId(context, adType, 8318)
    }

    override fun getTag(): String = tag2

    override fun loadAd(
        context: Context,
        adUnitId: String,
        callback: LoadCallback<Unit>,
        fallback: (String) -> Unit
    ) {
        val adCallback = callback
        AppOpenAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    if (isDebugEnabled(context))
                        Log.d(tag2, "App open ad loaded.")
                    // The load time stored here starts the four-hour window that isAdAvailable
                    // checks.
                    loading = false
                    loadTimeMillis = Date().time
                    this@AppOpenAdLoader.appOpenAd = appOpenAd
                    // Every registered app-open collector sees the new ad before the caller's
                    // onLoaded runs.
                    for (collector in AdCollectors.appOpenCollectors.callbacks) {
                        collector.invoke(appOpenAd)
                    }
                    adCallback.onLoaded(Unit)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // The error text goes to the fallback. For requests made by load, that is
                    // HighQualityFallback.
                    fallback.invoke(error.toString())
                }
            })
    }

    companion object {

        @JvmStatic
        fun fetchAdUnitId(context: Context, adType: Int, adMode: Int): String {
            return if (context.applicationContext is Application) {
                val applicationContext = context.applicationContext
                if (applicationContext is AdsApplication) {
                    applicationContext.getAdsKey(adType, adMode)
                } else ""
            } else ""
        }
    }
}
