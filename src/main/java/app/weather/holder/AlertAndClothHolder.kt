package app.weather.holder

import android.view.View
import com.fenvaro.weather.databinding.LayoutMainHolderAlertAndClothBinding
import app.forecast.ForecastBuilder
import tipsource.TipsSource
import weather.holder.WeatherHolder
import syvirel.ComTipsCallback

class AlertAndClothHolder(itemView: View) : WeatherHolder<LayoutMainHolderAlertAndClothBinding>(itemView) {
    override fun initView() {
    }

    override fun bindData(data: ForecastBuilder?) {
        // The holder keeps the builder even when it has no weatherData.
        weatherData = data
        val weatherData = data?.weatherData
        if (weatherData != null) {
            val comprehensiveTipsView = binding.comprehensiveTipsView
            val callback = object : ComTipsCallback {

            }
            // 天气数据变化时清空旧的提示缓存
            if (comprehensiveTipsView.weatherData != weatherData) {
                comprehensiveTipsView.cachedTip = null
                comprehensiveTipsView.tipList.clear()
            }
            comprehensiveTipsView.weatherData = weatherData
            comprehensiveTipsView.comTipsCallback = callback
            comprehensiveTipsView.updateTips(weatherData)
            // Reads the view's current weatherData instead of the captured value, so a TipsSource
            // change refreshes tips for the most recently bound data.
            TipsSource.liveData.observe(comprehensiveTipsView.getLifecycleOwner()) {
                comprehensiveTipsView.weatherData?.let { comprehensiveTipsView.updateTips(it) }
            }
            binding.comprehensiveTipsView.showIndicator()
        }
    }
}
