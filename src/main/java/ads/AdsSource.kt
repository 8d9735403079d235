package ads

import ads2.AdAdapter
import android.content.Context

/**
 * One ad network as the app sets it up: its start-up, its slot groups by id, and the activities
 * on which it shows its full-screen ads.
 */
interface AdsSource {
    fun initAds(context: Context)

    fun getAdSlot(id: Int): AdAdapter?

    fun getAdActivities(): ArrayList<Class<*>>
}
