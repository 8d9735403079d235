package promotion.ads.loader

import android.app.Activity
import android.content.Context
import com.fenvaro.promotion.ads.helper.AdShowCallback
import common.LoadCallback

/**
 * A full-screen ad slot: load it, then show the held ad over an activity.
 */
interface RewardConfig {
    fun isLoading(): Boolean

    fun isReady(): Boolean

    /** A full-screen slot is loaded when it holds an ad ready to show. */
    fun isLoaded(): Boolean = isReady()

    fun clear()

    fun load(context: Context, surfaceViewIndex: Int, loadCallbackAdapter: LoadCallback<Unit>)

    fun showAd(activity: Activity, scenario: String, callbackAdapter: AdShowCallback?): Boolean
}
