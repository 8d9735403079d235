/*
 * Loads native ads into a container view through a two-step chain. loadHighQuality asks the
 * subclass for a high-quality unit id and the view to fill; an empty id or a failed load moves to
 * loadCommonQuality, which uses the low-quality unit instead. Failures come back through
 * NativeCommonQualityFallback, which advances the chain, and NativeLowQualityFallback, which ends
 * it. adViewMap and pendingContainerSet are shared state: the end of the chain removes the
 * container from the pending set, and clear cancels and empties everything.
 */
package promotion.ads.loader

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper
import common.DebugAwareApplication
import ads.AdResult

abstract class NativeAdLoader : NativeLoader {

    val defaultTag: String = NativeAdLoader::class.java.simpleName

    /**
     * Maps each container to its ad result; clear cancels every result and removes the container's
     * child views before emptying the map.
     */
    val adViewMap = LinkedHashMap<ViewGroup, AdResult>()
    /**
     * Containers waiting on a load; the failing end of the chain, in loadCommonQuality or in
     * NativeLowQualityFallback, removes the container.
     */
    val pendingContainerSet = LinkedHashSet<ViewGroup>()

    /**
     * The pending set is emptied first. Each stored result is then cancelled and its container
     * stripped of views, and the map is cleared only after the loop, since removing entries while
     * iterating the map would throw.
     */
    final override fun clear() {
        pendingContainerSet.clear()
        for ((key, value) in adViewMap) {
            value.cancel()
            key.removeAllViews()
        }
        adViewMap.clear()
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
     * Subclass hook for one load into container using adView; the extra values pass through
     * unchanged, and onError receives the failure message.
     */
    abstract fun loadAd(
        container: ViewGroup,
        adView: View,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        callback: AdsHelper.LoadListener,
        onError: (String) -> Unit
    )

    /**
     * 选择使用第一优先级广告单元去加载，加载失败使用第三优先级广告单元
     *
     * @param context 上下文环境
     * @param adType 广告外观
     * @param container 广告容器
     * @param adView 广告控件控件，用于填充型广告的加载载体
     * @param extra1 用作 NativeAdLoader 子类的自定义参数
     * @param extra2 用作 NativeAdLoader 子类的自定义参数
     * @param extra3 用作 NativeAdLoader 子类的自定义参数
     * @param callback 加载回调
     */
    fun loadHighQuality(
        context: Context,
        adType: Int,
        container: ViewGroup,
        adView: View,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        callback: AdsHelper.LoadListener
    ) {
        // The subclass may swap the view. adViewControl, not the incoming adView, is what both
        // loadAd and the fallback carry forward, so the second step starts from the view chosen
        // here.
        val (adUnitId, adViewControl) = getHighQualityAdUnit(context, adView, adType)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Common quality AdUnitId is empty")
            }
            loadCommonQuality(context, adType, container, adViewControl, extra1, extra2, extra3, callback)
        } else {
            loadAd(container, adViewControl, extra1, extra2, extra3, callback,
                NativeCommonQualityFallback(this, context, adType, container, adViewControl, extra1, extra2, extra3, callback)
            )
        }
    }

    /**
     * 选择使用第三优先级广告单元去加载
     *
     * @param context 上下文环境
     * @param adType 广告外观
     * @param container 广告容器
     * @param adView 广告控件控件，用于填充型广告的加载载体
     * @param extra1 用作 NativeAdLoader 子类的自定义参数
     * @param extra2 用作 NativeAdLoader 子类的自定义参数
     * @param extra3 用作 NativeAdLoader 子类的自定义参数
     * @param callback 加载回调
     */
    fun loadCommonQuality(
        context: Context,
        adType: Int,
        container: ViewGroup,
        adView: View,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        callback: AdsHelper.LoadListener
    ) {
        // Again the returned view, not adView, is used for loading. Example: an empty low-quality
        // id drops the container from the pending set, if present, and reports "AdUnitId is empty"
        // without calling loadAd.
        val (adUnitId, adViewControl) = getLowQualityAdUnit(context, adView, adType)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty")
            }
            if (pendingContainerSet.contains(container)) {
                pendingContainerSet.remove(container)
            }
            callback.onFailure("AdUnitId is empty")
        } else {
            loadAd(container, adViewControl, extra1, extra2, extra3, callback,
                NativeLowQualityFallback(this, context, container, callback)
            )
        }
    }

    /**
     * 获取第一优先级的广告单元
     */
    abstract fun getHighQualityAdUnit(context: Context, adHolder: View, adType: Int): Pair<String, View>

    /**
     * 获取第二优先级的广告单元
     */
    abstract fun getCommonQualityAdUnit(context: Context, adHolder: View, adType: Int): Pair<String, View>

    /**
     * 获取第三优先级的广告单元
     */
    abstract fun getLowQualityAdUnit(context: Context, adHolder: View, adType: Int): Pair<String, View>

}
