/*
 * Draws a white, 3-pixel stroked rectangle around each child laid out in a RecyclerView. onDraw
 * runs before the item views are drawn, so the outlines sit beneath them. One Paint is built once
 * and reused for every line.
 */
package textutils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the children currently laid out get outlines. Edges shared by neighbouring rows are
        // drawn twice, once by each row.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val right = child.right.toFloat()
            val top = child.top.toFloat()
            val bottom = child.bottom.toFloat()
            c.drawLine(left, top, right, top, paint)
            c.drawLine(left, bottom, right, bottom, paint)
            c.drawLine(left, top, left, bottom, paint)
            c.drawLine(right, top, right, bottom, paint)
        }
    }
}
