/*
 * Failure handler that logs the error when debug is on and then restarts FullscreenAdLoader's
 * chain from loadHighQuality, reusing the same adHolder and callback.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import common.LoadCallback

class HighQualityFallbackInterstitial(
    val loader: FullscreenAdLoader,
    val context: Context,
    val adHolder: Int,
    val callback: LoadCallback<Unit>
) : (String) -> Unit {
    override fun invoke(error: String) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load high quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loadHighQuality(context, adHolder, callback)
    }
}
