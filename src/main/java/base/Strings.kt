package base

import com.fenvaro.weather.base.ApplicationWeatherBase

/** The app's text for a string resource id. */
fun getString(resId: Int): String = ApplicationWeatherBase.getInstance().getString(resId)
