/*
 * Shows a list of (label, recommendation) string pairs as RecyclerView rows, inflating each row
 * from its layout and filling it through view binding. The list and the highlighted index are
 * fixed when the adapter is built. Only the row whose position equals selectedPosition gets a
 * tinted background; every other row has its background cleared.
 */
package textutils

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.weather.smart.R
import com.fenvaro.weather.smart.databinding.SmartClothRecommendListItemBinding

class ClothingAdapter(private val selectedPosition: Int, private val items: List<Pair<String, String>>) : RecyclerView.Adapter<ClothingAdapter.ClothingViewHolder>() {
    /**
     * ARGB value: white at alpha 0x3F, so the highlighted row stays see-through.
     */
    private val highlightColor = Color.parseColor("#3FFFFFFF")

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ClothingViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.tvTemp.setText(item.first)
        binding.tvClothRecommend.setText(item.second)
        if (position == selectedPosition) {
            binding.root.setBackgroundColor(highlightColor)
        } else {
            // Rows are recycled, so the background must be cleared here; otherwise a view that
            // once showed the selected position would keep its tint at another position.
            binding.root.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClothingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.smart_cloth_recommend_list_item, parent, false)
        return ClothingViewHolder(view)
    }

    class ClothingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SmartClothRecommendListItemBinding.bind(view)
    }
}
