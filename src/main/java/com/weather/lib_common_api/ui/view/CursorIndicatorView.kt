/*
 * Draws one white dot per page and a blue cursor dot that slides between them as a ViewPager2
 * scrolls. setViewPagerListener registers pageChangeListener, whose onPageScrolled stores the page
 * index and scroll fraction and redraws, and onDetachedFromWindow removes it again. dataSize sets
 * the dot count and triggers a remeasure; onMeasure sizes the view to fit the dots plus padding,
 * and onDraw places them at the same pitch. Under a right-to-left locale the whole view is rotated
 * 180 degrees, so the cursor moves the other way.
 */
package com.weather.lib_common_api.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import java.util.Locale

/**
 * Page indicator that draws one dot per page and a cursor dot following the pager's scroll.
 */
class CursorIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {


    var viewPager: ViewPager2? = null
    val pointPaint: Paint
    val selectedPaint: Paint

    var pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics)
        set(radius) {
            // Remeasures as well as redraws, because onMeasure sizes the view from the radius.
            field = radius
            requestLayout()
            invalidate()
        }
    var pointDis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics)

    /**
     * Setting the same count again does nothing.
     */
    var dataSize: Int = 0
        set(size) {
            if (field != size) {
                field = size
                requestLayout()
            }
        }
    val padding: Rect = Rect(5, 5, 5, 5)
    var currentPosition = 0
    var positionOffset = 0f



    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // position is the page at the left edge and positionOffset the fraction toward the
            // next page, so together they place the cursor between two dots.
            currentPosition = position
            this@CursorIndicatorView.positionOffset = positionOffset
            invalidate()
        }
    }


    init {
        // Read from the default locale once, at construction.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        // Turns drawing on so onDraw is called for this view.
        setWillNotDraw(false)
        if (isRtl) {
            rotation = 180f
        }

        pointPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        selectedPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = Color.BLUE
        }

    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制点
        var x = padding.left + pointRadius
        val y = padding.top + pointRadius
        for (i in 0 until dataSize) {
            canvas.drawCircle(x, y, pointRadius, pointPaint)
            x += pointRadius * 2 + pointDis
        }
        // 绘制选中点
        val singleWidth:Float = pointRadius * 2 + pointDis
        // With radius 3, gap 6 and left padding 5, the pitch is 12 and dot centres sit at 8, 20,
        // 32; position 1 with offset 0.5 gives 8 + 12 + 6 = 26, halfway between the second and
        // third dots.
        x = padding.left + pointRadius + singleWidth * currentPosition
        x += singleWidth * positionOffset
        canvas.drawCircle(x, y, pointRadius, selectedPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (dataSize <= 0) {
            setMeasuredDimension(0, 0)
            return
        }
        // With radius 3, gap 6 and three pages: 3*6 + 6*2 + 5 + 5 = 40 wide and 6 + 10 = 16 high.
        val width = (pointRadius * 2 * dataSize + pointDis * (dataSize - 1) + padding.left + padding.right)
        val height = (pointRadius * 2 + padding.top + padding.bottom)
        setMeasuredDimension(width.toInt(), height.toInt())
    }

    fun setViewPagerListener(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        this.viewPager = viewPager
    }


    /**
     * Returns the same listener, so a caller can register it on a pager directly.
     */
    fun getCallback(): ViewPager2.OnPageChangeCallback {
        return pageChangeListener
    }
}
