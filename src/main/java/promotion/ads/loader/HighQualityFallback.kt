package promotion.ads.loader

import android.content.Context
import android.util.Log
import basic.DefaultAdLoader
import callbacks.AdCallback

class HighQualityFallback(
    val loader: DefaultAdLoader,
    val context: Context,
    val adHolder: Int,
    val callback: AdCallback
) : (String) -> Unit {
    /**
     * Logs the error only when debug is enabled, then starts the high-quality step again for the
     * same holder.
     */
    override fun invoke(error: String) {
        if (loader.isDebugEnabled(context)) {
            Log.i(loader.logTag, "Load high quality failed")
            Log.i(loader.logTag, error)
        }
        loader.loadHighQuality(context, adHolder, callback)
    }
}
