/*
 * Shows the tips as horizontal pages: a RecyclerView with a PagerSnapHelper holds one tip per
 * page, and a circle indicator tracks the position. On each weather update it runs the base logic,
 * then loads every CustomTipLoader's data on the IO dispatcher and stores each result in
 * customLoadDataPairList on the main thread before re-rendering. renderTips builds the adapter
 * once and afterwards only swaps its list, while scrollToNext advances one page with a
 * fixed-duration smooth scroll.
 */
package syvirel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.updates.WeatherData
import com.fenvaro.weather.smart.databinding.SmartComprehensiveHorizonalViewBinding
import customtips.CustomTipLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class TipsHorizontalView(
    context: Context,
    attrs: AttributeSet?
) : TipsBaseView(context, attrs) {
    private val binding = SmartComprehensiveHorizonalViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Loaders for extra tip types, also passed to the adapter; when the list is empty,
     * updateWeatherData skips custom loading.
     */
    protected val dataHolder = ArrayList<CustomTipLoader>()
    private var currentPosition = -1
    private var tipsAdapter: TipsAdapter? = null
    final override fun updateWeatherData(weatherData: WeatherData) {
        super.updateWeatherData(weatherData)
        if (dataHolder.isEmpty()) return
        getFragmentActivity()

        dataHolder.forEach {
            // Each loader runs in its own coroutine, so results arrive in any order, and every
            // result that changes something triggers its own refreshTips.
            getFragmentActivity().lifecycleScope.launch(Dispatchers.IO) {
                val type = it.getType()
                val data = it.loadData()
                val pair = if (data == null) null else Pair(data, type)
                // The main-thread write happens when data is new or when an earlier entry must be
                // cleared; a null load with no previous entry changes nothing and is skipped.
                if (customLoadDataPairList[type] != null || pair != null) {
                    withContext(Dispatchers.Main) {
                        customLoadDataPairList[type] = pair
                        refreshTips()
                    }
                }
            }
        }
    }

    fun getRootViewBinding() = binding

    override fun renderTips(weatherData: WeatherData, list: ArrayList<Pair<Any, Int>>) {
        if (list.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // The layout manager, snap helper and adapter are set up once, or again if the layout
        // manager has been lost; later calls only swap the list and city id.
        if (tipsAdapter == null || getViewBinding().rvList.layoutManager == null) {
            getViewBinding().rvList.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so
            // the listener is cleared before attaching.
            getViewBinding().rvList.onFlingListener = null
            getViewBinding().rvList.isNestedScrollingEnabled = false
            PagerSnapHelper().attachToRecyclerView(getViewBinding().rvList)
            tipsAdapter = TipsAdapter(
                weatherData.cityInfo.cityId,
                list,
                dataHolder,
                comTipsInterface
            )
            getViewBinding().rvList.adapter = tipsAdapter
        } else {
            tipsAdapter?.tips = list
            tipsAdapter?.cityId = weatherData.cityInfo.cityId
            tipsAdapter?.refresh()
        }

        getViewBinding().circleIndicator.setDataSize(list.size)
        getViewBinding().circleIndicator.setRecycleViewListener(getViewBinding().rvList)
        // With a single tip, the indicator is hidden and false is passed to
        // setEnableDealTouchEvent on the list.
        if (list.size < 2) {
            getViewBinding().circleIndicator.setVisibilityByCount(INVISIBLE)
            getViewBinding().rvList.setEnableDealTouchEvent(false)
        } else {
            getViewBinding().rvList.setEnableDealTouchEvent(true)
        }
    }

    final override fun showIndicator() {
        getViewBinding().circleIndicator.setVisibilityByCount(VISIBLE)
    }

    final override fun scrollToNext() {
        try {
            val layoutManager =
                getViewBinding().rvList.layoutManager as LinearLayoutManager
            // Targets the page after the first visible one; a failed cast or scroll is logged, not
            // thrown.
            val current = layoutManager.findFirstVisibleItemPosition()
            val scroller = SlowSmoothScroller(context)
            scroller.setTargetPosition(current + 1)
            layoutManager.startSmoothScroll(scroller)
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }

    }

    fun getViewBinding() = binding

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tipsAdapter?.apply {
            // This return leaves onDetachedFromWindow itself; with fewer than two tips there is
            // nothing to realign.
            if (tips.size < 2) return
            val manager = getViewBinding().rvList.layoutManager as LinearLayoutManager
            val first = manager.findFirstVisibleItemPosition()
            if (first >= 0) {
                // scrollToPosition stops any running smooth scroll, so one cut short by the detach
                // settles on a whole page.
                getViewBinding().rvList.scrollToPosition(first)
            }
        }
    }

    companion object {
        const val FIRST_POSITION = 0
    }

    class SlowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Every scroll segment takes 400 ms whatever its pixel distance, which keeps each page
            // change slow and even.
            return 400
        }
    }
}
