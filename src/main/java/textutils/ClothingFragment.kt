/*
 * Builds a clothing-advice screen for the city whose id arrives in the fragment arguments.
 * onCreateView reads that city's forecast and picks a set of hours: the rest of the current local
 * day, or the next day's hours when four or fewer remain today. It passes those hours to
 * populateForecast with the matching daily entry. populateForecast fills the date, description and
 * temperature text from that set. It then shows a table of temperature bands, with the band
 * matching the set's rounded average highlighted. dateFormat must carry the city's time zone
 * before populateForecast formats with it, and onCreateView sets it first.
 */
package textutils

import app.util2.WeatherFormat
import base.overrideValue
import app.util2.AppConfig
import model.DailyForecast
import model.HourlyForecast
import app.updates.WeatherRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvaro.weather.smart.R
import com.fenvaro.weather.smart.databinding.SmartClothDetailLayoutBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class ClothingFragment : Fragment() {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private lateinit var binding: SmartClothDetailLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = SmartClothDetailLayoutBinding.inflate(inflater)
        // With no arguments, or an id that findCity does not resolve, the inflated view is
        // returned empty.
        this.arguments?.let {
            val cityId = it.getInt("cityId")
            val weatherData = WeatherRepository.findCity(cityId)
            if (weatherData != null) {
                // Keeps at most 48 hours and 2 days, copied into ArrayLists because
                // populateForecast and the filters below work on that type.
                val hourlyForecast = ArrayList(weatherData.hourlyForecasts.take(48))
                val dailyList = ArrayList(weatherData.dailyForecasts.take(2))
                // Too short a forecast closes the activity, though the empty inflated view is
                // still returned.
                if (hourlyForecast.size < 40 || dailyList.size < 2) {
                    this.requireActivity().finish()
                } else {
                    this.dateFormat.timeZone = weatherData.location.timeZone
                    val currentHour = hourlyForecast[0].time
                    // Finds the end of the first forecast hour's local day: the same date at
                    // 23:59:59 in the city's zone. For example, a first hour at 14:00 gives
                    // 23:59:59 that day, so about ten hours count as today.
                    val cld = Calendar.getInstance()
                    cld.timeZone = weatherData.location.timeZone
                    cld.timeInMillis = currentHour
                    cld.set(Calendar.HOUR_OF_DAY, 23)
                    cld.set(Calendar.MINUTE, 59)
                    cld.set(Calendar.SECOND, 59)
                    val earMs = cld.timeInMillis
                    val todayHours = arrayListOf<HourlyForecast>()
                    for (hourly in hourlyForecast) {
                        if (hourly.time < earMs) {
                            todayHours.add(hourly)
                        }
                    }
                    // With more than four hours left today, more than five daytime hours are shown
                    // alone with the maximum prefix. Otherwise all of today's hours are shown
                    // without it.
                    if (todayHours.size > 4) {
                        val day = todayHours.filterTo(ArrayList()) { it.isDay == true }
                        if (day.size > 5) this.populateForecast(day, dailyList[0], true, true)
                        else this.populateForecast(todayHours, dailyList[0], false , true)
                    } else {
                        // Otherwise tomorrow's daytime hours within a fixed 24 h window, or all of its
                        // hours when none are daytime, are shown against the second daily entry.
                        val lateMs = earMs + 86400000L
                        val tomorrowHours = arrayListOf<HourlyForecast>()
                        for (hourly in hourlyForecast) {
                            // The window is earMs + 1 up to, but not including, earMs + 24 h, so
                            // it spans tomorrow up to its last second.
                            if (hourly.time in (earMs + 1)..< lateMs && hourly.isDay == true) {
                                tomorrowHours.add(hourly)
                            }
                        }
                        if (tomorrowHours.isEmpty()) {
                            for (hourly in hourlyForecast) {
                                if (hourly.time in (earMs + 1)..< lateMs) tomorrowHours.add(hourly)
                            }
                            // The tomorrow flag (today = false) makes populateForecast label the
                            // date as tomorrow and use the second daily entry.
                            this.populateForecast(tomorrowHours, dailyList[1], false, false)
                        } else this.populateForecast(tomorrowHours, dailyList[1], true, false)
                    }
                }
            }
        }
        return this.binding.root
    }

    /**
     * hours must be non-empty, because maxOf and hours[0] fail otherwise. morn only adds the
     * maximum prefix, and today = false appends the tomorrow label.
     */
    fun populateForecast(hours: ArrayList<HourlyForecast>, day: DailyForecast, morn: Boolean, today: Boolean) {
        // Minimum, maximum and average are all taken over the chosen hours only, not the whole
        // day.
        val maxTemp = hours.maxOf { it.temperature }
        val minTemp = hours.minOf { it.temperature }
        val time = if (today) dateFormat.format(day.time) else this.dateFormat.format(day.time) + "("+ getString(R.string.smart_tomorrow) + ")"
        this.binding.tvWeatherDate.text = time
        // The maximum prefix is only added in front of the range line when the set is daytime
        // hours alone.
        val prefix = if (morn) getString(R.string.smart_maximum) + ": " else ""
        // The first chosen hour decides whether the day or the night description of the daily
        // entry is shown.
        this.binding.tvWeatherDesc.text = if (hours[0].isDay) day.dayDesc else day.nightDesc
        val average = hours.map { it.temperature }.average()
        val temp_weather_max = getString(R.string.smart_temp_weather_max)
        val minText = WeatherFormat.formatTemperature(minTemp)
        val maxText = WeatherFormat.formatTemperature(maxTemp)
        val temp_weather_average = getString(R.string.smart_temp_weather_average)
        val averageText = WeatherFormat.formatTemperature(average)

        // Builds two lines: prefix, the max label, then "min ~ max"; after a line break, the
        // average label, ": " and the formatted average.
        val sb = StringBuilder().append(prefix).append(temp_weather_max).append(" ").append(minText).append(" ~ ")
            .append(maxText).append("\n").append(temp_weather_average).append(": ").append(averageText)
        this.binding.tvWeatherTemp.text = sb.toString()
        // pickSummary returns the rounded average and the summary text; the number picks the
        // highlighted table row below.
        val pickSummary = ClothingHelper.pickSummary(hours)
        this.binding.tvClothRecommend.text = pickSummary.second
        val tmp = pickSummary.first

        val arrayList =
        if (overrideValue != null && AppConfig.getTemperatureUnit() != 0) {
            val arrayList = arrayListOf<Pair<String, String>>()
            arrayList.add(Pair("    > 86°F", ClothingHelper.buildSuggestion(31.0)))
            arrayList.add(Pair("77°" + " ~ " + "86°F", ClothingHelper.buildSuggestion(26.0)))
            arrayList.add(Pair("68°" + " ~ " + "77°F", ClothingHelper.buildSuggestion(21.0)))
            arrayList.add(Pair("59°" + " ~ " + "68°F", ClothingHelper.buildSuggestion(16.0)))
            arrayList.add(Pair("50°" + " ~ " + "59°F", ClothingHelper.buildSuggestion(11.0)))
            arrayList.add(Pair("41°" + " ~ " + "50°F", ClothingHelper.buildSuggestion(6.0)))
            arrayList.add(Pair("32°" + " ~ " + "41°F", ClothingHelper.buildSuggestion(1.0)))
            arrayList.add(Pair("    < " + "32°F", ClothingHelper.buildSuggestion(-5.0)))

            arrayList
        } else {
            val arrayList = arrayListOf<Pair<String, String>>()
            arrayList.add(Pair("    > 30°C", ClothingHelper.buildSuggestion(31.0)))
            arrayList.add(Pair("25° ~ 30°C", ClothingHelper.buildSuggestion(26.0)))
            arrayList.add(Pair("20° ~ 25°C", ClothingHelper.buildSuggestion(21.0)))
            arrayList.add(Pair("15° ~ 20°C", ClothingHelper.buildSuggestion(16.0)))
            arrayList.add(Pair("10° ~ 15°C", ClothingHelper.buildSuggestion(11.0)))
            arrayList.add(Pair("5°  ~ 10°C", ClothingHelper.buildSuggestion(6.0)))
            arrayList.add(Pair("0°  ~  5°C", ClothingHelper.buildSuggestion(1.0)))
            arrayList.add(Pair("    <  0°C", ClothingHelper.buildSuggestion(-5.0)))

            arrayList
        }

        var items: List<Pair<String, String>> = arrayList
        val selectedPosition = run {
            val temp = tmp
            // Maps the rounded average onto the warmest-first table. For example, 18 falls in
            // 16..20 and gives index 3; anything below 0 gives 7.
            var i = when {
                temp in 31..10000 -> 0
                temp in 26..30 -> 1
                temp in 21..25 -> 2
                temp in 16..20 -> 3
                temp in 11..15 -> 4
                temp in 6..10 -> 5
                temp in 0..5 -> 6
                else -> 7
            }
            // Cold temperatures list the table from coldest to warmest
            if (tmp < 10) {
                items = items.reversed()
                // Mirrors the index to match the reversed list. With 8 rows, 7 becomes 0 and 5
                // becomes 2, so the selected band stays highlighted.
                i = items.size - i - 1
            }
            i
        }

        val clothingAdapter = ClothingAdapter(selectedPosition, items)
        // A fresh LinearLayoutManager is set on each call, so the list is vertical.
        this.binding.rvClothRecommendList.layoutManager = LinearLayoutManager(this.requireContext())
        this.binding.rvClothRecommendList.apply {
            addItemDecoration(DividerDecoration())
            adapter = clothingAdapter
            // Rows 0 to 2 keep the default scroll position; later rows are scrolled into view.
            if (selectedPosition > 2) scrollToPosition(selectedPosition)
        }

    }

}
