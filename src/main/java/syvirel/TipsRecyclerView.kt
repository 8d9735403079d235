package syvirel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The tips strip's list. While touch handling is on it keeps a drag to itself, so the page
 * around it does not scroll with it; while off it leaves every touch to its parent.
 */
class TipsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var dealTouchEvent = true

    fun setEnableDealTouchEvent(enabled: Boolean) {
        dealTouchEvent = enabled
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (!dealTouchEvent) return false
        if (e.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean = dealTouchEvent && super.onTouchEvent(e)
}
