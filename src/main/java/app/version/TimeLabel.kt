/*
 * Serves as the base for time labels: subclasses supply the title, text size, icon and match test,
 * while formatLabel builds display text from the shared timeMillis and the weather data looked up
 * for the given slot. Companion helpers trim a list and find the first string a predicate accepts.
 */
package app.version

import app.updates.WeatherRepository
import app.util.TextHelper
import app.weather.util.WeatherHelper
import com.fenvaro.weather.R

abstract class TimeLabel {
    open fun getRanges(): List<Int>? { return null }
    fun formatLabel(landscape: Int): String {
        var str: String? = null
        // A timeMillis of 0 means no time is set, so no weather lookup happens and the label has
        // no time prefix.
        val dailyForecastBean = if (timeMillis == 0L) null else WeatherRepository.getWeatherData(landscape)
        if (dailyForecastBean != null) {
            str = WeatherHelper.formatForecastTime(timeMillis, dailyForecastBean.location.timeZone)
        }
        val concat = arrayOf(getTitle(), TextHelper.getString(R.string.tip_check_forecast))
        val str1 = TextHelper.join(concat)
        // When a forecast time was formatted, it goes in front, giving join([time, join([title,
        // tip])]); otherwise only the title and tip are returned.
        if (!str.isNullOrEmpty()) {
            val concat2: Array<String> = arrayOf(str, str1)
            return TextHelper.join(concat2)
        }
        return str1
    }

    companion object {
        @JvmStatic
        fun <T> takeFirst(toIndex: Int, list: List<T>): List<T> {
            // Copies only when the list is longer than toIndex: with size 5 and toIndex 3, a new
            // 3-item list is returned, while with size 3 the same list comes back unchanged.
            if (!list.isEmpty() && list.size > toIndex) {
                val r = ArrayList<T>()
                r.addAll(list.subList(0, toIndex))
                return r
            }
            return list
        }

        @JvmStatic
        fun indexOfFirst(alarms: ArrayList<String>, predicate: Function1<String, Any?>): Int {
            alarms.forEachIndexed { iwr, alarm ->
                try {
                    // Only an exact Boolean true counts as a match; if the predicate throws, the
                    // error is logged and the scan moves on to the next item.
                    if (predicate.invoke(alarm) == true) return iwr
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            return -1
        }
    }

    @JvmField
    var timeMillis = 0L
    abstract fun getTextSize(): Int
    abstract fun getTitle(): String
    abstract fun getIconRes(): Int
    abstract fun matches(
        dailyForecastRawBean: ArrayList<*>,
        dailyForecastBean: ArrayList<*>
    ): Boolean
}
