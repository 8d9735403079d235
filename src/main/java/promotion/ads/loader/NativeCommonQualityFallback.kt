/*
 * Failure handler for the first step of NativeAdLoader's chain: it holds every argument of the
 * original call, logs the error when debug is on, and replays them into loadCommonQuality so the
 * second step targets the same container, view, extras and listener.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

class NativeCommonQualityFallback(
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
            Log.i(loader.getTag(), "Load common quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loadCommonQuality(context, adType, container, adView, extra1, extra2, extra3, callback)
    }
}
