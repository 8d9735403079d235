/*
 * Loads a banner into a container in two steps, and `bannerState` is the only state the two steps
 * share. `showPrimaryAd` marks the load state and makes the container follow layout changes
 * through a `ResizeListener`. It then asks the shared `AdsHelper` to load from its ad sources into
 * the container, with a `BannerLoadCallback` for the result. `showSecondaryAd` marks the show
 * state and asks the same helper to show ads in a container.
 */
package app.ads.bridge

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.resize.ResizeLifecycleObserver
import app.ads.resize.ResizeListener
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.ui.BaseActivity

class BannerAdLoader {

    /**
     * Holds SM_LOAD after showPrimaryAd and SM_SHOW after showSecondaryAd.
     */
    @JvmField
    var bannerState = SM_NONE

    private var lastTime = 0L


    /**
     * Load banner ads or native ads.
     */
    fun showPrimaryAd(
        context: Context, container: ViewGroup?
    ) {
        // A null container, or one that already has children, returns before `bannerState`
        // changes, so a second call on a filled container does nothing.
        if (null == container || container.childCount > 0) return

        bannerState = SM_LOAD

        // Make ads container responsive.
        try {
            // Resizing is wired only when the context is a `LifecycleOwner`. Any failure here,
            // such as a missing dimension resource, is printed and loading still goes ahead.
            if (context is LifecycleOwner) {
                val lifecycle = context.lifecycle
                val padding = container.resources.getDimensionPixelOffset(R.dimen.ad_container_padding)
                val bottomPadding = container.resources.getDimensionPixelOffset(R.dimen.ad_container_padding_bottom)
                val resizeListener = ResizeListener(padding, container, bottomPadding)
                container.addOnLayoutChangeListener(resizeListener)
                // The observer gets the same listener instance that was just added to the
                // container.
                lifecycle.addObserver(ResizeLifecycleObserver(container, resizeListener))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Load ads.
        val helper = AdsHelper.provide(ApplicationWeatherBase.getInstance())
        val callback = BannerLoadCallback(container)
        val adSources = helper.adSources
        // With no ad sources nothing is loaded, even though `bannerState` is already `SM_LOAD`.
        if (adSources.isNotEmpty()) {
            // Each call passes a fresh list iterator over the helper's sources.
            helper.loadAds(context, adSources.listIterator(), container, 206, "", 0, 0, 0, callback)
        }
    }

    /**
     * Call this method for ads display.
     */
    fun showSecondaryAd(
        activity: BaseActivity<*>?, container: ViewGroup?
    ) {
        // Display is requested whether or not showPrimaryAd ran first.
        bannerState = SM_SHOW
        AdsHelper.provide(ApplicationWeatherBase.getInstance())
            .showAds(activity, container)
    }

    companion object {

        private const val SM_NONE = 0
        private const val SM_LOAD = 3
        private const val SM_SHOW = 2
        @JvmField
        var loadCount = 1
    }
}
