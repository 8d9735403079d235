/*
 * Turns LiveData-style changes into UI updates, with the constructor's kind choosing both how
 * target is cast and how value is read. Kinds 0 to 3 set an activity window's background from a
 * drawable resource id. Every other kind keeps a TipsBaseView's tip list in step with the alerts
 * for its tracked weather location, capped at alertInfoCount. When nothing has changed it only
 * restarts auto scroll. A kind paired with the wrong target or value type fails with
 * ClassCastException.
 */
package app.ui2

import soldenor.data.model.ConstraintsItem
import android.view.KeyEvent
import androidx.lifecycle.Observer
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase
import com.fenvaro.weather.ui.activity.ActivityWeatherDataSource
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget
import soldenor.SoldeNorHelper
import syvirel.TipsBaseView

class WeatherBackgroundObserver(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = target
        when (kind) {
            0 -> {
                // The value must be a non-null Int, or the cast throws.
                val drawableResId = value as Int
                (activity as ActivityWeatherRadarBase).window.setBackgroundDrawableResource(drawableResId)
            }

            1 -> {
                val drawableResId = value as Int
                (activity as ActivityWeatherWindyRadarBase).window.setBackgroundDrawableResource(drawableResId)
            }

            2 -> {
                val drawableResId = value as Int
                // Here -1 means no background, so the window keeps the drawable it already has.
                if (drawableResId != -1) {
                    (activity as ActivityWeatherDataSource).window.setBackgroundDrawableResource(drawableResId)
                }
            }

            3 -> {
                val drawableResId = value as Int
                if (drawableResId != -1) {
                    (activity as ActivityWeatherWidget).window.setBackgroundDrawableResource(drawableResId)
                }
            }

            else -> {
                // This branch covers every kind other than 0 to 3, and here a null value is
                // allowed.
                val newTips = value as ConstraintsItem?
                val syviRelView = activity as TipsBaseView
                // A null value clears the tips, but refreshes only if there was something to
                // remove.
                if (newTips == null) {
                    if (syviRelView.tipsList.isNotEmpty()) {
                        syviRelView.tipsList.clear()
                        syviRelView.refreshTips()
                    }
                } else {
                    val trackedWeather = syviRelView.mWeatherData
                    // Without weather data the current tips are left as they are.
                    if (trackedWeather != null) {
                        val alertState = SoldeNorHelper.getAlertState(trackedWeather)
                        // Alerts are looked up by the tracked location's id, and a null or empty
                        // result counts as no alerts.
                        var alertList: List<ConstraintsItem>? =
                            alertState.getItems(syviRelView.mWeatherData!!.location.id)
                        val currentTips = syviRelView.tipsList
                        if (alertList != null && alertList.isNotEmpty()) {
                            var trimmedList: List<ConstraintsItem> = alertList
                            // The first fill copies alerts in order until alertInfoCount is
                            // reached. With 5 alerts and a count of 3, items 0 to 2 are added and
                            // the loop skips the rest.
                            if (currentTips.isEmpty()) {
                                for (item in alertList) {
                                    if (currentTips.size < syviRelView.alertInfoCount) {
                                        currentTips.add(item)
                                    }
                                }
                                syviRelView.refreshTips()
                            } else {
                                // The list is trimmed to the same cap, so it can be compared with
                                // the stored tips. subList returns a view of alertList, not a
                                // copy.
                                if (alertList.size > syviRelView.alertInfoCount) {
                                    trimmedList = alertList.subList(0, syviRelView.alertInfoCount)
                                }
                                // Items match when their "title : subtitle" texts are equal
                                var samePrefix = trimmedList.size == currentTips.size
                                if (samePrefix) {
                                    val compareCount = trimmedList.size
                                    var i = 0
                                    // The lists are compared position by position, and the first
                                    // mismatch stops the check.
                                    while (i < compareCount) {
                                        val oldItem = currentTips[i]
                                        val oldKey = "${oldItem.title} : ${oldItem.subtitle}"
                                        val newItem = trimmedList[i]
                                        val newKey = "${newItem.title} : ${newItem.subtitle}"
                                        if (oldKey != newKey) {
                                            samePrefix = false
                                            break
                                        }
                                        i++
                                    }
                                }
                                if (samePrefix) {
                                    // The content is unchanged, so the list is not rebuilt and
                                    // only scrolling resumes.
                                    syviRelView.startAutoScroll()
                                } else {
                                    // On any difference the stored tips are replaced with the
                                    // trimmed alerts.
                                    currentTips.clear()
                                    currentTips.addAll(trimmedList)
                                    syviRelView.refreshTips()
                                }
                            }
                        } else if (currentTips.isNotEmpty()) {
                            // The alerts have gone, so the stale tips are dropped.
                            currentTips.clear()
                            syviRelView.refreshTips()
                        }
                    }
                }
            }
        }
    }
}
