/*
 * Failure handler for the first step of BaseAdLoader's chain: it logs the error when debug is on,
 * then retries the same adHolder and callback through loadCommonQuality.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import common.LoadCallback

class CommonQualityFallback(
    val loader: BaseAdLoader,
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
