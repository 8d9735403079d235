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
import soldenor.action.AlertAction

/**
 * The tip rules, each naming by its ranges the actions that its reminders offer, and those
 * actions.
 */
object AlertRegistry {
    @JvmField
    val timeLabels: List<TimeLabel> = listOf(
        NearestValueRule(), MedianValueRule(), RepeatedLevelRule(), RepeatedRunRule(), SpeedRule(),
        TenthLevelRule(), PercentRule(), DropRule(), RiseRule(), MaxTemperatureRule(),
        MinTemperatureRule(), RangeSpikeRule()
    )

    /** The quick entries, filled by the application at start: 1 hourly, 2 daily, 7 earthquakes, 8 air quality. */
    @JvmField
    val actions: ArrayList<AlertAction> = ArrayList()
}
