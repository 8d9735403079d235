package app.ui2

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.ui.click.ActionRunnable
import app.weather.hourly.HourlyWeatherFragment
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase

/**
 * The kind picks the target type: 0 a settings activity, 1 a ConstraintTrackingWorker, anything
 * else an HourlyWeatherFragment. A wrong target throws ClassCastException.
 */
class DelayedTaskRunner(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // currentSettingType is used directly as the vertical scroll offset in pixels.
                val pos = ActivityWeatherSettingsBase.currentSettingType
                val activity = target as ActivityWeatherSettingsBase<*>
                (activity.viewBinding as ActivityWeatherSettingsBaseBinding)
                    .settingScroll
                    .scrollTo(0, pos)
            }

            1 -> {
                // WorkManager's constraint tracking worker: it reads the delegate's class name,
                // checks the spec's constraints and runs the delegate, or reports Failure or Retry.
                (target as ConstraintTrackingWorker).startWork()
            }

            else -> {
                val fragment = target as HourlyWeatherFragment
                // Any exception is printed and the remaining updates are skipped, leaving the
                // adapters partly updated.
                try {
                    val tabAdapter = fragment.tabAdapter
                    tabAdapter.hourFormat = fragment.timeFormat
                    tabAdapter.dayFormat = fragment.dateFormat
                    tabAdapter.firstDayIndex = fragment.dayBoundaryIndex
                    tabAdapter.headerPositions = fragment.pendingItems
                    tabAdapter.curveParams = fragment.colorConfig
                    tabAdapter.useIcons = true
                    tabAdapter.useSymbols = true
                    // Items are replaced, not appended, so repeated runs do not duplicate hours;
                    // the strip starts again at its first hour, and so does the sticky header's offset.
                    tabAdapter.items.clear()
                    tabAdapter.scrollOffset = 0
                    tabAdapter.items.addAll(fragment.hourlyList)
                    tabAdapter.notifyDataSetChanged()

                    val pagerAdapter = fragment.pagerAdapter
                    pagerAdapter.animateEnabled = true
                    pagerAdapter.refreshEnabled = true
                    val hours = pagerAdapter.hours
                    hours.clear()
                    hours.addAll(fragment.hourlyList)
                    pagerAdapter.notifyItemRangeChanged(0, hours.size)

                    // The page is set after the adapter, since setting the adapter goes back to page 0.
                    fragment.binding!!.hourlyPager.setAdapter(fragment.pagerAdapter)
                    fragment.binding!!.hourlyPager.setCurrentItem(fragment.scrollPosition, false)
                    // The follow-up runs 200 ms later, after the pager has its adapter.
                    fragment.handler.postDelayed(ActionRunnable(2, fragment), 200L)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
