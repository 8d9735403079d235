/*
 * Callback that rebuilds an AlertRemindFragment's list; the item passed in is ignored. It reads
 * the stored city's alert state and, when the fragment's cityId has items, installs a fresh
 * AlertRemindAdapter with a linear layout manager and a DataChangedCallback. Otherwise the current
 * list stays as it is.
 */
package app.soldenor

import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.DataChangedCallback
import app.updates.WeatherData
import soldenor.SoldeNorHelper
import soldenor.data.model.ConstraintsItem

class AlertListUpdater(
    private val city: WeatherData,
    private val fragment: AlertRemindFragment
) : (ConstraintsItem?) -> Unit {
    override fun invoke(item: ConstraintsItem?) {
        val alertLists = SoldeNorHelper.getAlertState(city)
        alertLists.getItems(fragment.cityId)?.let { items ->
            AlertRemindAdapter(fragment.cityId).apply {
                this.items = items
                notifyDataSetChanged()
                fragment.mViewBinding.rvList.layoutManager =
                    LinearLayoutManager(fragment.requireContext())
                fragment.mViewBinding.rvList.adapter = this
                onDataChanged = DataChangedCallback(7, fragment)
            }
        }
    }
}
