package base

import com.fenvaro.weather.base.ApplicationWeatherBase

/** The app's text for a string resource id. */
fun getString(resId: Int): String = ApplicationWeatherBase.getInstance().getString(resId)

/** The running application, once it is created; the clothing table needs it for its texts. */
val overrideValue: ApplicationWeatherBase?
    get() = ApplicationWeatherBase.getInstance()
