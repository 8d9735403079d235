package soldenor.registry

import app.version.DropRule
import app.version.MaxTemperatureRule
import app.version.MedianValueRule
import app.version.MinTemperatureRule
import app.version.NearestValueRule
import app.version.PercentRule
import app.version.RangeSpikeRule
import app.version.RepeatedLevelRule
import app.version.RepeatedRunRule
import app.version.RiseRule
import app.version.SpeedRule
import app.version.TenthLevelRule
import app.version.TimeLabel
import com.fenvaro.weather.R
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail
import soldenor.action.AlertAction

/**
 * The tip rules, each naming by its ranges the actions that its reminders offer, and those
 * actions: 1 the hourly forecast, 2 and 8 the daily forecast, 5 the current conditions, 7 the
 * earthquakes.
 */
object AlertRegistry {
    @JvmField
    val timeLabels: List<TimeLabel> = listOf(
        NearestValueRule(), MedianValueRule(), RepeatedLevelRule(), RepeatedRunRule(), SpeedRule(),
        TenthLevelRule(), PercentRule(), DropRule(), RiseRule(), MaxTemperatureRule(),
        MinTemperatureRule(), RangeSpikeRule()
    )

    @JvmField
    val actions: List<AlertAction> = listOf(
        AlertAction(1, R.string.smart_action_hourly, ActivityWeatherHourDetail::class.java, true),
        AlertAction(2, R.string.smart_action_daily, ActivityWeatherDayDetail::class.java, true),
        AlertAction(5, R.string.smart_action_current, ActivityWeatherCurrent::class.java, false),
        AlertAction(7, R.string.smart_action_earthquake, ActivityWeatherEarthquake::class.java, false),
        AlertAction(8, R.string.smart_action_daily, ActivityWeatherDayDetail::class.java, true)
    )
}
