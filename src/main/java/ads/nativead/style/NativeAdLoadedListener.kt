/*
 * Receives each loaded native ad and first hands it to every collector in
 * AdCollectors.nativeCollectors. It then decides, from the manager's adItems map and
 * pendingContainers collection, whether to bind the ad to its container or destroy it. Binding
 * removes the container from pendingContainers, stores a new AdResultWrapper in adItems and calls
 * bindNativeAd.
 */
package ads.nativead.style

import admob.value.AdCollectors
import app.ads2.AdResultWrapper
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedListener(
        private val container: ViewGroup?,
        private val manager: NativeTemplateAdapter,
        private val template: Int,
        private val callback: AdsHelper.LoadListener)
    : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        for (collector in AdCollectors.nativeCollectors.callbacks) {
            collector(unifiedNativeAd)
        }

        // With no container, the ad only reaches the collectors and is neither bound nor
        // destroyed.
        if (container != null) {
            if (manager.adItems.containsKey(container)) {
                val itemView = manager.adItems[container]
                manager.pendingContainers.remove(container)
                val result = AdResultWrapper(unifiedNativeAd)
                manager.adItems[container] = result
                // An earlier item that holds a different ad is cancelled. By this point its map
                // entry has already been replaced by the new wrapper.
                if (itemView != null && itemView.task != unifiedNativeAd) {
                    itemView.cancel()
                }
                manager.bindNativeAd(container, unifiedNativeAd, result, template, callback)
            } else if (!manager.pendingContainers.contains(container)) {
                // The container is neither bound nor pending, so nothing is waiting for this ad
                // and it is destroyed instead of shown.
                unifiedNativeAd.destroy()
            } else {
                manager.pendingContainers.remove(container)
                val result = AdResultWrapper(unifiedNativeAd)
                manager.adItems[container] = result
                manager.bindNativeAd(container, unifiedNativeAd, result, template, callback)
            }
        }
    }
}
