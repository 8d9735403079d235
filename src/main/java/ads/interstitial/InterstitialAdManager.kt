/*
 * Adapts a SparseArray of RewardConfig loaders to RewardedAdAdapter, sending every load, show and
 * readiness call to the entry stored under key 100. Some caller must put a loader into templates
 * at key 100 first; until then the checks return false, showRewarded returns false and
 * loadRewarded reports failure.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.SparseArray

import ads2.RewardedAdAdapter

import com.fenvaro.promotion.ads.helper.AdShowCallback

import promotion.ads.loader.RewardConfig

import common.LoadCallback

class InterstitialAdManager : RewardedAdAdapter {

    @JvmField
    val templates = SparseArray<RewardConfig>()


    override fun isRewardLoaded(): Boolean {
        val ad = templates.get(100, null)
        return ad?.isLoaded() ?: false
    }

    override fun clearAll() {
        // Clears every loader in the array, not only the one at key 100.
        for (i in 0 until templates.size()) {
            val adsLoader = templates.valueAt(i)
            adsLoader.clear()
        }
    }

    override fun isRewardReady(): Boolean {
        val ad = templates.get(100,null)
        // The comparison with true turns a missing entry into false.
        return ad?.isReady() == true
    }

    override fun showRewarded(activity: Activity, scenario: String, showCallbackAdapter: AdShowCallback?): Boolean {
        val ad = templates.get(100, null)
        return ad?.showAd(activity, scenario, showCallbackAdapter) ?: false
    }

    override fun loadRewarded(context: Context, surfaceViewIndex: Int, loadCallback: LoadCallback<Unit>) {
        val ad = templates.get(100, null)
        if (ad == null) {
            loadCallback.onFailure("InterstitialAd 100 not exit")
        } else {
            ad.load(context, surfaceViewIndex, loadCallback)
        }
    }
}
