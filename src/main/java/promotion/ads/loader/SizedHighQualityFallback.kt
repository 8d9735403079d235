/*
 * Failure handler that logs the error when debug is on and restarts SizedAdLoader's chain through
 * loadHighQuality, giving the failure code as extra1 and reusing the stored adType, extra2,
 * extra3, container and listener.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

class SizedHighQualityFallback(
    val loader: SizedAdLoader,
    val context: Context,
    val adType: Int,
    val container: ViewGroup,
    val extra2: Int,
    val extra3: Int,
    val callback: AdsHelper.LoadListener
) : (String, Int) -> Unit {
    override fun invoke(error: String, code: Int) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.getTag(), "Load high quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loadHighQuality(adType, code, extra2, extra3, context, container, callback)
    }
}
