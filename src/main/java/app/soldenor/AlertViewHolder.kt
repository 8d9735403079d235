/*
 * Row holder that binds the inflated item view once to SoldeNorRemindListItemBinding, which the
 * adapter then reads.
 */
package app.soldenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.weather.smart.databinding.SoldeNorRemindListItemBinding

class AlertViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: SoldeNorRemindListItemBinding = SoldeNorRemindListItemBinding.bind(view)
}
