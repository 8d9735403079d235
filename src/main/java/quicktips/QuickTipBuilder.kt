package quicktips

import app.util2.WeatherFormat
import base.getString
import com.fenvaro.weather.R
import dates.DateFormats
import java.util.Date
import java.util.TimeZone

/**
 * One rule of the header's quick tip. The header asks the rules in their order, and shows the text
 * of the first that has one; hours holds at least 24 hours, from the current one on.
 */
abstract class QuickTipBuilder {
    abstract fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String?

    /** The hour of a time, as the city's clock shows it, in the 12- or 24-hour form that is set. */
    fun hourText(timeZone: TimeZone, time: Long): String =
        DateFormats.getTimeFormat().apply { this.timeZone = timeZone }.format(Date(time))

    fun text(resId: Int, vararg args: Any): String = String.format(getString(resId), *args)
}

/** Rain begins within the next three hours. */
class FirstPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        if (!hours[0].isDry) return null
        val start = hours.take(4).firstOrNull { it.isRain } ?: return null
        return text(R.string.smart_quick_rain_start, hourText(timeZone, start.time))
    }
}

/** The rain of this hour stops within the next three hours. */
class SecondPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        if (!hours[0].isRain) return null
        val end = hours.take(4).firstOrNull { it.isDry } ?: return null
        return text(R.string.smart_quick_rain_stop, hourText(timeZone, end.time))
    }
}

/** Snow within the next twelve hours. */
class ThirdPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        val snow = hours.take(12).firstOrNull { it.isSnow } ?: return null
        return text(R.string.smart_quick_snow, hourText(timeZone, snow.time))
    }
}

/** Rain later in the next twelve hours. */
class FourthPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        val rain = hours.take(12).firstOrNull { it.isRain } ?: return null
        return text(R.string.smart_quick_rain_later, hourText(timeZone, rain.time))
    }
}

/** Fog or haze within the next twelve hours. */
class FifthPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        val haze = hours.take(12).firstOrNull { it.isHaze } ?: return null
        return text(R.string.smart_quick_haze, hourText(timeZone, haze.time))
    }
}

/** Tomorrow's high is at least 5 degrees below today's. */
class SixthPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        if (days.size < 2 || days[0].temperature - days[1].temperature < 5) return null
        return text(R.string.smart_quick_cooler, WeatherFormat.formatTemperature(days[1].temperature))
    }
}

/** Tomorrow's high is at least 5 degrees above today's. */
class SeventhPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        if (days.size < 2 || days[1].temperature - days[0].temperature < 5) return null
        return text(R.string.smart_quick_warmer, WeatherFormat.formatTemperature(days[1].temperature))
    }
}

/** The next 24 hours span at least 10 degrees. */
class EighthPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        val day = hours.take(24)
        val low = day.minOf { it.temperature }
        val high = day.maxOf { it.temperature }
        if (high - low < 10) return null
        return text(R.string.smart_quick_swing, WeatherFormat.formatTemperature(low), WeatherFormat.formatTemperature(high))
    }
}

/** No rain or snow in the next 24 hours. */
class NinthPriorityTip : QuickTipBuilder() {
    override fun build(timeZone: TimeZone, hours: List<Phenomenon>, days: List<Phenomenon>): String? {
        if (hours.take(24).any { !it.isDry }) return null
        return getString(R.string.smart_quick_dry)
    }
}
