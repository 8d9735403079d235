/*
 * Final failure handler for SizedAdLoader: it ignores the code, logs the message when debug is on,
 * removes the container from the loader's pendingContainers if present, and passes the message to
 * the listener's onFailure.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

class SizedLowQualityFallback(
    val loader: SizedAdLoader,
    val context: Context,
    val container: ViewGroup,
    val callback: AdsHelper.LoadListener
) : (String, Int) -> Unit {
    override fun invoke(error: String, code: Int) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load low quality failed")
            Log.i(loader.getTag(), error)
        }
        if (loader.pendingContainers.contains(container)) {
            loader.pendingContainers.remove(container)
        }
        callback.onFailure(error)
    }
}
