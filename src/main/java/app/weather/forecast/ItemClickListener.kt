package app.weather.forecast

import android.view.View
import app.soldenor.AlertRemindAdapter
import soldenor.data.model.ConstraintsItem

/** A reminder's own button: hands the reminder to the list's data callback (kind 1). */
class ItemClickListener(
    @JvmField val item: ConstraintsItem,
    @JvmField val kind: Int,
    @JvmField val adapter: AlertRemindAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onDataChanged?.invoke(item)
    }
}
