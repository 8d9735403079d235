package alertmodel

import app.data.AirQualityData
import app.util3.AqiHelper
import app.version.TimeLabel
import base.getString
import model.AlertItem
import model.Earthquake

/**
 * The reminder state of one city: its cached alert, the tip rules its forecast meets, the nearest
 * earthquake and the air quality.
 */
class ConstraintsQuery {
    @JvmField
    var alert: AlertItem? = null

    @JvmField
    var labels: List<TimeLabel>? = null

    @JvmField
    var earthquake: Earthquake? = null

    @JvmField
    var airQuality: AirQualityData? = null

    /** The day's summary: the air quality level; null without a reading. */
    fun summaryText(): String? {
        val aqi = airQuality ?: return null
        return getString(AqiHelper.getAqiLevelRes(aqi.aqi.toInt()))
    }
}
