package syvirel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ActionClickListener
import app.ui.click.AqiMapClickListener
import app.ui.click.MapModeClickListener
import com.fenvaro.weather.smart.R
import com.fenvaro.weather.smart.databinding.SmartHomeRemindAlertVerticalItemTipsBinding
import customtips.CustomTipLoader
import soldenor.data.model.ConstraintsItem

/** A tip of the strip; a tap reaches its screen through the callback. */
open class TipsItem(
    @JvmField val binding: SmartHomeRemindAlertVerticalItemTipsBinding,
    @JvmField val callback: ComTipsCallback?
) : RecyclerView.ViewHolder(binding.root)

/** An alert or reminder of the city; opens the reminders. */
class AlarmTipsItem(binding: SmartHomeRemindAlertVerticalItemTipsBinding, callback: ComTipsCallback?) : TipsItem(binding, callback)

/** The day's summary and clothing advice; opens the clothing advice. */
class ClothTipsItem(binding: SmartHomeRemindAlertVerticalItemTipsBinding, callback: ComTipsCallback?) : TipsItem(binding, callback)

/** The day of a full moon; opens the moon phase. */
class MoonTipsItem(binding: SmartHomeRemindAlertVerticalItemTipsBinding, callback: ComTipsCallback?) : TipsItem(binding, callback)

/**
 * Shows the strip's tips, one a page. Each entry is the tip's data and its type: 1 an alert
 * (ConstraintsItem), 2 the day's summary (String), 3 the end of a full moon day (Long); other
 * types come from the custom loaders and show their data's text.
 */
class TipsAdapter(
    var cityId: Int,
    var tips: ArrayList<Pair<Any, Int>>,
    val loaders: ArrayList<CustomTipLoader>,
    val callback: ComTipsCallback?
) : RecyclerView.Adapter<TipsItem>() {

    override fun getItemCount(): Int = tips.size

    override fun getItemViewType(position: Int): Int = tips[position].second

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsItem {
        val binding = SmartHomeRemindAlertVerticalItemTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            1 -> AlarmTipsItem(binding, callback).also { it.itemView.setOnClickListener(MapModeClickListener(10, it)) }
            2 -> ClothTipsItem(binding, callback).also { it.itemView.setOnClickListener(AqiMapClickListener(8, it)) }
            3 -> MoonTipsItem(binding, callback).also { it.itemView.setOnClickListener(ActionClickListener(11, it)) }
            else -> TipsItem(binding, callback)
        }
    }

    override fun onBindViewHolder(holder: TipsItem, position: Int) {
        val (data, type) = tips[position]
        val context = holder.itemView.context
        holder.binding.tvSoldeNorTips.text = when (type) {
            1 -> (data as ConstraintsItem).let { if (it.subtitle.isNullOrEmpty()) it.title else "${it.title}: ${it.subtitle}" }
            3 -> context.getString(R.string.smart_tip_full_moon)
            else -> data.toString()
        }
    }

    fun refresh() = notifyDataSetChanged()
}
