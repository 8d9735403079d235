package app.ads.bridge

import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * Hears the banner load for one container. When no banner came, the container is left empty, so
 * that a later load may fill it.
 */
class BannerLoadCallback(private val container: ViewGroup) : AdsHelper.LoadListener {
    override fun onFailure(error: String) {
        container.removeAllViews()
    }
}
