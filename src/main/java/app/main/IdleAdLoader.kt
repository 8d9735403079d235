/*
 * Runs once when the main activity's message queue goes idle, because `queueIdle` returns false,
 * which removes the handler. If ad sources exist, it destroys the helper's cached ad and old
 * container. It then loads into a new `FrameLayout`, picking a size argument from the free screen
 * height. After that it preloads and attaches the activity to `AdsHelper`.
 */
package app.main

import android.os.MessageQueue
import android.util.TypedValue
import android.widget.FrameLayout
import app.lock.CrossProcessLock
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.ui.ActivityWeatherMain

class IdleAdLoader(private val activity: ActivityWeatherMain) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        with(activity) {
            val helper = AdsHelper.provide(application)
            // Load ads.
            val adSources = helper.adSources
            if (adSources.isNotEmpty()) {
                // Release the previous ad and its container before loading a new one.
                helper.cachedAd?.destroy()
                helper.cachedAd = null
                helper.adContainer?.removeAllViews()
                helper.adContainer = null
                helper.adContainer = FrameLayout(this)
                val resources = resources
                // Example: a 2400px screen with a 100px status bar and a 200px bottom bar leaves
                // 2100px. At density 3, 250dp is 750px, so 204 is passed.
                val minHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 250f, resources.displayMetrics
                ).toInt()
                val heightPixels = resources.displayMetrics.heightPixels
                val resourceId =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                // If the system status-bar dimension is not found, its height counts as 0.
                val statusBarHeight = if (resourceId > 0) {
                    resources.getDimension(resourceId).toInt()
                } else 0
                val bottomBarHeight = resources.getDimensionPixelSize(R.dimen.main_bottom_bar_height)
                val freeHeight = heightPixels - statusBarHeight - bottomBarHeight
                helper.loadAds(
                    activity, adSources.listIterator(), helper.adContainer!!,
                    if (freeHeight >= minHeight) 204 else 203,
                    "", 0, 0, 0, CrossProcessLock(helper, null)
                )
            }
            // Preloading and attaching run even when there are no ad sources.
            AdsHelper.preloadAll(AdsHelper.provide(application))
            AdsHelper.attachActivity(AdsHelper.provide(application), activity)
            return false
        }
    }
}
