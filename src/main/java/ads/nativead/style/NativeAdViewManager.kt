/*
 * BannerAdAdapter that sends banner calls to SizedLoader factories kept in templates, keyed by
 * template number. loadBanner asks the matching factory to fill the container, bindBanner has it
 * clear the container's ad, and clearAll clears every registered factory.
 */
package ads.nativead.style

import ads2.BannerAdAdapter
import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper
import promotion.ads.loader.SizedLoader

class NativeAdViewManager : BannerAdAdapter {

    @JvmField
    val templates = SparseArray<SizedLoader>()

    override fun loadBanner(template: Int, adIndex: Int, width: Int, height: Int, context: Context,
                            container: ViewGroup, callback: AdsHelper.LoadListener) {
        val factory = templates.get(template, null)
        if (factory != null) {
            factory.populateView(context, adIndex, container, height, width, callback)
        } else {
            // An unregistered template is reported through the callback instead of throwing.
            callback.onFailure("NativeAd $template not exit")
        }
    }

    override fun bindBanner(container: ViewGroup, template: Int) {
        val factory = templates.get(template, null)
        // An unknown template is skipped without any report.
        factory?.clearAd(container)
    }

    override fun clearAll() {
        for (i in 0 until templates.size()) {
            templates.valueAt(i).clear()
        }
    }
}
