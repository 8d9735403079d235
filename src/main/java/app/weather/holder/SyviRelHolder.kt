/*
 * Binds the alerts-and-clothing-tips card: bindData points the tips view at the city's weather
 * data and a TipsCallback, has it observe that data and shows its indicator. One TipsSource
 * observer, added on the first bind with data, re-observes the view's current data on each update.
 */
package app.weather.holder

import android.view.View
import com.fenvaro.weather.databinding.LayoutMainHolderAlertAndClothBinding
import app.forecast.ForecastBuilder
import app.updates.WeatherData
import tipsource.TipsSource
import weather.holder.WeatherHolder
import syvirel.ComTipsCallback

/**
 * The card of alerts and clothing tips: a strip of tips that rotates by itself.
 */
class SyviRelHolder(itemView: View) : WeatherHolder<LayoutMainHolderAlertAndClothBinding>(itemView) {
    /** Handed to the tips, so a tapped tip opens its screen for this card's city. */
    class TipsCallback(@JvmField val outer: SyviRelHolder, @JvmField val info: WeatherData) : ComTipsCallback

    /**
     * Keeps repeated binds of this recycled holder from adding more observers; it is never reset.
     */
    private var tipsObserved = false

    override fun initView() {
    }

    override fun bindData(data: ForecastBuilder?) {
        weatherData = data
        val weatherData = data?.weatherData
        if (weatherData != null) {
            val comprehensiveTipsView = binding.comprehensiveTipsView
            val callback = TipsCallback(this, weatherData)
            // 天气数据变化时清空旧的提示缓存
            if (comprehensiveTipsView.mWeatherData != weatherData) {
                // Kotlin's != compares with equals, so rebinding equal data keeps the cached key
                // and tips.
                comprehensiveTipsView.weatherKey = null
                comprehensiveTipsView.tipsList.clear()
            }
            comprehensiveTipsView.mWeatherData = weatherData
            comprehensiveTipsView.comTipsInterface = callback
            comprehensiveTipsView.observeWeatherData(weatherData)
            if (!tipsObserved) {
                tipsObserved = true
                TipsSource.liveData.observe(comprehensiveTipsView.getFragmentActivity()) {
                    // Reads mWeatherData when the update arrives, not the captured weatherData, so
                    // the single observer follows later binds to other cities.
                    comprehensiveTipsView.mWeatherData?.let { comprehensiveTipsView.observeWeatherData(it) }
                }
            }
            binding.comprehensiveTipsView.showIndicator()
        }
    }
}
