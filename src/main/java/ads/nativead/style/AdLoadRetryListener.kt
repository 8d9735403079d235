/*
 * Ad listener that reports, through onFailure, how many ads of a batch are still owed, after a
 * load error or after an ad is closed. It shares the two-slot counts array with the caller:
 * counts[0] counts closed ads and counts[1] keeps the last remainder.
 */
package ads.nativead.style

import android.os.RemoteException
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadRetryListener(private val counts: Array<Int>,
                          private val owner: AdMobNativeAdStyle,
                          private val loadCount: Int,
                          private val onFailure: (String, Int) -> Unit) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The remainder is loadCount minus the ads closed so far. For example, loadCount 3 with
        // one close reports 2.
        counts[1] = loadCount - counts[0]
        onFailure(error.toString(), counts[1])
    }

    override fun onAdClosed() {
        counts[0] = counts[0] + 1
        val loader = owner.adLoader
        val loading = if (loader != null) {
            try {
                loader.isLoading
            } catch (e: RemoteException) {
                Log.w(owner.getTag(), "Failed to check if ad is loading.", e)
                false
            }
        } else {
            false
        }
        // Reports only when the owner has no loader, the loader is idle, or its state could not be
        // read. A remainder of zero or less stays silent.
        if (!loading) {
            val itr = loadCount - counts[0]
            if (itr > 0) {
                onFailure("", itr)
            }
        }
    }
}
