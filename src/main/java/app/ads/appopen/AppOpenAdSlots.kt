/*
 * Maps the InterstitialAdAdapter calls onto a sparse array of ad loaders. Every method except
 * clearAll reads only key 500; clearAll clears each stored loader. When slot 500 is empty, the
 * boolean methods answer false and show does nothing.
 */
package app.ads.appopen

import ads2.InterstitialAdAdapter
import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.core.util.forEach
import com.fenvaro.promotion.ads.helper.AdShowCallback
import common.LoadCallback
import promotion.ads.loader.AdLoader

class AppOpenAdSlots : InterstitialAdAdapter {

    val adSlots = SparseArray<AdLoader>()

    override fun isShowing(): Boolean = adSlots[500]?.isShowing() ?: false

    override fun clearAll() {
        adSlots.forEach { _, value ->
            value.clear()
        }
    }

    override fun load(
        context: Context,
        adType: Int,
        listener: LoadCallback<Unit>
    ) {
        val appOpenAdWrapper = adSlots[500]
        if (appOpenAdWrapper != null) {
            appOpenAdWrapper.load(context, adType, listener)
        } else {
            // With no loader in slot 500, load fails at once through the listener instead of
            // waiting.
            listener.onFailure("AppOpenAd 500 not exit")
        }
    }

    /**
     * This checks only that a loader is present, not that it holds an ad. isLoaded and canShow
     * cover that.
     */
    override fun isReady(): Boolean = adSlots[500] != null

    override fun canShow(context: Context): Boolean = adSlots[500]?.isAdAvailable(context) ?: false

    override fun show(activity: Activity, container: FrameLayout, listener: AdShowCallback?) {
        adSlots[500]?.let { appOpenAd ->
            appOpenAd.showAd(activity, listener)
        }
    }

    override fun isLoaded(): Boolean = adSlots[500]?.isLoaded() ?: false
}
