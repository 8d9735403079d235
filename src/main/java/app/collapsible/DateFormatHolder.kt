package app.collapsible

import org.shredzone.commons.suncalc.MoonPhase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The days of the coming full moons, for the moon tip, and the format they are written in.
 */
object DateFormatHolder {
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The days of the full moons from two days ago on, for about three months, oldest first. */
    val dates: List<String>
        get() {
            val days = ArrayList<String>()
            var from = Date(System.currentTimeMillis() - 2 * 86400000L)
            repeat(3) {
                val time = MoonPhase.compute().phase(MoonPhase.Phase.FULL_MOON).on(from).execute().time
                val day = Date(time.toInstant().toEpochMilli())
                days.add(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day))
                from = Date(day.time + 86400000L)
            }
            return days
        }
}
