package app.ui2

import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.database.HtmlBuilder
import app.dispatch.DeferredTask
import app.support.model.ListUtils
import app.ui.click.ActionRunnable
import app.weather.hourly.HourlyWeatherFragment
import P0.h_2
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
                val activity = target as ActivityWeatherSettingsBase
                (activity.viewBinding as ActivityWeatherSettingsBaseBinding)
                    .settingScroll
                    .scrollTo(0, pos)
            }

            1 -> {
                // Steps run in order: read the delegate name, create the delegate, find the work
                // spec, check constraints, start the delegate. Each failed step sets one result
                // and returns.
                val worker = target as ConstraintTrackingWorker
                if (worker.J.C is a1.a_2.b_2) return
                val delegateClassName = worker.inputData.b(
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
                )
                val logger = h_2.d()
                // A missing or empty class name leaves nothing to run, so the result is Failure.
                if (delegateClassName.isNullOrEmpty()) {
                    logger.b(c1.a_2.a, "No worker to delegate to.")
                    worker.J.j(ListenableWorker.Result.Failure())
                    return
                }
                val delegate = worker.workerFactory.a(
                    worker.applicationContext,
                    delegateClassName,
                    worker.G
                )
                // Stored before the null check; startWork below reads the delegate back from K.
                worker.K = delegate
                if (delegate == null) {
                    logger.a(c1.a_2.a, "No worker to delegate to.")
                    worker.J.j(ListenableWorker.Result.Failure())
                    return
                }
                val workManager = Q0.A_2.d(worker.applicationContext)
                // The spec is looked up by this worker's id; no spec gives Failure.
                val spec = workManager.c.u()
                    .t(worker.id.toString())
                if (spec == null) {
                    worker.J.j(ListenableWorker.Result.Failure())
                    return
                }
                val constraints = ListUtils.toConstraints(spec)
                val constraintTracker = U0.d_2(workManager.j, worker)
                constraintTracker.c(constraints)
                // Unmet constraints give Retry rather than Failure, so the work is run again
                // later.
                if (!constraintTracker.a(worker.id.toString())) {
                    logger.a(
                        c1.a_2.a,
                        "Constraints not met for delegate " +
                            delegateClassName +
                            ". Requesting retry."
                    )
                    worker.J.j(ListenableWorker.Result.Retry())
                    return
                }
                logger.a(c1.a_2.a, "Constraints met for delegate " + delegateClassName)
                try {
                    // Any Throwable from startWork or from the !! on K ends in the catch below.
                    val innerFuture = worker.K!!.startWork()
                    innerFuture.h(
                        DeferredTask(worker, 1, innerFuture),
                        worker.backgroundExecutor
                    )
                } catch (throwable: Throwable) {
                    val message = HtmlBuilder.concat(
                        "Delegated worker ",
                        delegateClassName,
                        " threw exception in startWork."
                    )
                    // 3 is Log.DEBUG
                    if ((logger as h_2.a_2).c <= 3) {
                        Log.d(c1.a_2.a, message, throwable)
                    }
                    val lock = worker.H
                    synchronized(lock) {
                        if (worker.I) {
                            logger.a(c1.a_2.a, "Constraints were unmet, Retrying.")
                            worker.J.j(ListenableWorker.Result.Retry())
                        } else {
                            worker.J.j(ListenableWorker.Result.Failure())
                        }
                    }
                }
            }

            else -> {
                val fragment = target as HourlyWeatherFragment
                // Any exception is printed and the remaining updates are skipped, leaving the
                // adapters partly updated.
                try {
                    val tabAdapter = fragment.tabAdapter
                    tabAdapter.hourFormat = fragment.timeFormat
                    tabAdapter.dayFormat = fragment.dateFormat
                    tabAdapter.firstDayIndex = fragment.selectedIndex
                    tabAdapter.headerPositions = fragment.pendingItems
                    tabAdapter.curveParams = fragment.colorConfig
                    tabAdapter.useIcons = true
                    tabAdapter.useSymbols = true
                    // Items are replaced, not appended, so repeated runs do not duplicate hours.
                    tabAdapter.items.clear()
                    tabAdapter.items.addAll(fragment.hourlyList)
                    tabAdapter.g()

                    val pagerAdapter = fragment.pagerAdapter
                    pagerAdapter.animateEnabled = true
                    pagerAdapter.refreshEnabled = true
                    val hours = pagerAdapter.hours
                    hours.clear()
                    hours.addAll(fragment.hourlyList)
                    pagerAdapter.refreshRange(0, hours.size)

                    fragment.binding.hourlyPager.c(fragment.pendingPosition, false)
                    fragment.binding.hourlyPager.setAdapter(fragment.pagerAdapter)
                    // The follow-up runs 200 ms later, after the pager has its adapter.
                    fragment.handler.postDelayed(ActionRunnable(2, fragment), 200L)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
