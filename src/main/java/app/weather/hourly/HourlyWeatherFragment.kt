/*
 * Shows up to 72 hours of forecast as a horizontal strip above a pager, and links the strip and
 * temperature labels to how far the app bar is collapsed. Data arrives through loadHourlyData,
 * which the settings listener calls, and through refreshData, which runs when the fragment becomes
 * visible again. Both load paths hand the rebuild to runnables off the calling path.
 * lastUpdateTime and lastCityId let loadHourlyData skip a rebuild when the same city and first
 * hour arrive again, and needsReload tells refreshData whether work is pending. The binding exists
 * only between onCreateView and onDestroyView, and every method that uses it needs the view to be
 * alive.
 */
package app.weather.hourly

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.sidesheet.TaskRunnable
import app.util2.AppConfig
import app.util2.AppExecutors
import app.weather.ListUtils
import chart.CurveData
import model.HourlyForecast
import listeners.ActivityListeners
import app.events.AppBarOffsetListener
import app.events.AppBarOffsetListener.AppBarState
import listeners.LaunchListener
import app.forecast.ForecastBuilder
import dates.DateFormats
import app.updates.WeatherData
import app.updates.WeatherRepository
import app.ui2.DelayedTaskRunner
import app.ui2.WeatherDataObserver
import app.ui2.WeatherTaskRunnable
import app.weather.ui.HourlyPagerAdapter
import app.weather.ui.HourlyWeatherAdapter
import chart.ChartUtils
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase
import com.fenvaro.weather.databinding.FragmentHourlyBinding
import com.fenvaro.weather.ui.ActivityWeatherMain
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlin.math.max

class HourlyWeatherFragment : Fragment() {

    @JvmField
    var binding: FragmentHourlyBinding? = null
    @JvmField
    var scrollPosition = 0
    @JvmField
    var expanded = false
    @JvmField
    var collapsed = false
    /**
     * The opacity given to cell content and the temperature labels, from 0 up to
     * CONTENT_TITLE_ALPHA.
     */
    @JvmField
    var titleAlpha = 0f
    @JvmField
    var contentHeight = 0
    /**
     * The last offset the app bar reported. It is kept so that a real move can be told apart from
     * a repeat.
     */
    @JvmField
    var verticalOffset = 0

    lateinit var weatherActivity: ActivityWeatherMain
    lateinit var tabAdapter: HourlyWeatherAdapter
    lateinit var pagerAdapter: HourlyPagerAdapter
    @JvmField
    var hourlyList: List<HourlyForecast> = emptyList()

    lateinit var timeFormat: SimpleDateFormat
    lateinit var dateFormat: SimpleDateFormat

    @JvmField
    var colorConfig: CurveData? = null
    @JvmField
    var pendingItems: ArrayList<Any>? = null

    /**
     * RESET_FLAG (-1) means nothing is selected. It is set back before each background rebuild.
     */
    @JvmField
    var selectedIndex = -1
    /**
     * The time of the first hour last shown. -1 makes the next loadHourlyData rebuild.
     */
    @JvmField
    var lastUpdateTime: Long = -1L
    var lastCityId = -1
    @JvmField
    var needsReload = true // 标记是否需要重新加载数据

    /**
     * Set back to RESET_FLAG before each background rebuild.
     */
    @JvmField
    var dayBoundaryIndex = -1

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    @JvmField
    val handler = Handler()

    val timeChangeListener = object : LaunchListener {
        override fun onSettingChanged(event: Int) {
            // Event DISPLAY_FONT_SIZE is ignored. Any other event clears lastUpdateTime so the same-first-hour
            // check in loadHourlyData cannot skip the rebuild.
            if (event == ActivitySettingWindowBase.DISPLAY_FONT_SIZE) {
                return
            }
            lastUpdateTime = -1
            loadHourlyData(WeatherRepository.getWeatherData(AppConfig.getCurrentLocation()))
        }
    }

    // AppBar偏移监听器
    val offsetChangeListener = object : AppBarOffsetListener() {
        // Runs on each offset report, and moves and fades the strip cells and temperature labels.
        override fun onStateChanged(
            appBarLayout: AppBarLayout,
            state: AppBarState,
            verticalOffset: Int
        ) {
            // The bar passes its offset on at every layout too; only a move of it counts below.
            val moved = verticalOffset != this@HourlyWeatherFragment.verticalOffset
            this@HourlyWeatherFragment.verticalOffset = verticalOffset
            // Example: with totalScrollRange 400 and offset -200, alpha is 0.85 - 0.5 = 0.35. At
            // -400 the result would be -0.15, so it is clamped to 0.
            titleAlpha =
                max(CONTENT_TITLE_ALPHA - abs(verticalOffset) / (appBarLayout.totalScrollRange * 1.0f), 0.0f)
            if (state === AppBarState.EXPANDED) {
                expanded = true
                collapsed = false
                for (index in 0 until binding!!.hourlyRv.childCount) {
                    binding!!.hourlyRv.getChildAt(index).findViewById<View>(R.id.content_view)!!
                        .setAlpha(1.0f)
                    binding!!.hourlyRv.getChildAt(index).findViewById<View>(R.id.hour_date_ll)!!.translationY =
                        0.0f
                }
                binding!!.tempTv.setAlpha(1f)
                binding!!.feelLikeTempTv.setAlpha(1f)
            } else {
                expanded = false
                // collapsed is true only for COLLAPSED, so states between the two leave both flags
                // false.
                collapsed = state === AppBarState.COLLAPSED
            }
            // The adapter's overlay is enabled only while the bar is fully expanded.
            tabAdapter.overlayEnabled = expanded
            // The strip's day header and separators are worked out again where the strip stands.
            if (tabAdapter.overlayVisible && moved) {
                tabAdapter.scrollListener.onScrolled(binding!!.hourlyRv, 0, 0)
            }
            // Each cell moves down by the absolute offset and its date row by the signed offset,
            // so the two move in opposite directions. The bottom blur shows only when the bar is
            // collapsed.
            for (index in 0 until binding!!.hourlyRv.childCount) {
                binding!!.hourlyRv.getChildAt(index).translationY =
                    abs(verticalOffset).toFloat()
                binding!!.hourlyRv.getChildAt(index)
                    .findViewById<View>(R.id.content_view)!!.setAlpha(titleAlpha)
                binding!!.hourlyRv.getChildAt(index).findViewById<View>(R.id.hour_date_ll)!!
                    .translationY = verticalOffset.toFloat()
                binding!!.hourlyRv.getChildAt(index)
                    .findViewById<View>(R.id.tv_bottom_blur_bg)!!.visibility =
                    if (state === AppBarState.COLLAPSED) View.VISIBLE else View.INVISIBLE
            }
            // The temperature labels take the same shift and fade as the cells.
            binding!!.tempTv.translationY = abs(verticalOffset).toFloat()
            binding!!.feelLikeTempTv.translationY = abs(verticalOffset).toFloat()
            binding!!.tempTv.alpha = titleAlpha
            binding!!.feelLikeTempTv.alpha = titleAlpha
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be ActivityWeatherMain; any other host makes this cast throw.
        weatherActivity = context as ActivityWeatherMain
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHourlyBinding.inflate(inflater, container, false)
            .also { this@HourlyWeatherFragment.binding = it }
        // Layout-change animations in these two containers do not animate their parents.
        binding!!.hourlyRoot.layoutTransition.setAnimateParentHierarchy(false)
        binding!!.hourlyContentLayout.layoutTransition.setAnimateParentHierarchy(false)
        binding!!.hourlyRv.setupAppBarLayout(binding!!.appBar)
        pagerAdapter = HourlyPagerAdapter(childFragmentManager, lifecycle)
        binding!!.hourlyPager.adapter = pagerAdapter
        binding!!.hourlyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        val primaryColor = resources.getColor(R.color.white_2)
        tabAdapter = HourlyWeatherAdapter(context, primaryColor).also {
            binding!!.hourlyRv.setupViewPager(binding!!.hourlyPager)
        }
        binding!!.hourlyRv.setTabAdapter(tabAdapter)

        val paint = Paint().also {
            it.isAntiAlias = true
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            it.color = primaryColor
        }

        binding!!.dateTv.background?.let {
            // SRC_IN repaints the date background in the primary color and keeps its shape, at
            // full opacity.
            it.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            it.alpha = 255
        }

        timeFormat = DateFormats.getTimeFormat()
        dateFormat = DateFormats.getDateFormat()

        val dividerWidth: Int = ChartUtils.dpToPx(18f).toInt()
        binding!!.hourlyRv.indicators.add(HourlyDividerDecoration(dividerWidth, paint))
        // Posted, so the task runs on the UI thread after the current pass instead of during view
        // creation.
        binding!!.hourlyContentLayout.post(TaskRunnable(6, this))
        val fontScale = AppConfig.getFontScale()
        // Font scales are compared exactly. For example, 1.15 gives 132dp, and any scale not
        // listed gets 130dp.
        when (fontScale) {
            1.45f -> {
                binding!!.contentTitleBar.setMinimumHeight(ChartUtils.dpToPx(142f).toInt())
            }
            1.3f -> {
                binding!!.contentTitleBar.setMinimumHeight(ChartUtils.dpToPx(136f).toInt())
            }
            1.15f -> {
                binding!!.contentTitleBar.setMinimumHeight(ChartUtils.dpToPx(132f).toInt())
            }
            1.0f -> {
                binding!!.contentTitleBar.setMinimumHeight(ChartUtils.dpToPx(128f).toInt())
            }
            0.85f -> {
                binding!!.contentTitleBar.setMinimumHeight(ChartUtils.dpToPx(120f).toInt())
            }
            else -> {
                binding!!.contentTitleBar.setMinimumHeight(ChartUtils.dpToPx(130f).toInt())
            }
        }
        // These listeners live with this view. timeChangeListener is paired separately, with
        // onViewCreated and onDestroyView.
        binding!!.appBar.addOnOffsetChangedListener(offsetChangeListener)
        binding!!.hourlyRv.addOnScrollListener(HourlyScrollListener(this))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner is released while binding is still set, since it is nulled below.
        AdsHelper.AdsHelperProvider.getInstance(ApplicationWeatherBase.getInstance()).releaseBanner(binding!!.layoutBanner,
            300)
        ActivityListeners.unregister(timeChangeListener)
        // After this, any method that uses binding needs a newly created view.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Fragment重新可见时刷新数据
            refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityListeners.register(timeChangeListener)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        AppConfig.liveData.observe(viewLifecycleOwner, WeatherDataObserver(3, this))
    }

    fun loadHourlyData(weatherData: WeatherData?) {
        // With no current city there is nothing to load, as in the daily tab.
        weatherData ?: return
        try {
            val forecastBuilder = ForecastBuilder()
            forecastBuilder.setCityId(weatherData.location.id)
            hourlyList = forecastBuilder.hourlyForecasts
            // An empty forecast shows the empty layout and starts no rebuild.
            if (ListUtils.isEmpty(hourlyList)) {
                binding!!.loadingBar.visibility = View.GONE
                binding!!.dataEmptyLayout.visibility = View.VISIBLE
                return
            }
            // Only the first 72 entries are kept, as a subList view of the builder's list.
            if (hourlyList.size > 72) {
                hourlyList = hourlyList.subList(0, 72)
            }
            // Set before the same-data check, so it stays true unless that check skips the
            // rebuild.
            needsReload = true
            // If the city and its first hour match the last shown update, nothing is rebuilt. A
            // null first time skips this check and always reloads.
            hourlyList.getOrNull(0)?.time?.let {
                if (lastUpdateTime == it && lastCityId == weatherData.location.id) {
                    needsReload = false
                    return
                }
                binding!!.loadingBar.visibility = View.VISIBLE
                binding!!.dataEmptyLayout.visibility = View.GONE
                binding!!.hourlyContentLayout.visibility = View.INVISIBLE
                lastUpdateTime = it
                lastCityId = weatherData.location.id
            }

            // The selection and the day boundary are reset before the background task rebuilds the list.
            selectedIndex = RESET_FLAG
            dayBoundaryIndex = RESET_FLAG
            // The rebuild runs on the scheduled executor. Any exception in this method is only
            // printed, and the views stay as they were.
            AppExecutors.getInstance().scheduledExecutor.execute(
                WeatherTaskRunnable(
                    this,
                    4,
                    weatherData
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshData() {
        try {
            val forecastBuilder = ForecastBuilder()
            forecastBuilder.setCityId(AppConfig.getCurrentLocation())
            hourlyList = forecastBuilder.hourlyForecasts
            // The cap comes before the empty check here, which gives the same result as in
            // loadHourlyData.
            if (hourlyList.size > 72) {
                hourlyList = hourlyList.subList(0, 72)
            }
            if (ListUtils.isEmpty(hourlyList)) {
                binding!!.loadingBar.visibility = View.GONE
                binding!!.dataEmptyLayout.visibility = View.VISIBLE
                binding!!.hourlyContentLayout.visibility = View.INVISIBLE
                return
            }

            // With no pending reload and the content already visible, the only change is hiding
            // the empty layout.
            if (!needsReload && binding!!.hourlyContentLayout.visibility == View.VISIBLE) {
                binding!!.dataEmptyLayout.visibility = View.GONE
                return
            }
            // Cleared before posting, so a second refresh before the task runs does not post it
            // again once the content is visible.
            needsReload = false
            binding!!.loadingBar.visibility = View.VISIBLE

            // The rebuild is queued on the main-thread executor rather than run inline.
            AppExecutors.getInstance().mainThreadExecutor
                .execute(DelayedTaskRunner(2, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Marks selectedIndex and dayBoundaryIndex as unset.
         */
        const val RESET_FLAG = -1
        /**
         * The title opacity at zero offset, which falls linearly as the bar collapses.
         */
        const val CONTENT_TITLE_ALPHA = 0.85f
    }
}
