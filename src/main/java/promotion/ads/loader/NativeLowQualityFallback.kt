/*
 * Final failure handler for NativeAdLoader: after optional debug logging, it removes the container
 * from the loader's pending set when present and passes the error message to the listener's
 * onFailure, so no further unit is tried.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

class NativeLowQualityFallback(
    val loader: NativeAdLoader,
    val context: Context,
    val container: ViewGroup,
    val callback: AdsHelper.LoadListener
) : (String) -> Unit {
    override fun invoke(error: String) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load low quality failed")
            Log.i(loader.getTag(), error)
        }
        if (loader.pendingContainerSet.contains(container)) {
            loader.pendingContainerSet.remove(container)
        }
        callback.onFailure(error)
    }
}
