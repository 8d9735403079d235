/*
 * Shows a rotating strip of weather tips in a FrameLayout. It subscribes to a per-location alert
 * LiveData, builds a day summary key and an end-of-day countdown time from WeatherData, and
 * gathers these with custom entries into (payload, type) pairs that subclasses render.
 * observeWeatherData is the entry point: it rebinds the observer, and updateWeatherData then
 * decides whether refreshTips must run. refreshTips hands the pairs to renderTips and restarts a
 * timed auto-scroll that calls scrollToNext; touches pause it and show the indicator. All
 * coroutines and observers use the LifecycleOwner resolved by getFragmentActivity.
 */
package syvirel

import soldenor.data.model.ConstraintsItem
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.MutableLiveData
import app.collapsible.DateFormatHolder
import app.ui2.WeatherBackgroundObserver
import app.updates.WeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import smartsetting.SmartSettings
import soldenor.SoldeNorHelper
import textutils.ClothingHelper

abstract class TipsBaseView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Set once on first use by getFragmentActivity and never reset here, so the view stays bound
     * to the first owner it finds.
     */
    private var fragmentActivity: LifecycleOwner? = null
    var liveData: MutableLiveData<ConstraintsItem?>? = null
    private val observer = WeatherBackgroundObserver(this, 4)
    var mWeatherData: WeatherData? = null
    var weatherKey: String? = null
    var enableOfFunction: Boolean = true
    /**
     * End-of-day timestamp shown as the type 3 tip; null when no countdown tip is present.
     */
    private var nextRefreshTime: Long? = null
    var alertInfoCount: Int = 3
    var hasMultipleTips: Boolean = false
    var comTipsInterface: ComTipsCallback? = null
    val tipsList = ArrayList<ConstraintsItem>()
    /**
     * Custom loader results keyed by their type; a null value marks a type whose last load
     * returned nothing, and refreshTips skips it.
     */
    var customLoadDataPairList = HashMap<Int, Pair<Any, Int>?>()
    var scrollJob: Job? = null

    fun getFragmentActivity(): LifecycleOwner {
        if (this.fragmentActivity == null) {
            // Prefers the owner attached to the view tree; the fallback cast throws
            // ClassCastException if the context is not a FragmentActivity.
            this.fragmentActivity = findViewTreeLifecycleOwner() ?: (context as FragmentActivity)
        }
        return this.fragmentActivity!!
    }

    fun observeWeatherData(weatherData: WeatherData) {
        if (!enableOfFunction) {
            // A disabled view stops rotating and stops listening for alerts but keeps the tips it
            // already rendered.
            scrollJob?.cancel()
            liveData?.removeObserver(observer)
        } else if (weatherData.getUpdateFlags(8) > 0) {
            // no tips are shown for this data: drop the current ones
            if (weatherKey != null || tipsList.isNotEmpty()) {
                weatherKey = null
                tipsList.clear()
                refreshTips()
            }
        } else {
            getFragmentActivity()
            // The old observer is removed first so a location change leaves a single subscription;
            // observe then delivers the new LiveData's current value if it has one.
            liveData?.removeObserver(observer)
            liveData = SoldeNorHelper.getAlertLiveData(weatherData.location.id)
            liveData?.observe(getFragmentActivity(), observer)
            updateWeatherData(weatherData)
        }
    }

    open fun updateWeatherData(weatherData: WeatherData) {
        var shouldRefresh = false
        var isUpdateExpired = false
        if (comTipsInterface != null) {
            // The summary, built from at most 48 hourly and 2 daily forecasts, becomes the type 2
            // tip; a failure yields null, which drops that tip.
            val key = try {
                ClothingHelper.buildDaySummary(weatherData, ArrayList(weatherData.hourlyForecasts.take(48)), ArrayList(weatherData.dailyForecasts.take(2)))
            } catch (exception: Throwable) {
                exception.printStackTrace()
                null
            }
            if (weatherKey != key) {
                weatherKey = key
                isUpdateExpired = true
            }
            // The countdown tip is only offered while this setting is on; alwaysOn forces it,
            // otherwise the preference is read once and cached on the setting item.
            val expiredSetting = SmartSettings.settingItems.firstOrNull { it.key == "setting_moon" }
            if (expiredSetting != null) {
                val preferences = SmartSettings.preferences
                if (preferences != null) {
                    shouldRefresh = if (expiredSetting.alwaysOn) {
                        true
                    } else {
                        expiredSetting.cachedValue
                            ?: preferences.getBoolean(expiredSetting.key, expiredSetting.defaultValue)
                                .also { expiredSetting.cachedValue = it }
                    }
                }
            }
        }
        if (shouldRefresh) {
            val dateFormat = DateFormatHolder.dateFormat
            // The format gets the city's time zone before parsing, so each date text is read in
            // that city's local time.
            dateFormat.timeZone = weatherData.cityInfo.timeZone
            val currentTimeMillis = System.currentTimeMillis()
            var nextTime: Long? = null
            // one second before the end of the first listed day that has not passed yet
            for (dateText in DateFormatHolder.dates) {
                val date = dateFormat.parse(dateText)
                // Example: a date text parsing to midnight gives nextTime 23:59:59 that day
                // (midnight plus 86,399,000 ms), and it qualifies while now is still before that
                // instant.
                if (date != null && currentTimeMillis < date.time + 86400000L - 1000) {
                    nextTime = date.time + 86400000L - 1000
                    break
                }
                if ((date?.time ?: 0L) > currentTimeMillis) break
            }
            if (nextTime == null) {
                shouldRefresh = false
            } else {
                val excess = nextTime - System.currentTimeMillis()
                // A new time is accepted only if it lies within the next two days and differs from
                // the stored one, so repeated updates for the same day do not re-render.
                if (excess > 0L && excess < 86400000L * 2L && this.nextRefreshTime != nextTime) {
                    this.nextRefreshTime = nextTime
                } else {
                    shouldRefresh = false
                }
            }
        } else if (this.nextRefreshTime != null) {
            this.nextRefreshTime = null
            shouldRefresh = true
        } else {
            shouldRefresh = false
        }
        if (isUpdateExpired || shouldRefresh) {
            refreshTips()
        }
    }

    /**
     * A touch halts rotation until the finger lifts or the gesture is cancelled; the event is
     * still passed on to the children.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollJob?.cancel()
                showIndicator()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
        }
        return super.dispatchTouchEvent(event)
    }

    fun startAutoScroll() {
        scrollJob?.cancel()
        if (!hasMultipleTips) return
        // The job runs on the main thread in the owner's scope; repeatOnLifecycle suspends it
        // outside RESUMED and restarts the block, with index back at 0, on each return to RESUMED.
        scrollJob = getFragmentActivity().lifecycleScope.launch(Dispatchers.Main) {
            if (getFragmentActivity().lifecycle.currentState != Lifecycle.State.DESTROYED) {
                getFragmentActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    var index = 0
                    try {
                        while (enableOfFunction) {
                            delay(5000L)
                            index++
                            scrollToNext()
                            // index reaches 31 after 31 advances, about 155 seconds at one every 5
                            // seconds; rotation then stops until the next restart or resume.
                            if (index > 30) break
                        }
                    } catch (exception: Throwable) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes on reattachment because onDetachedFromWindow drops both the observer and
        // the scroll job.
        mWeatherData?.let { observeWeatherData(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        liveData?.removeObserver(observer)
        scrollJob?.cancel()
    }

    /**
     * Pair order: alert items (type 1), countdown (type 3), summary key (type 2), then custom
     * entries in HashMap iteration order.
     */
    fun refreshTips() {
        val list = ArrayList<Pair<Any, Int>>()
        for (item in tipsList) {
            list.add(Pair(item, 1))
        }
        nextRefreshTime?.let {
            list.add(Pair(it, 3))
        }
        weatherKey?.let {
            list.add(Pair(it, 2))
        }
        customLoadDataPairList.values.forEach {
            if (it != null) {
                list.add(it)
            }
        }
        // Without stored weather data nothing is rendered, yet hasMultipleTips and the auto-scroll
        // still follow the new list size.
        mWeatherData?.let {
            renderTips(it, list)
        }
        hasMultipleTips = list.size > 1
        startAutoScroll()
        Log.i("kwb-tips", "loading scroll ")
    }

    abstract fun showIndicator()

    abstract fun scrollToNext()

    abstract fun renderTips(weatherData: WeatherData, list: ArrayList<Pair<Any, Int>>)
}
