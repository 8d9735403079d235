/*
 * Failure handler that logs the error when debug is on and then restarts BaseAdLoader's chain from
 * loadHighQuality with the same adHolder and callback.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import common.LoadCallback

class HighQualityFallback(
    val loader: BaseAdLoader,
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
