/*
 * Failure handler for the first step of FullscreenAdLoader's chain: with debug on it logs the
 * error, then passes the same adHolder and callback to loadCommonQuality, which tries the
 * low-quality id.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import common.LoadCallback

class CommonQualityFallbackInterstitial(
    val loader: FullscreenAdLoader,
    val context: Context,
    val adHolder: Int,
    val callback: LoadCallback<Unit>
) : (String) -> Unit {
    override fun invoke(error: String) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load common quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loadCommonQuality(context, adHolder, callback)
    }
}
