package admob

import ads.admob.init.AdmobInitCoroutine
import ads.BaseAdsSource
import ads2.AdAdapter
import android.content.Context
import app.ads.appopen.AppOpenAdLoader
import app.ads.appopen.AppOpenAdSlots
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdParam : BaseAdsSource() {

    companion object {

        val appOpenAdSlots: AppOpenAdSlots = run {
            AppOpenAdSlots().apply {
                // Slot key 500 is the only entry that this companion's shared app-open slot
                // container holds.
                adSlots.put(500, AppOpenAdLoader())
            }
        }

    }

    override fun initAds(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            AdmobInitCoroutine(context).run()
        }
    }

    override fun getAdSlot(id: Int): AdAdapter? {
        // Id 4 always returns the shared app-open slots. Any other id falls back to adGroups, which
        // gives null when the id is absent.
        if (id == 4) {
            return appOpenAdSlots
        }
        return adGroups.get(id, null)
    }

    override fun getAdActivities(): ArrayList<Class<*>> {
        return arrayListOf(AdActivity::class.java)
    }

}
