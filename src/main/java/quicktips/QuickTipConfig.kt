package quicktips

import app.updates.WeatherData

/** How the header's quick tip reads a city: mode 1 from its days, when it has no hours; else 0. */
class QuickTipConfig(private val data: WeatherData) {
    val mode: Int
        get() = if (data.hourlyForecasts.isEmpty()) 1 else 0
}
