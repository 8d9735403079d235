package alertmodel

import app.data.AirQualityData
import app.util3.AqiHelper
import app.version.TimeLabel
import base.getString
import com.fenvaro.weather.R
import model.AlertItem
import model.Earthquake
import soldenor.data.model.ConstraintsItem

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

    /** Every reminder of the city, in order: the alert, each tip, the earthquake, the summary. */
    fun getItems(locationId: Int): ArrayList<ConstraintsItem> {
        val items = ArrayList<ConstraintsItem>()
        alert?.let { a ->
            items.add(ConstraintsItem(a.title, 100, a.headline ?: a.summary).also { it.area = a.area })
        }
        labels?.forEach { items.add(ConstraintsItem(getString(it.getTextSize()), it.getIconRes(), it.formatLabel(locationId))) }
        // string resource ids, as SoldeNorHelper titles the single reminder
        earthquake?.let { items.add(ConstraintsItem(getString(R.string.earthquake_title), 101, it.title)) }
        summaryText()?.let { items.add(ConstraintsItem(getString(R.string.today_summary_title), 102, it)) }
        return items
    }
}
