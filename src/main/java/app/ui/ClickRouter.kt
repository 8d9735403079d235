/*
 * ClickRouter is a click listener like ClickHandler, but it carries a per-item argument such as a
 * city, a view holder or a location updater, and hands it to the handler chosen by the action
 * code. Its constructor takes owner before action, the reverse of ClickHandler. Each branch casts
 * owner and argument to fixed types. The city-tips branch also keeps throttle and pending-request
 * state on the tips view, which later clicks read.
 */
package app.ui

import app.radar.dialog.LoadingDialog
import app.ui2.EmptyCityTipsCallback
import app.weather.ui.SearchLocationAdapter
import app.updates.WeatherRepository
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import model.CityItem
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase
import com.fenvaro.weather.view.widget.empty_city.EmptyCityRequestListener
import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView
import com.weather.lib_common_api.ui.guide.GuideLocationActivity
import com.weather.lib_common_api.ui.guide.GuideLocationView
import com.weather.lib_common_api.ui.guide.GuideLocationViewUpdater
import java.lang.ref.WeakReference

class ClickRouter : View.OnClickListener {

    val action: Int
    val owner: Any
    /**
     * CityItem for actions 0 and 2, a RecyclerView.ViewHolder for 1, and a
     * GuideLocationViewUpdater for every other code.
     */
    val argument: Any

    constructor(owner: Any, action: Int, argument: Any) {
        this.action = action
        this.owner = owner
        this.argument = argument
    }

    override fun onClick(view: View) {
        val obj1 = argument
        when (action) {
            0 -> {
                val cb = (owner as EmptyCityTipsView.HotCityAdapter).clickListener
                if (cb != null) {
                    val mTipsView = cb.tipsView
                    // Allows at most one add per second. With the last request at 10000 ms, a
                    // click at 10600 is ignored and one at 11000 proceeds. abs still requires the
                    // gap if the clock moved backwards.
                    if (mTipsView.clickListener != null &&
                        Math.abs(mTipsView.lastRequestTime - System.currentTimeMillis()) >= 1000L
                    ) {
                        // The new time is stored and any earlier request cancelled before starting
                        // another, so only the latest add stays in flight.
                        mTipsView.lastRequestTime = System.currentTimeMillis()
                        mTipsView.pendingRequest?.cancel()
                        val callback = mTipsView.clickListener as EmptyCityTipsCallback
                        val activity = callback.activity
                        val loading = LoadingDialog.showTimed(WeakReference(activity))
                        val message = activity.getString(R.string.adding_city_4)
                        val tv = loading.textView
                        // The loading dialog may have no text view, in which case the message is
                        // skipped.
                        tv?.text = message
                        // The request is stored so the next accepted click can cancel it.
                        // EmptyCityRequestListener receives its outcome.
                        mTipsView.pendingRequest =
                            WeatherRepository.requestCity(obj1 as CityItem, null, false, false, 0, EmptyCityRequestListener(mTipsView))
                    }
                }
            }
            1 -> {
                val outer = (owner as TabRecyclerView.TabAdapter).outer
                if (outer.itemClickListener != null) {
                    val vh = obj1 as RecyclerView.ViewHolder
                    Log.d("TabRecyclerView", "TabRecyclerView.onClick: " + vh.getAdapterPosition())
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // being removed, and that value is passed on unchanged with the tab's current
                    // position.
                    outer.itemClickListener.onItemClick(vh.getAdapterPosition(), outer.currentPosition)
                }
            }
            2 -> {
                val adapter = (owner as SearchLocationAdapter.SearchLocationViewHolder).adapter
                val listener = adapter.listener
                val cityItem = obj1 as CityItem
                (listener.target as ActivityCitiesSearchBase<*>).addCity(cityItem)
            }
            else -> {
                // The view's context must itself be the GuideLocationActivity; a wrapped context
                // would fail this cast.
                val context = (owner as GuideLocationView).context
                (context as GuideLocationActivity).startLocation(obj1 as GuideLocationViewUpdater)
            }
        }
    }
}
