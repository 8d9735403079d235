package ads

import ads2.AdAdapter
import android.util.SparseArray

/**
 * An ad source whose slot groups the application fills by id.
 */
abstract class BaseAdsSource : AdsSource {
    @JvmField
    val adGroups = SparseArray<AdAdapter>()
}
