/*
 * Draws one dot per item, centred horizontally, and highlights the first item a RecyclerView shows
 * in full. setDataSize sets the dot count, and setRecycleViewListener attaches the scroll listener
 * that moves the highlight. Fewer than two items draw nothing.
 */
package syvirel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A dot for each tip, the one shown drawn solid; it follows the list it is given.
 */
class CircleIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dataSize = 0
    private var current = 0
    private var list: RecyclerView? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The first completely visible position is -1 while no item is fully shown mid-swipe,
            // so the highlight waits. Other layout managers are ignored.
            val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
            if (first >= 0 && first != current) {
                current = first
                invalidate()
            }
        }
    }

    fun setDataSize(size: Int) {
        dataSize = size
        if (current >= size) current = 0
        invalidate()
    }

    fun setRecycleViewListener(recyclerView: RecyclerView) {
        // Detaches from the previous list so one indicator never follows two lists.
        list?.removeOnScrollListener(scrollListener)
        list = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Sets the visibility, but a single tip never shows its dot. */
    fun setVisibilityByCount(visibility: Int) {
        this.visibility = if (dataSize < 2) INVISIBLE else visibility
    }

    override fun onDraw(canvas: Canvas) {
        if (dataSize < 2) return
        // Dots are half the height across, and their centres are two diameters apart. A width of
        // 200, a height of 20 and three dots give radius 5, step 20 and start 80, so the centres
        // fall at 80, 100 and 120.
        val radius = height / 4f
        val step = radius * 4
        val start = (width - step * (dataSize - 1)) / 2f
        for (i in 0 until dataSize) {
            paint.color = if (i == current) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawCircle(start + step * i, height / 2f, radius, paint)
        }
    }
}
