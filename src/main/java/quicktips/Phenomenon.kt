package quicktips

import app.util2.WeatherCodeMapper

/**
 * One hour or day of a city's forecast as the quick tips read it: its time, the kind of weather
 * (the type of the app's weather code, code % 20), its temperature and, for a day, its text.
 */
class Phenomenon(
    @JvmField val time: Long,
    weatherCode: Int,
    @JvmField val temperature: Double,
    @JvmField val tipText: String?
) {
    @JvmField
    val type = WeatherCodeMapper.convertCode(weatherCode) % 20

    val isRain: Boolean
        get() = type in 4..9 || type == 14

    val isSnow: Boolean
        get() = type in 10..13

    val isHaze: Boolean
        get() = type == 3 || type == 15

    val isDry: Boolean
        get() = !isRain && !isSnow
}
