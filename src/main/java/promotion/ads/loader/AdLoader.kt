package promotion.ads.loader

import android.app.Activity
import android.content.Context
import com.fenvaro.promotion.ads.helper.AdShowCallback
import common.LoadCallback

/**
 * A loader of one ad slot that keeps its loaded ad until clear() and shows it over an activity.
 */
interface AdLoader {
    fun load(context: Context, adType: Int, listener: LoadCallback<Unit>)

    fun isAdAvailable(context: Context): Boolean

    fun showAd(activity: Activity, displayListener: AdShowCallback?)

    fun isShowing(): Boolean

    fun isLoading(): Boolean

    fun isLoaded(): Boolean

    fun clear()
}
