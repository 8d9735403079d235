/*
 * Loads ads into a container through a two-step chain keyed by adType. loadHighQuality tries the
 * high-quality unit id, and an empty id or a failed load moves to loadCommonQuality, which uses
 * the low-quality id. Here loadAd reports failure with a message and an Int code;
 * SizedCommonQualityFallback hands that code to the second step as extra1, and
 * SizedLowQualityFallback ends the chain. pendingContainers is shared with that last handler,
 * which drops the container on final failure.
 */
package promotion.ads.loader

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import common.DebugAwareApplication
import ads.AdResult
import com.fenvaro.promotion.ads.helper.AdsHelper

abstract class SizedAdLoader : SizedLoader {

    val defaultTag: String = SizedAdLoader::class.java.simpleName
    val adItems = LinkedHashMap<ViewGroup, AdResult>()
    /**
     * Containers awaiting a load; each is removed when the chain ends in failure, either in
     * loadCommonQuality or in SizedLowQualityFallback.
     */
    val pendingContainers = LinkedHashSet<ViewGroup>()

    final override fun clear() {
    }

    open fun getTag(): String = defaultTag

    /** Debug 模式 */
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

    /**
     * Subclass hook for one load; onError receives the message and an Int code, and the code is
     * what the next step uses as its extra1.
     */
    abstract fun loadAd(
        context: Context,
        container: ViewGroup,
        adUnitId: String,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        callback: AdsHelper.LoadListener,
        onError: (String, Int) -> Unit
    )

    /**
     * 选择使用第一优先级广告单元去加载，加载失败使用第三优先级广告单元
     *
     * @param adType 广告外观
     * @param extra1 用作 SizedAdLoader 子类的自定义参数
     * @param extra2 用作 SizedAdLoader 子类的自定义参数
     * @param extra3 用作 SizedAdLoader 子类的自定义参数
     * @param context 上下文环境
     * @param container 广告容器
     * @param callback 加载回调
     */
    fun loadHighQuality(
        adType: Int,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        context: Context,
        container: ViewGroup,
        callback: AdsHelper.LoadListener
    ) {
        // Example: loadHighQuality(adType = 2, extra1 = 5, ...) whose load fails with code 7 goes
        // on to loadCommonQuality with extra1 = 7, while adType, extra2, extra3, container and
        // callback stay the same; an empty id instead keeps extra1 = 5.
        val adUnitId = getHighQualityAdUnitId(context, adType)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Common quality AdUnitId is empty")
            }
            loadCommonQuality(adType, extra1, extra2, extra3, context, container, callback)
        } else {
            loadAd(
                context,
                container,
                adUnitId,
                extra1,
                extra2,
                extra3,
                callback,
                SizedCommonQualityFallback(this, context, adType, container, extra2, extra3, callback)
            )
        }
    }

    /**
     * 选择使用第三优先级广告单元去加载
     *
     * @param adType 广告外观
     * @param extra1 用作 SizedAdLoader 子类的自定义参数
     * @param extra2 用作 SizedAdLoader 子类的自定义参数
     * @param extra3 用作 SizedAdLoader 子类的自定义参数
     * @param context 上下文环境
     * @param container 广告容器
     * @param callback 加载回调
     */
    fun loadCommonQuality(
        adType: Int,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        context: Context,
        container: ViewGroup,
        callback: AdsHelper.LoadListener
    ) {
        // Second and last step, using the low-quality id: an empty id drops the container from the
        // pending set and reports "AdUnitId is empty" without loading, and a failed load goes to
        // SizedLowQualityFallback, which reports instead of retrying.
        val adUnitId = getLowQualityAdUnitId(context, adType)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty")
            }
            if (pendingContainers.contains(container)) {
                pendingContainers.remove(container)
            }
            callback.onFailure("AdUnitId is empty")
        } else {
            loadAd(
                context,
                container,
                adUnitId,
                extra1,
                extra2,
                extra3,
                callback,
                SizedLowQualityFallback(this, context, container, callback)
            )
        }
    }

    /**
     * 获取第一优先级的广告单元
     */
    abstract fun getHighQualityAdUnitId(context: Context, adHolder: Int): String

    /**
     * 获取第二优先级的广告单元
     */
    abstract fun getCommonQualityAdUnitId(context: Context, adHolder: Int): String

    /**
     * 获取第三优先级的广告单元
     */
    abstract fun getLowQualityAdUnitId(context: Context, adHolder: Int): String
}
