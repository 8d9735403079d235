/*
 * Failure handler for the first step of SizedAdLoader's chain: after optional debug logging it
 * calls loadCommonQuality with the stored adType, extras, container and listener, passing the
 * failure code in the extra1 slot since extra1 itself is not kept.
 */
package promotion.ads.loader

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

class SizedCommonQualityFallback(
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
            Log.i(loader.getTag(), "Load Common quality failed")
            Log.i(loader.getTag(), error)
        }
        loader.loadCommonQuality(adType, code, extra2, extra3, context, container, callback)
    }
}
