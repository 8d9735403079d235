package admob.value

import ads.admob.init.AdmobInitCoroutine
import ads.base.AdsModuleBase
import ads2.AdSlot
import android.content.Context
import app.ads.appopen.AppOpenAdLoader
import app.ads.appopen.AppOpenAdSlots
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ua.O_2

class AdsModule : AdsModuleBase() {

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
        GlobalScope.launch(O_2.a) {
            AdmobInitCoroutine(context)()
        }
    }

    override fun getAdSlot(id: Int): AdSlot? {
        // Id 4 always returns the shared app-open slots. Any other id falls back to slots, which
        // gives null when the id is absent.
        if (id == 4) {
            return appOpenAdSlots
        }
        return slots.get(id, null)
    }

    override fun getAdActivities(): ArrayList<Class<*>> {
        return arrayListOf(AdActivity::class.java)
    }

}
