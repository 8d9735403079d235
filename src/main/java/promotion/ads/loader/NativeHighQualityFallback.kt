/*
 * Failure handler that keeps all arguments of a NativeAdLoader load, logs the error when debug is
 * on, and replays them into loadHighQuality, restarting the whole chain for the same container,
 * view, extras and listener.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

class NativeHighQualityFallback(
    val loader: NativeAdLoader,
    val context: Context,
    val adType: Int,
    val container: ViewGroup,
    val adView: View,
    val extra1: Int,
    val extra2: Int,
    val extra3: Int,
    val callback: AdsHelper.LoadListener
) : (String) -> Unit {
    override fun invoke(error: String) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load high quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loadHighQuality(context, adType, container, adView, extra1, extra2, extra3, callback)
    }
}
