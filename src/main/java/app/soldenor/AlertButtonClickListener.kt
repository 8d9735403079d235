/*
 * Button handler that, on each click, executes the first action of the given list with the bound
 * row's context, so the list must not be empty.
 */
package app.soldenor

import android.view.View
import com.fenvaro.weather.smart.databinding.SoldeNorRemindListItemBinding
import soldenor.action.AlertAction
import soldenor.data.model.ConstraintsItem

class AlertButtonClickListener(
    private val alerts: ArrayList<AlertAction>,
    private val binding: SoldeNorRemindListItemBinding,
    private val adapter: AlertRemindAdapter,
    item: ConstraintsItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alerts[0].execute(binding.root.context)
    }
}
