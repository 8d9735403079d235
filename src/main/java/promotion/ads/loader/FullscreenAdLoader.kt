/*
 * Runs the same two-step load chain as BaseAdLoader, for loaders implementing RewardConfig.
 * loadHighQuality tries the high-quality unit id, and an empty id or a failed load moves on to
 * loadCommonQuality, which tries the id from getLowQualityAdUnitId. Failures come back through the
 * interstitial fallback objects. CommonQualityFallbackInterstitial advances the chain, and
 * LowQualityFallbackInterstitial ends it by clearing the shared loading flag and calling
 * onFailure.
 */
package promotion.ads.loader

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import common.DebugAwareApplication
import common.LoadCallback

abstract class FullscreenAdLoader : RewardConfig {

    /**
     * Shared with LowQualityFallbackInterstitial; both clear it when the chain ends in failure,
     * and isLoading reports it.
     */
    var loading = false
    val defaultTag: String = FullscreenAdLoader::class.java.simpleName

    final override fun isLoading(): Boolean {
        return loading
    }

    open fun getTag(): String {
        return defaultTag
    }

    /**
     * Gives false unless the application object is a DebugAwareApplication whose isDebug returns
     * true.
     */
    fun isDebugEnabled(context: Context): Boolean {
        var isDebug = false
        var appContext = context.applicationContext
        if (appContext is Application) {
            if (appContext is DebugAwareApplication) {
                isDebug = appContext.isDebug()
            }
        }
        return isDebug
    }

    abstract fun loadAd(
        context: Context,
        adUnitId: String,
        callback: LoadCallback<Unit>,
        onError: (String) -> Unit
    )

    /**
     * Example: with a non-empty high-quality id, loadAd gets a CommonQualityFallbackInterstitial,
     * so a failure retries the same adHolder on the second step; an empty id goes to that step
     * without loading.
     */
    fun loadHighQuality(
        context: Context,
        adHolder: Int,
        callback: LoadCallback<Unit>
    ) {
        val adUnitId = getHighQualityAdUnitId(context, adHolder)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Common quality AdUnitId is empty")
            }
            loadCommonQuality(context, adHolder, callback)
        } else {
            loadAd(context, adUnitId, callback,
                CommonQualityFallbackInterstitial(this, context, adHolder, callback)
            )
        }
    }

    fun loadCommonQuality(
        context: Context,
        adHolder: Int,
        callback: LoadCallback<Unit>
    ) {
        // The second step reads the low-quality id; an empty id ends the chain here with loading
        // reset and no call to loadAd.
        val adUnitId = getLowQualityAdUnitId(context, adHolder)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty")
            }
            loading = false
            callback.onFailure("AdUnitId is empty")
        } else {
            loadAd(context, adUnitId, callback, LowQualityFallbackInterstitial(this, context, callback))
        }
    }

    abstract fun getHighQualityAdUnitId(context: Context, adHolder: Int): String

    abstract fun getCommonQualityAdUnitId(context: Context, adHolder: Int): String

    abstract fun getLowQualityAdUnitId(context: Context, adHolder: Int): String
}
