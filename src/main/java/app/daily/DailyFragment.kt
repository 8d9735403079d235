/*
 * Daily forecast screen that pairs a tab strip (dailyRv) with a horizontal pager and an app bar.
 * onCreateView wires the adapters, sets the strip's minimum height from the text scale, and
 * registers the setting, scroll, page and LiveData listeners. onDestroyView undoes the
 * registrations and drops the binding. Forecast data arrives through loadForecast, called on
 * setting changes, and refreshData, called when the fragment is shown again. Each rebuilds the
 * daily list and then either shows the empty layout or shows the loading bar and hands drawing to
 * a task on an executor. shouldRefresh and lastCityId decide whether a reload is skipped.
 */
package app.daily

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.aqi.ui.UiUpdateRunnable
import chart.ChartUtils
import chart.CurveData
import dates.DateFormats
import listeners.ActivityListeners
import app.events.AppBarOffsetListener.AppBarState
import listeners.LaunchListener
import app.forecast.ForecastBuilder
import model.DailyForecast
import app.radar.dialog.UiTask
import app.updates.WeatherData
import app.updates.WeatherRepository
import app.util2.AppConfig
import app.util2.AppExecutors
import app.weather.ListUtils
import app.weather.forecast.DailyPagerAdapter
import app.weather.ui.DailyForecastAdapter
import app.ui2.ActivityUiObserver
import app.ui2.WeatherTrendObserver
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase
import com.fenvaro.weather.databinding.FragmentDailyBinding
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import kotlin.math.abs

open class DailyFragment : Fragment() {
    @JvmField
    var binding: FragmentDailyBinding? = null

    /**
     * Last app bar offset reported to AppBarOffsetListener; it is zero when expanded and negative
     * as the bar collapses.
     */
    @JvmField
    var verticalOffset: Int = 0

    /**
     * Daily list built by the most recent loadForecast or refreshData call.
     */
    @JvmField
    var forecasts: List<DailyForecast>? = null
    @JvmField
    var tabAdapter: DailyForecastAdapter? = null
    @JvmField
    var pagerAdapter: DailyPagerAdapter? = null

    @JvmField
    var dataAdapter: CurveData? = null

    /**
     * When true, the next refreshData reloads even if the content is already visible; loadForecast
     * sets it and clears it only when it skips a load.
     */
    @JvmField
    var shouldRefresh = true
    /**
     * Stores the time of the first forecast last loaded; loadForecast compares the new list's
     * first time against it, and -1 forces a reload.
     */
    @JvmField
    var lastCityId = -1L
    /**
     * Tab position that showContent scrolls the strip back to.
     */
    @JvmField
    var scrollPosition = 0

    lateinit var dateFormat: SimpleDateFormat
    lateinit var timeFormat: SimpleDateFormat

    /**
     * Alpha given to each tab row, derived from the app bar offset.
     */
    @JvmField
    var alphaValue = 1.0f

    /**
     * Event DISPLAY_FONT_SIZE is ignored. DISPLAY_DATASOURCE only flags a refresh for the next refreshData. Every other
     * event clears lastCityId so that loadForecast cannot skip, then reloads the current city at
     * once.
     */
    private inner class WeatherUpdateListener : LaunchListener {
        override fun onSettingChanged(eventType: Int) {
            when (eventType) {
                ActivitySettingWindowBase.DISPLAY_FONT_SIZE -> return
                ActivitySettingWindowBase.DISPLAY_DATASOURCE -> {
                    // Clearing the marker here as well keeps the next loadForecast from skipping a
                    // list whose first forecast is unchanged.
                    lastCityId = -1L
                    shouldRefresh = true
                }

                else -> {
                    lastCityId = -1L
                    loadForecast(
                        WeatherRepository.getWeatherData(
                            AppConfig.getCityId()
                        )
                    )
                }
            }
        }
    }

    private inner class AppBarOffsetListener : app.events.AppBarOffsetListener() {
        override fun onStateChanged(
            appBarLayout: AppBarLayout?,
            offsetState: AppBarState?,
            verticalOffset: Int
        ) {
            try {
                this@DailyFragment.verticalOffset = verticalOffset
                // Fades the tabs as the app bar collapses: an offset of -100 with a scroll range
                // of 200 gives 0.85 - 0.5 = 0.35, and offsets beyond 85% of the range clamp to 0.
                alphaValue = maxOf(
                    0.85f - abs(verticalOffset) / (1.0f * appBarLayout!!.totalScrollRange),
                    0.0f
                )
                if (offsetState === AppBarState.EXPANDED) {
                    for (i in 0 until binding!!.dailyRv.childCount) {
                        val tabView = binding!!.dailyRv.getChildAt(i)
                        tabView.findViewById<View>(R.id.kq_tabsRl)!!.alpha = 1.0f
                    }
                }
                // Every visible child is shifted down by the collapsed distance and takes
                // alphaValue.
                for (j in 0 until binding!!.dailyRv.childCount) {
                    val child = binding!!.dailyRv.getChildAt(j)
                    child.translationY = abs(verticalOffset).toFloat()
                    val tabLayout = child.findViewById<View>(R.id.kq_tabsRl)!!
                    tabLayout.alpha = alphaValue
                }
            } catch (ex: Exception) {
                // Any failure, such as a null binding after the view is destroyed, is only logged.
                ex.printStackTrace()
            }
        }
    }

    private val onPageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {}
        }

    private val weatherUpdateListener = WeatherUpdateListener()

    private val appBarOffsetListener = AppBarOffsetListener()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so setting events only reach the
        // fragment while it has a view.
        ActivityListeners.register(weatherUpdateListener)

        binding = FragmentDailyBinding.inflate(inflater, container, false)

        // Apply layout transition settings
        binding?.let { b ->
            b.dailyRoot.layoutTransition.setAnimateParentHierarchy(false)

            // Setup ViewPager adapter
            pagerAdapter = DailyPagerAdapter(childFragmentManager, lifecycle)
            b.dailyPager.adapter = pagerAdapter
            b.dailyPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // Setup RecyclerView
            val paint = Paint().apply {
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                color = resources.getColor(R.color.cooc_white_25)
            }
            // The tab's rows show dateFormat as the weekday and timeFormat as the date (UiTask).
            dateFormat = DateFormats.dayFormat()
            timeFormat = DateFormats.dateFormat()
            tabAdapter = DailyForecastAdapter(context)
            b.dailyRv.setScrollPageAnim(true)
            b.dailyRv.setupViewPager(b.dailyPager)
            b.dailyRv.setTabAdapter(tabAdapter)
            b.dailyRv.setupAppBarLayout(b.appBar)
            b.dailyRv.indicators.add(RoundRectIndicator(paint))
            // Only exact scale values match: 1.45 → 112dp, 1.3 → 105dp, 1.15 → 100dp, 1.0 → 95dp,
            // 0.85 → 90dp. Any other value, such as 1.2, falls back to 95dp.
            val scale = AppConfig.getTextScale()
            when (scale) {
                1.45f -> b.dailyRv.minimumHeight =
                    ChartUtils.dpToPx(112.0f).toInt()

                1.3f -> b.dailyRv.minimumHeight =
                    ChartUtils.dpToPx(105.0f).toInt()

                1.15f -> b.dailyRv.minimumHeight =
                    ChartUtils.dpToPx(100.0f).toInt()

                else -> if (scale == 1.0f) {
                    b.dailyRv.minimumHeight =
                        ChartUtils.dpToPx(95.0f).toInt()
                } else if (scale == 0.85f) {
                    b.dailyRv.minimumHeight =
                        ChartUtils.dpToPx(90.0f).toInt()
                } else {
                    b.dailyRv.minimumHeight =
                        ChartUtils.dpToPx(95.0f).toInt()
                }
            }

            b.appBar.addOnOffsetChangedListener(appBarOffsetListener)
            b.dailyRv.addOnScrollListener(DailyScrollListener(this))
            b.dailyPager.registerOnPageChangeCallback(onPageChangeListener)

            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed.
            AppConfig.liveData
                .observe(
                    viewLifecycleOwner,
                    WeatherTrendObserver(2, this)
                )
            VisibilityViewModel.visibleLiveData
                .observe(
                    viewLifecycleOwner,
                    ActivityUiObserver(4, this)
                )
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, because the banner and the pager are reached through it;
        // with no binding the !! would throw.
        AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
            .releaseBanner(binding!!.layoutBanner, 300)
        binding!!.dailyPager.unregisterOnPageChangeCallback(onPageChangeListener)
        ActivityListeners.unregister(weatherUpdateListener)
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reloads every time the fragment becomes visible again.
            refreshData()
        }
    }

    /**
     * Forces content, pager and app bar visible and reselects scrollPosition, whatever the
     * current state.
     */
    fun showContent() {
        try {
            binding?.apply {
                dailyContentLayout.visibility = View.VISIBLE
                dailyPager.visibility = View.VISIBLE
                dailyRv.scrollToPosition(scrollPosition)
                appBar.visibility = View.VISIBLE
                loadingBar.visibility = View.GONE
                dataEmptyLayout.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadForecast(weatherData: WeatherData?) {
        // A null result leaves the screen unchanged.
        weatherData ?: return
        val builder = ForecastBuilder()
        builder.setCityId(weatherData.location.id)
        forecasts = builder.dailyForecasts
        // An empty list hides the loader and shows the empty layout without scheduling a draw.
        if (ListUtils.isEmpty(forecasts)) {
            binding!!.apply {
                loadingBar.visibility = View.GONE
                dataEmptyLayout.visibility = View.VISIBLE
            }
            return
        }
        // Set before the comparison, so only a repeated first forecast clears it.
        shouldRefresh = true
        forecasts?.getOrNull(0)?.let { firstForecast ->
            if (lastCityId == firstForecast.time) {
                shouldRefresh = false
                return
            }
            // Hides the content behind the loader until the scheduled task draws the new data.
            binding!!.apply {
                loadingBar.visibility = View.VISIBLE
                dataEmptyLayout.visibility = View.GONE
                dailyContentLayout.visibility = View.INVISIBLE
            }
            lastCityId = firstForecast.time
        }
        // Drawing is handed to UiUpdateRunnable (kind 3) on the scheduled executor.
        AppExecutors.getInstance().scheduledExecutor.execute(
            UiUpdateRunnable(this, 3, weatherData)
        )
    }

    /**
     * Rebuilds the list for the configured city. Unlike loadForecast, it has no time check and
     * catches every exception.
     */
    fun refreshData() {
        try {
            val builder = ForecastBuilder()
            builder.setCityId(AppConfig.getCityId())
            forecasts = builder.dailyForecasts
            if (ListUtils.isEmpty(forecasts)) {
                binding!!.apply {
                    loadingBar.visibility = View.GONE
                    dataEmptyLayout.visibility = View.VISIBLE
                    dailyContentLayout.visibility = View.INVISIBLE
                }
                return
            }
            // Reloads when flagged or when the content is not visible, for example after
            // loadForecast set it INVISIBLE. The flag is cleared first, so a later call with
            // visible content only hides the empty layout.
            if (shouldRefresh || binding!!.dailyContentLayout.visibility != View.VISIBLE) {
                shouldRefresh = false
                binding!!.apply {
                    // The loader is shown at once, and UiTask 7 is posted to the main thread
                    // executor.
                    loadingBar.visibility = View.VISIBLE
                    AppExecutors.getInstance().mainThreadExecutor
                        .execute(UiTask(7, this@DailyFragment))
                }
            } else {
                binding!!.dataEmptyLayout.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
