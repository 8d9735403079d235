/*
 * Final failure handler for FullscreenAdLoader: after optional debug logging, it clears the
 * loader's loading flag and then hands the original error message to callback.onFailure.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import common.LoadCallback

class LowQualityFallbackInterstitial(
    val loader: FullscreenAdLoader,
    val context: Context,
    val callback: LoadCallback<Unit>
) : (String) -> Unit {
    override fun invoke(error: String) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load low quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loading = false
        callback.onFailure(error)
    }
}
