/*
 * Binds the header row of the main weather list: current temperature and description, today's high
 * and low, an AQI badge, a one-line quick tip, clothing hint icons and a live alert row. bindData
 * stores the ForecastBuilder in the holder's weatherData field, and updateClothingVisibility and
 * updateAqiView read that field afterwards. Both must therefore run only after the assignment.
 * Each bind registers an alert observer against the hosting activity, after removing the one from
 * the previous bind. The quick tip comes from nine builders tried in priority order until one
 * returns text.
 */
package app.weather.holder

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.updates.WeatherData
import app.util.AppUtils
import app.util2.AppConfig
import app.util2.SettingsProvider
import app.util2.WeatherFormat
import app.util3.AqiHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.databinding.LayoutMainHolderHeaderBinding
import app.forecast.ForecastBuilder
import quicktips.EighthPriorityTip
import quicktips.FifthPriorityTip
import quicktips.FirstPriorityTip
import quicktips.FourthPriorityTip
import quicktips.NinthPriorityTip
import quicktips.QuickTipBuilder
import quicktips.SecondPriorityTip
import quicktips.SeventhPriorityTip
import quicktips.SixthPriorityTip
import quicktips.ThirdPriorityTip
import soldenor.SoldeNorHelper
import app.ui.ClickHandler
import app.ui.click.MenuClickListener
import app.ui.click.NavClickListener
import app.ui.click.WeatherClickListener
import tipsconfig.TipsConfig
import weather.holder.WeatherHolder
import java.util.Locale

class HeaderHolder(itemView: View) : WeatherHolder<LayoutMainHolderHeaderBinding>(itemView) {

    // Detaches the alert observer registered by the previous bind.
    private var removeAlertObserver: (() -> Unit)? = null

    override fun initView() {
        // 禁用父布局层级的布局动画
        binding.layoutHeader.layoutTransition.setAnimateParentHierarchy(false)
        
        // The temperature opens the current weather, the AQI its screen, the clothing icons the
        // always-ready reminders and the alert row the alerts.
        binding.mainHeaderTemp.setOnClickListener(MenuClickListener(10, this))
        binding.mainHeaderAqiLayout.setOnClickListener(NavClickListener(8, this))
        binding.itemCoatImage.setOnClickListener(ClickHandler(12, this))
        binding.itemSunscreenImage.setOnClickListener(ClickHandler(12, this))
        binding.itemUmbrellaImage.setOnClickListener(ClickHandler(12, this))
    }

    override fun bindData(data: ForecastBuilder?) {
        // 空检查
        if (data == null) return
        val weatherData = data.weatherData
        if (weatherData == null) return
        
        // This must come before updateClothingVisibility, which dereferences weatherData with !!.
        this.weatherData = data
        
        // 先隐藏空气质量视图
        binding.mainHeaderAqiLayout.visibility = View.GONE
        
        // 显示天气信息
        data.hourly?.let { current ->
            binding.mainHeaderTemp.text = WeatherFormat.formatTemperature(current.temperature)
            binding.mainHeaderTemp.visibility = View.VISIBLE
            binding.mainHeaderDesc.text = current.description
            binding.mainHeaderDesc.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE rather than GONE keeps the header's layout space when there is no current
            // entry.
            binding.mainHeaderTemp.visibility = View.INVISIBLE
            binding.mainHeaderDesc.visibility = View.INVISIBLE
        }
        
        data.daily?.let { today ->
            binding.mainHeaderMaxTamp.text = WeatherFormat.formatTemperature(today.maxTemp)
            binding.mainHeaderMaxTamp.visibility = View.VISIBLE
            binding.mainHeaderMinTamp.text = WeatherFormat.formatTemperature(today.minTemp)
            binding.mainHeaderMinTamp.visibility = View.VISIBLE
        } ?: run {
            binding.mainHeaderMaxTamp.visibility = View.INVISIBLE
            binding.mainHeaderMinTamp.visibility = View.INVISIBLE
        }

        updateClothingVisibility()
        binding.layoutHeader.visibility = View.VISIBLE

        // 更新空气质量视图
        updateAqiView()

        val builder = this.weatherData?.weatherData
        if (builder != null) {
            // This is true for any default language other than English, Dutch, Swedish or Italian.
            // It is stored in the shared TipsConfig before the tip builders run.
            val isHateUse = !listOf(
                Locale.ENGLISH.getLanguage(), "nl", "sv", "it"
            ).contains(Locale.getDefault().language)
            TipsConfig.isOtherLanguage = isHateUse
            val quickTips: String? = quickTip(builder)
            if (!TextUtils.isEmpty(quickTips)) {
                binding.mainHeaderForecast.text = quickTips
                binding.mainHeaderForecast.visibility = View.VISIBLE
            } else {
                binding.mainHeaderForecast.visibility = View.GONE
            }

            val id = builder.location.id
            // This detaches the observer added by the previous bind. Without it, each rebind of a
            // recycled holder would add another observer on the activity.
            removeAlertObserver?.invoke()
            val alertLiveData = SoldeNorHelper.getAlertLiveData(id)
            val alertObserver = AlertsChangeListener(this@HeaderHolder)
            // The item view's context is cast to AppCompatActivity, so the holder must be hosted
            // in one. The observer stays until that activity is destroyed or the lambda below
            // removes it.
            alertLiveData.observe((itemView.context as AppCompatActivity), alertObserver)
            removeAlertObserver = { alertLiveData.removeObserver(alertObserver) }
            binding.itemAlrams.setOnClickListener(WeatherClickListener(11, this))
        }
        binding.mainHeaderTemp.post {
        }
    }

    /**
     * Returns null when getUpdateFlags(8) is positive. In mode 1, the first of up to five daily
     * phenomena supplies the tip. Otherwise at least 24 of the 48 requested hourly phenomena are
     * needed, and the first builder that returns non-empty text wins.
     */
    private fun quickTip(builder: WeatherData): String? {
        if (builder.getUpdateFlags(8) > 0) {
            return null
        }

        val phenomenaList = builder.phenomenaHelper.getHourPhenomenaList(48)
        val dailyPhenomenaList = builder.phenomenaHelper.getDayPhenomenaList(5)

        //daily
        if (builder.config.mode == 1 && dailyPhenomenaList.size > 0) {
            return dailyPhenomenaList[0].tipText
        }
        // This is reached when the mode is not 1 or there are no daily phenomena. For example, 20
        // hourly entries return null even if daily data exists.
        if (phenomenaList.size < 24) {
            return null
        } else {
            var minutely = builder.city
            try {
                val timeZone = minutely.timeZone
                val list =
                    listOf<QuickTipBuilder>(
                        FirstPriorityTip(), SecondPriorityTip(), ThirdPriorityTip(),
                        FourthPriorityTip(), FifthPriorityTip(), SixthPriorityTip(),
                        SeventhPriorityTip(), EighthPriorityTip(), NinthPriorityTip()
                    )
                // List order sets the priority. A FirstPriorityTip result hides all the others,
                // and each later builder runs only when the earlier ones returned null or empty
                // text.
                for (tipBuild in list) {
                    val s = tipBuild.build(timeZone!!, phenomenaList, dailyPhenomenaList)
                    if (s == null || s.length == 0) {
                        continue
                    }
                    Log.i("SmartQuickTips", "quickTips = $s")
                    return s
                }
            } catch (ignore: Throwable) {
                // Any failure, including a null time zone reaching the !! above, is logged and
                // ends the search with null, so the bind does not crash.
                ignore.printStackTrace()
            }
        }
        return null
    }

    /**
     * All three icons start hidden, so a missing current or daily entry leaves them all hidden.
     */
    fun updateClothingVisibility() {
        // 默认隐藏所有穿衣图标
        binding.itemCoatImage.visibility = View.GONE
        binding.itemUmbrellaImage.visibility = View.GONE
        binding.itemSunscreenImage.visibility = View.GONE
        
        val weatherData = weatherData!!
        val today = weatherData.daily
        val current = weatherData.hourly
        val hourList = weatherData.hourlyForecasts

        // 空检查
        if (current == null || today == null) return

        // ==================== 雨伞图标 ====================
        // 检查当前的降水和降雪概率是否达到阈值
        val showUmbrella = if (AppConfig.isUmbrellaTipEnabled()) {
            val rainEnabled = AppUtils.getBooleanPref(AppConfig.application, "setting_umbrella_with_rain", true)
            val snowEnabled = AppUtils.getBooleanPref(AppConfig.application, "setting_umbrella_with_snow", true)
            // The threshold defaults to 50. Rain and snow probabilities are each truncated to Int
            // and compared with >=. For example, 49.9 becomes 49 and does not show the umbrella at
            // the default threshold.
            val minProbability = SettingsProvider.Holder.INSTANCE.getInt(AppConfig.application, 50, "setting_umbrella_prob")
            
            // 检查降雨概率
            var shouldShow = false
            if (rainEnabled) {
                val rainProbData = current.getValue(26) // 降水概率
                if (rainProbData != null && rainProbData.value.toDouble().toInt() >= minProbability) {
                    shouldShow = true
                }
            }
            
            // 检查降雪概率
            if (snowEnabled) {
                val snowProbData = current.getValue(28) // 降雪概率
                if (snowProbData != null && snowProbData.value.toDouble().toInt() >= minProbability) {
                    shouldShow = true
                }
            }
            
            shouldShow
        } else {
            false
        }
        
        // ==================== 防晒霜图标 ====================
        var uvLevel = 0
        // 检查 sunsetTime 之前每小时的紫外线是否达到阈值
        if (AppConfig.isSunscreenTipEnabled()) {
            val threshold = SettingsProvider.Holder.INSTANCE
                .getInt(AppConfig.application, 6, "setting_sunscreen_prob")
            // Hours are scanned in list order until the first one at or after today's sunset. A
            // single hour whose UV reaches the threshold (default 6) is enough to set the icon.
            for (hourly in hourList) {
                if (hourly.time >= today.sunset) {
                    break
                }
                val uvData = hourly.getValue(32)
                if (uvData != null && uvData.value.toDouble().toInt() >= threshold) {
                    // Only whether uvLevel is above zero matters below; the specific value is
                    // never used otherwise.
                    uvLevel = 3
                    break
                }
            }
        }
        
        // ==================== 外套图标 ====================
        // 根据当前温度判断
        val showCoat = if (AppConfig.isCoatTipEnabled()) {
            val threshold: Int
            // With unit 0, the threshold is the float preference truncated to Int (default 15).
            // Otherwise it is AppConfig.getCoatTemperature passed through the same conversion
            // applied to the current temperature.
            if (AppConfig.getTemperatureUnit() == 0) {
                val tempInCelsius = AppUtils.getFloatPref(AppConfig.application, "setting_coast_prob", 15f)
                threshold = tempInCelsius.toInt()
            } else {
                threshold = WeatherFormat.convertTemperature(AppConfig.getCoatTemperature().toDouble())
            }
            
            // 当前温度小于等于阈值时显示外套图标
            WeatherFormat.convertTemperature(current.temperature) <= threshold
        } else {
            false
        }
        
        // ==================== 根据条件显示图标 ====================
        when {
            showCoat && showUmbrella -> {
                // 同时冷且有雨：外套和雨伞都显示
                binding.itemCoatImage.visibility = View.VISIBLE
                binding.itemUmbrellaImage.visibility = View.VISIBLE
            }
            showCoat -> {
                // 只冷：只显示外套
                binding.itemCoatImage.visibility = View.VISIBLE
            }
            showUmbrella -> {
                // 只下雨/雪：只显示雨伞
                binding.itemUmbrellaImage.visibility = View.VISIBLE
            }
            else -> {
                // 两个都不满足：都隐藏
                binding.itemCoatImage.visibility = View.GONE
                binding.itemUmbrellaImage.visibility = View.GONE
                
                if (uvLevel == 0) {
                    binding.itemSunscreenImage.visibility = View.GONE
                }
            }
        }
        
        // 防晒霜图标 - 紫外线达到阈值就显示（独立于外套和雨伞）
        if (uvLevel > 0) {
            binding.itemSunscreenImage.visibility = View.VISIBLE
        } else {
            binding.itemSunscreenImage.visibility = View.GONE
        }
    }

    /**
     * 更新空气质量视图
     */
    fun updateAqiView() {
        // When nothing is bound yet, this returns without changing visibility. In that case the
        // badge keeps the GONE state bindData set before calling here.
        val data = weatherData ?: return
        
        val weatherData = data.weatherData
        if (weatherData == null) {
            binding.mainHeaderAqiLayout.visibility = android.view.View.GONE
            return
        }
        
        val aqi = weatherData.airQuality()
        if (aqi == null) {
            binding.mainHeaderAqiLayout.visibility = android.view.View.GONE
            return
        }
        
        binding.mainHeaderAqiLayout.visibility = android.view.View.VISIBLE
        
        // AQI 数值
        val aqiValue = aqi.aqi.toInt()
        
        // 设置图标颜色
        val context = itemView.context
        val colorRes = AqiHelper.getLevelColorRes(aqiValue, 0)
        binding.mainHeaderAqiIv.setColorFilter(context.resources.getColor(colorRes))
        
        // 设置 AQI 值
        binding.mainHeaderAqiTv.text = aqiValue.toString()
    }
}
