/*
 * Handles a click in one of two ways, chosen by the constructor that built it. The first way opens
 * the station screen for a city and closes the alert dialog; the second runs the action of a
 * remind-list entry. The three untyped fields hold different objects in each mode, and onClick
 * casts them back by mode, so each field's type must match the constructor that set it.
 */
package alertui

import soldenor.data.model.ConstraintsItem
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import display.DialogContent
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.smart.databinding.SoldeNorRemindListItemBinding
import soldenor.action.AlertAction
import app.soldenor.AlertRemindAdapter

class AlertClickListener : View.OnClickListener {

    // 0: opens the city's weather screen from the alert dialog, 1: opens an entry of the remind list
    @JvmField
    val mode: Int

    /**
     * Holds the Context in mode 0 and the remind list in mode 1.
     */
    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    @JvmField
    val tertiary: Any

    constructor(context: Context, cityItem: DialogContent, dialog: AlertDialog) {
        mode = 0
        primary = context
        secondary = cityItem
        tertiary = dialog
    }

    constructor(
        list: ArrayList<*>,
        binding: SoldeNorRemindListItemBinding,
        adapter: AlertRemindAdapter,
        item: ConstraintsItem
    ) {
        mode = 1
        primary = list
        secondary = binding
        tertiary = adapter
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The target screen class comes from the application's remote callback, which must
                // be a WidgetHostCallback or this cast throws.
                val cls = (ApplicationWeatherBase
                    .getInstance()
                    .remoteCallback as ApplicationWeatherBase.WidgetHostCallback).getIntentStationClass()
                val context = primary as Context
                val intent = Intent(context, cls)
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // These extras tell the opened screen that it came from a notification and which
                // city id to show.
                intent.putExtra("notification_come", true)
                intent.putExtra("city_id", (secondary as DialogContent).location.id)
                context.startActivity(intent)
                (tertiary as AlertDialog).dismiss()
            }
            else -> {
                // The list must have at least two entries with an AlertAction at index 1, or
                // this throws.
                val remindItem = (primary as ArrayList<*>)[1] as AlertAction
                val context = (secondary as SoldeNorRemindListItemBinding).root.context
                val currentIndex = (tertiary as AlertRemindAdapter).currentIndex
                remindItem.execute(context)
            }
        }
    }
}
