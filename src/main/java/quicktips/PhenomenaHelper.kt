package quicktips

import app.updates.WeatherData

/** The phenomena of a city's next hours and days, from its stored forecasts. */
class PhenomenaHelper(private val data: WeatherData) {

    /** Up to count hours, from the current hour on. */
    fun getHourPhenomenaList(count: Int): List<Phenomenon> {
        val hourStart = System.currentTimeMillis() / 3600000L * 3600000L
        return data.hourlyForecasts.filter { it.time >= hourStart }.take(count)
            .map { Phenomenon(it.time, it.weatherCode, it.temperature, it.description) }
    }

    /** Up to count days, from today on; each day's text is its long description, or its short one. */
    fun getDayPhenomenaList(count: Int): List<Phenomenon> {
        val dayStart = System.currentTimeMillis() - 86400000L
        return data.dailyForecasts.filter { it.time > dayStart }.take(count)
            .map { Phenomenon(it.time, it.weatherCode, it.maxTemp, it.dayLongDesc ?: it.description) }
    }
}
