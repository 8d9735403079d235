/*
 * Binds alert reminder items to rows, each with a title, a subtitle and up to two action buttons.
 * Type 100 rows get a single customize button handled by ItemClickListener. For other types, the
 * action ids come from fixed mappings or from the AlertRegistry time labels, and the matching
 * registry actions fill the left and right buttons in order. Button visibility follows the number
 * of actions, unless mode is negative.
 */
package app.soldenor

import alertui.AlertClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.DataChangedCallback
import app.weather.forecast.ItemClickListener
import com.fenvaro.weather.smart.R
import soldenor.data.model.ConstraintsItem
import soldenor.registry.AlertRegistry

class AlertRemindAdapter(
    val mode: Int
) : RecyclerView.Adapter<AlertViewHolder>() {

    var onDataChanged: DataChangedCallback? = null

    var items: ArrayList<ConstraintsItem>? = null

    var currentIndex = 0

    override fun getItemCount(): Int =
        items?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlertViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.smart_alert_remind_list_item, parent, false
        )
        return AlertViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        // A position with no list behind it returns without binding.
        val item = items?.get(position) ?: return
        with(holder.binding) {
            tvTitle.text = item.title
            tvContent.text = item.subtitle
            // Type 100 rows show at most 5 content lines; all other rows show 10.
            if (item.type == 100) {
                tvContent.maxLines = 5
            } else {
                tvContent.maxLines = 10
            }
            val num: Int
            if (item.type == 100) {
                tvBtnLeft.setText(R.string.customize)
                tvBtnLeft.setOnClickListener(
                    ItemClickListener(
                        item, 1, this@AlertRemindAdapter
                    )
                )
                num = 1
            } else {
                // Action ids for the row: type 101 maps to id 7 and type 102 to id 8. Any other
                // type uses the ranges of the first time label whose icon resource equals the
                // type, or null when none matches.
                val numArr = when {

                    item.type == 101 ->
                        listOf(7)

                    item.type == 102 ->
                        listOf(8)

                    else -> AlertRegistry.timeLabels.firstOrNull { it.getIconRes() == item.type }?.getRanges()
                }
                // Kept in registry order, so alerts[0] feeds the left button and alerts[1] the
                // right; a null numArr keeps nothing, and num stays 0.
                val alerts = AlertRegistry.actions.filter {
                    numArr != null && it.id in numArr
                }
                num = alerts.size
                if (num > 0) {
                    tvBtnLeft.text = alerts[0].label
                    tvBtnLeft.setOnClickListener(
                        AlertButtonClickListener(
                            ArrayList(alerts), holder.binding, this@AlertRemindAdapter, item
                        )
                    )
                }
                if (num > 1) {
                    tvBtnRight.text = alerts[1].label
                    tvBtnRight.setOnClickListener(
                        AlertClickListener(ArrayList(alerts), holder.binding, this@AlertRemindAdapter, item)
                    )
                }
            }

            // Buttons not set up in this bind are hidden here, so a recycled row shows no leftover
            // button; type 100 always has num 1 and shows only the left button.
            if (mode < 0) {
                tvBtnLeft.visibility = View.GONE
                tvBtnRight.visibility = View.GONE
            } else {
                val btnLeftVisible = num > 0
                tvBtnLeft.visibility = if (btnLeftVisible) View.VISIBLE else View.GONE
                tvBtnRight.visibility = if (num > 1) View.VISIBLE else View.GONE
            }
        }
    }
}
