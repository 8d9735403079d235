package promotion.ads.loader

import android.content.Context
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * A loader of sized (banner and native template) ads into containers.
 */
interface SizedLoader {
    fun populateView(
        context: Context, adIndex: Int, container: ViewGroup,
        height: Int, width: Int, callback: AdsHelper.LoadListener
    )

    fun clearAd(container: ViewGroup)

    fun clear()
}
