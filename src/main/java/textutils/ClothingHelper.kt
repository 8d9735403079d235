/*
 * Turns temperatures and hourly forecasts into localized clothing advice text. buildSuggestion
 * maps a temperature to a top, a bottom and, when cold, extra items. pickSummary derives a rounded
 * average and a summary phrase from a set of hours. buildDaySummary picks today's or tomorrow's
 * hours and returns only pickSummary's text, or null when no hours qualify.
 */
package textutils

import base.getString
import com.fenvaro.weather.smart.R
import model.DailyForecast
import model.HourlyForecast
import app.updates.WeatherData
import java.util.Calendar
import java.util.Locale

object ClothingHelper {
    /**
     * Read once from the default locale's country when the object is first used; it only changes
     * the bottom chosen at 25 and above.
     */
    val isAltUnitRegion: Boolean = Locale.getDefault().country.let {
        it == "AF" || it == "IR" || it == "SA" || it == "PK"
    }

    fun buildSuggestion(temp: Double): String {
        // Math.round rounds halves up, so 25.5 gives 26 and -0.5 gives 0.
        val tmp = Math.round(temp).toInt()
        // Values outside -1000..10000 fall back to the 16..20 top.
        val top = getString(when {
            tmp in 31..10000 -> R.string.smart_cloth_recommend_0
            tmp in 26..30 -> R.string.smart_cloth_recommend_1
            tmp in 21..25 -> R.string.smart_cloth_recommend_2
            tmp in 16..20 -> R.string.smart_cloth_recommend_3
            tmp in 11..15 -> R.string.smart_cloth_recommend_4
            tmp in 6..10 -> R.string.smart_cloth_recommend_5
            tmp in 0..5 -> R.string.smart_cloth_recommend_6
            tmp in -1000..-1 -> R.string.smart_cloth_recommend_7
            else -> R.string.smart_cloth_recommend_3
        })
        // Bottoms by rounded value: the alternate region at 25+ gets 11/14; elsewhere 30+ gives 13
        // and 25–29 gives 13/14. From 20–24 it is 11/12, 10–19 gives 9, and below 10 gives 10.
        val bottom = if (tmp >= 25) if (isAltUnitRegion)
            "${getString(R.string.smart_cloth_recommend_11)}/${getString(R.string.smart_cloth_recommend_14)}"
                                  else if (tmp >= 30) getString(R.string.smart_cloth_recommend_13)
        else "${getString(R.string.smart_cloth_recommend_13)}/${getString(R.string.smart_cloth_recommend_14)}"
    else if (tmp >= 20) "${getString(R.string.smart_cloth_recommend_11)}/${getString(R.string.smart_cloth_recommend_12)}"
        else (if (tmp >= 10) getString(R.string.smart_cloth_recommend_9) else getString(R.string.smart_cloth_recommend_10))

        val outfit = "$top + $bottom"

        val scarf = if (tmp > 5) null else getString(R.string.smart_cloth_recommend_8)
        val summary = if (scarf != null) "$outfit + $scarf" else outfit
        // Items are joined with " + ". For example, 1 gives top + bottom + 8 + 16 + 17, while 12
        // gives top + bottom + 17.
        val extras = if (tmp > 15) null else if (tmp > 10) getString(R.string.smart_cloth_recommend_17)
            else "${getString(R.string.smart_cloth_recommend_16)} + ${getString(R.string.smart_cloth_recommend_17)}"
        return if (extras != null) "$summary + $extras" else summary
    }

    fun buildDaySummary(
        weatherData: WeatherData,
        hourlies: ArrayList<HourlyForecast>,
        dailies: ArrayList<DailyForecast>
    ): String? {
        // Returns null with fewer than 48 hours or no daily entries.
        if (hourlies.isEmpty() || hourlies.size < 48 || dailies.isEmpty()) return null
            // Today ends at 23:59:59 of the first hour's date in the city's zone.
            val currentHour = hourlies[0].time
                    val cld = Calendar.getInstance()
                    cld.timeZone = weatherData.location.timeZone
                    cld.timeInMillis = currentHour
                    cld.set(Calendar.HOUR_OF_DAY, 23)
                    cld.set(Calendar.MINUTE, 59)
                    cld.set(Calendar.SECOND, 59)
                    val dayEndMs = cld.timeInMillis
                    val todayHours = arrayListOf<HourlyForecast>()

            for (hourly in hourlies) {
                        if (hourly.time < dayEndMs) {
                            todayHours.add(hourly)
                        }
                    }
            // With more than four hours left today, more than four daytime hours are summarized
            // alone; otherwise all of today's hours are.
            return if (todayHours.isEmpty()) null else if (todayHours.size > 4) todayHours.filterTo(ArrayList()) { it.isDay }.run {
                if (this.size > 4) pickSummary(this) else pickSummary(todayHours)
            }.second
                    else {
                        // With one to four hours left, tomorrow's daytime hours in the next 24 h
                        // are summarized behind the tomorrow label. When there are none, the
                        // result is null.
                        val nextDayEndMs = 86400000L + dayEndMs
                        val tomorrowHours = arrayListOf<HourlyForecast>()
                        for (hourly in hourlies) {
                            if (hourly.time in (dayEndMs + 1) until nextDayEndMs && hourly.isDay) {
                                tomorrowHours.add(hourly)
                            }
                        }
                        return if (tomorrowHours.isEmpty()) null else "${getString(R.string.smart_tomorrow)}: ${pickSummary(tomorrowHours).second}"
                    }
    }

    /**
     * 根据最低和平均气温来决定显示哪种通用短文字描述
     */
    fun pickSummary(list: ArrayList<HourlyForecast>): Pair<Int, String> {
        val min = list.minOf { it.temperature }
        val average = list.map { it.temperature }.toList().average()
        val tmp = Math.round(average).toInt()
        // Bands come from the rounded average: 0 or below is cold, 1–12 cool and 13–20 mild.
        // Because the mild range is checked first, 20 is mild; 21–26 is warm and above 26 hot.
        val str = getString(when {
            tmp in -1000..0 -> R.string.smart_weather_summary_cold
            tmp in 1..12 -> R.string.smart_weather_summary_cool
            tmp in 13..20 -> R.string.smart_weather_summary_mild
            tmp in 20..26 -> R.string.smart_weather_summary_warm
            else -> R.string.smart_weather_summary_hot
        })
        // Any hour with weatherCode 6 or 7 appends the rain text; otherwise a trailing space
        // remains.
        val rainyHour = list.firstOrNull { it.weatherCode == 6 || it.weatherCode == 7 }
        val rainDesc = if (rainyHour != null) getString(R.string.smart_weather_main_rain) else ""
        // The morning text is added when the average exceeds 20 but some hour is below 20, for
        // example an average of 22 with a minimum of 15.
        return if (average > 20 && min < 20) Pair(tmp, "$str${getString(R.string.smart_clothing_in_morn)} $rainDesc")
        else Pair(tmp, "$str $rainDesc")
    }
}
