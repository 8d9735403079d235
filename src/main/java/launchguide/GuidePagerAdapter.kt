/*
 * Binds each GuidePic to one page: the holder keeps the page's ImageView, and binding sets its
 * drawable and writes the page's ratio string into its ConstraintLayout params, which then size
 * the image.
 */
package launchguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.weather.R
import guide.GuidePic

/** The pages of the first-run guide: each shows its picture at the page's ratio. */
class GuidePagerAdapter(val pages: List<GuidePic>) : RecyclerView.Adapter<GuidePagerAdapter.PageHolder>() {

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the inflated page has no guide_page_image view.
         */
        val image: ImageView = itemView.findViewById<ImageView>(R.id.guide_page_image)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        return PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide_page, parent, false))
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.image.setImageResource(page.image)
        val params = holder.image.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = page.ratio
        // Assigning the params back makes the view lay out again with the new ratio; the cast
        // above fails unless the image's parent is a ConstraintLayout.
        holder.image.layoutParams = params
    }

    override fun getItemCount(): Int = pages.size
}
