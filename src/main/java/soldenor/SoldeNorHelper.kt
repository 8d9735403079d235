/*
 * Keeps alert state for each location, keyed by location id, and publishes one display item per
 * location through LiveData. checkAlertsSuspend and the repository listener both change the state
 * map and then call notifyAlertChanged, which rebuilds the item from the stored state. The
 * listener does nothing until initialized is set. It picks its work from bits of the update type.
 */
package soldenor

import soldenor.data.model.ConstraintsItem
import alertmodel.ConstraintsQuery
import android.util.Log
import androidx.lifecycle.MutableLiveData
import util.ListFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sources.AlertSource
import base.getString
import app.updates.WeatherData
import app.updates.WeatherRepository
import com.fenvaro.weather.R
import kotlin.math.abs

object SoldeNorHelper {

    /**
     * getAlertState can return a fresh object that is not in this map, so every writer puts the
     * state back after changing it.
     */
    val alertStates = HashMap<Int, ConstraintsQuery>()
    @JvmField
    val listener = GlobalUpdateListener()

    @JvmField
    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Keyed by location id, as notifyAlertChanged passes it, whatever getAlertLiveData calls its
     * parameter.
     */
    val liveAlerts = HashMap<Int, MutableLiveData<ConstraintsItem?>>()

    /** Set once the application has registered the listener and started the periodic job. */
    @JvmField
    var initialized = false

    internal suspend fun checkAlertsSuspend(scope: CoroutineScope, data: WeatherData?) {
        try {
            // prepare runs before the null check, so it also runs for null data.
            WeatherRepository.prepare()
            if (data == null) return
            if (data.getUpdateFlags(8) > 0) return

            val labels = AlertSource.collect(data)
            withContext(Dispatchers.Main) {
                // Storing the state right after this fills in a missing entry, so the labels
                // persist.
                val state = getAlertState(data)
                state.labels = labels
                alertStates[data.location.id] = state
                notifyAlertChanged(data)
            }

            // With extreme weather the method returns here and never reaches storeAlertInfo.
            if (ListFilters.isExtremeWeather(data)) {
                logInfo("--exist extreme weather")
                if (data.getUpdateFlags(32) > 0) {
                    data.setFlag(32, false)
                    delay(1000)
                    // The flag is read again after the one-second wait; only if it then reads set
                    // is the log line written and the flag set to true.
                    if (data.getUpdateFlags(32) > 0) {
                        logInfo("goto_request_alert_info")
                        data.setFlag(32, true)
                    }
                } else {
                    data.setFlag(32, false)
                }
                return
            }

            // With no cached alert, flag 32 is cleared. After two seconds the check stops if the
            // caller's Job was cancelled; otherwise it goes on to the flag test below.
            if (data.cache.alert() == null) {
                logInfo("update old alert data " + data.location.name)
                data.setFlag(32, false)
                delay(2000)
                val job = scope.coroutineContext[Job]
                if (job != null && !job.isActive) return
            }

            if (data.getUpdateFlags(32) <= 0) return
            val alert = data.cache.alert() ?: return
            // 86400000 ms is 24 hours, so an alert cached 25 hours ago sets flag 32 and returns
            // without storing.
            val oneDayAgo = System.currentTimeMillis() - 86400000L
            if (alert.time < oneDayAgo) {
                data.setFlag(32, true)
                logInfo("request_alert_info_for_old_data_24")
                return
            }
            withContext(Dispatchers.Main) {
                storeAlertInfo(data)
            }
        } catch (e: Throwable) {
            android.util.Log.e("SoldeNorHelper", "parseErr " + e.message)
        }
    }

    internal fun storeAlertInfo(data: WeatherData) {
        val newAlert = data.cache.alert()

        // Reusing the existing state keeps its labels and earthquake; a null cached alert clears
        // the alert field.
        val oldState = alertStates[data.location.id] ?: ConstraintsQuery()
        oldState.alert = newAlert
        alertStates[data.location.id] = oldState

        notifyAlertChanged(data)

        if (newAlert != null) {
            val alertTimeMs = newAlert.time
            logInfo("updateSuccess: Alert exist $alertTimeMs")
            // Because of abs, alerts stamped up to one minute in the future also count as recent;
            // the only result is a log line.
            val elapsed = abs(System.currentTimeMillis() - alertTimeMs)
            if (elapsed < 60000) {
                logInfo("get_alert_info_from_net")
            }
        }
    }

    fun getAlertLiveData(date: Int): MutableLiveData<ConstraintsItem?> {
        // getOrPut makes one LiveData per key, so observers and notifyAlertChanged share the same
        // instance.
        return liveAlerts.getOrPut(date) { MutableLiveData() }
    }

    fun getAlertState(data: WeatherData): ConstraintsQuery {
        return alertStates[data.location.id] ?: ConstraintsQuery()
    }

    fun logInfo(msg: String) {
        Log.i("SoldeNorHelper", msg)
    }

    fun notifyAlertChanged(data: WeatherData) {
        val locationId = data.location.id
        val state = getAlertState(data)
        val repeatAlert = state.alert
        val alertList = state.labels
        // Priority is a stored alert, else the first label, else an earthquake, else the summary
        // text, else null, which clears the shown item.
        val constraintsItem: ConstraintsItem? = if (repeatAlert == null) {
            if (alertList != null && alertList.isNotEmpty()) {
                val boardItem = alertList[0]
                ConstraintsItem(
                    getString(boardItem.getTextSize()),
                    boardItem.getIconRes(),
                    boardItem.formatLabel(locationId)
                )
            } else {
                val earthquake = state.earthquake
                if (earthquake != null) {
                    // string resource id
                    ConstraintsItem(getString(R.string.earthquake_title), 101, earthquake.title)
                } else {
                    val summary = state.summaryText()
                    if (summary != null) {
                        // string resource id
                        ConstraintsItem(getString(R.string.today_summary_title), 102, summary)
                    } else {
                        null
                    }
                }
            }
        } else {
            val alertTitle = repeatAlert.title
            // The headline is preferred, with the summary as fallback.
            val alertBody = repeatAlert.headline ?: repeatAlert.summary
            val item = ConstraintsItem(alertTitle, 100, alertBody!!)
            item.area = repeatAlert.area
            item
        }

        // postValue allows calls from any thread; if several posts arrive before the main thread
        // runs, observers see only the last one.
        getAlertLiveData(locationId).postValue(constraintsItem)
    }

    class GlobalUpdateListener : WeatherRepository.DataListener {

        override fun onUpdateDataSucceed(data: WeatherData?, updateType: Int) {
            if (!initialized) return
            try {
                // Bit 8 wins over bit 32, so an updateType of 40 launches only the check, while
                // bits 256 and 64 below are tested on their own.
                when {
                    (updateType and 8) > 0 -> {
                        if (data != null) {
                            logInfo("updateSuccess: daily-hour ${data.location.name}")
                            // GlobalScope, not the helper's scope, runs this check, so the
                            // callback returns before the check finishes.
                            GlobalScope.launch {
                                checkAlertsSuspend(this, data)
                            }
                        }
                    }
                    (updateType and 32) > 0 -> {
                        logInfo("updateSuccess: Alert update callback ${(data?.location?.name)}")
                        if (data != null) storeAlertInfo(data)
                    }
                }

                if ((updateType and 256) > 0 && data != null) {
                    val eq = data.cache.earthquake()
                    val state = getAlertState(data)
                    if (state.earthquake != eq) {
                        state.earthquake = eq
                        alertStates[data.location.id] = state
                        notifyAlertChanged(data)
                    }
                }

                if ((updateType and 64) > 0 && data != null) {
                    val aq = data.airQuality()
                    val state = getAlertState(data)
                    if (state.airQuality != aq) {
                        state.airQuality = aq
                        alertStates[data.location.id] = state
                        notifyAlertChanged(data)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun onUpdateDataFailed(data: WeatherData?, updateType: Int, isCache: Boolean) {
        }
    }
}
