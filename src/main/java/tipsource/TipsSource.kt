package tipsource

import androidx.lifecycle.MutableLiveData

/**
 * Tells the tips strips that the tips to show have changed, so they build them again.
 */
object TipsSource {
    @JvmField
    val liveData = MutableLiveData<Any>()
}
