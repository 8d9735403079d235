/*
 * Loads an ad through a two-step chain. loadHighQuality asks the subclass for a high-quality unit
 * id, and an empty id or a failed load moves on to loadCommonQuality, which tries the
 * common-quality id. Subclasses supply the ids and the actual loadAd. Failures come back through
 * the (String) -> Unit objects passed as onError: CommonQualityFallback moves to the second step,
 * and LowQualityFallback ends the chain. The loading flag is shared with LowQualityFallback, which
 * resets it to false when the chain ends in failure.
 */
package promotion.ads.loader

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import common.DebugAwareApplication
import common.LoadCallback

abstract class BaseAdLoader : AdLoader {

    /**
     * Cleared to false wherever the fallback chain ends in failure, both in loadCommonQuality and
     * in LowQualityFallback; isLoading reports it.
     */
    var loading = false
    var loaded = false
    val defaultTag: String = BaseAdLoader::class.java.simpleName

    final override fun isLoading(): Boolean {
        return loading
    }

    final override fun clear() {
    }

    final override fun isLoaded(): Boolean {
        return loaded
    }

    open fun getTag(): String {
        return defaultTag
    }

    /**
     * True only when the application object implements DebugAwareApplication and its isDebug
     * returns true; any other context yields false, which keeps every Log.i call gated by this
     * method silent.
     */
    fun isDebugEnabled(context: Context): Boolean {
        var isDebug = false
        val appContext = context.applicationContext
        if (appContext is Application) {
            if (appContext is DebugAwareApplication) {
                isDebug = appContext.isDebug()
            }
        }
        return isDebug
    }

    /**
     * Subclass hook that starts one load for the given unit id; onError receives the failure
     * message, and the objects passed here decide whether the chain retries or ends.
     */
    abstract fun loadAd(
        context: Context,
        adUnitId: String,
        callback: LoadCallback<Unit>,
        onError: (String) -> Unit
    )

    /**
     * Entry point of the chain. Example: an empty high-quality id skips straight to
     * loadCommonQuality without calling loadAd, while a non-empty id is loaded with a
     * CommonQualityFallback, so its failure retries the second step for the same adHolder and
     * callback.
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
                CommonQualityFallback(this, context, adHolder, callback)
            )
        }
    }

    fun loadCommonQuality(
        context: Context,
        adHolder: Int,
        callback: LoadCallback<Unit>
    ) {
        // Last step: an empty id fails at once with loading reset, while a non-empty id is loaded
        // with LowQualityFallback, which reports the failure instead of trying again.
        val adUnitId = getCommonQualityAdUnitId(context, adHolder)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty")
            }
            loading = false
            callback.onFailure("AdUnitId is empty")
        } else {
            loadAd(context, adUnitId, callback, LowQualityFallback(this, context, callback))
        }
    }

    abstract fun getHighQualityAdUnitId(context: Context, adHolder: Int): String

    abstract fun getCommonQualityAdUnitId(context: Context, adHolder: Int): String
}
