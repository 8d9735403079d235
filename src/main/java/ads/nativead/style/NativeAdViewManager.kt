package ads.nativead.style

import adcallback.EarthquakeDetailsPanel
import ads2.BannerAdAdapter
import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import promotion.ads.loader.AdSlot

class NativeAdViewManager : BannerAdAdapter {

    private val factories = SparseArray<AdSlot>()

    override fun loadBanner(template: Int, adIndex: Int, width: Int, height: Int, context: Context,
                            container: ViewGroup, callback: EarthquakeDetailsPanel) {
        // Unknown templates report an error through the callback instead of throwing.
        val factory = factories.get(template, null)
        if (factory != null) {
            // The argument order differs from this method's: height is passed before width.
            factory.populateView(context, adIndex, container, height, width, callback)
        } else {
            callback.onError("NativeAd $template not exit")
        }
    }

    override fun bindBanner(container: ViewGroup, template: Int) {
        val factory = factories.get(template, null)
        // An unknown template is a silent no-op here.
        factory?.clearAd(container)
    }

    override fun clearAll() {
        for (i in 0 until factories.size()) {
            factories.valueAt(i).clear()
        }
    }
}
