/*
 * Drives the main weather screen's RecyclerView from a fixed list of card view types, each served
 * by one cached holder. init fills viewTypes with the display order and viewTypeIndex with the
 * reverse map. getItemViewType reads viewTypes by position. onCreateViewHolder checks
 * holderFactories before building, so each view type maps to a single holder instance. Partial
 * refreshes travel as payload strings: notifyItemTypes, refreshRadar and updateConfig turn view
 * types into positions, and onBindViewHolder acts on the first payload. Attach and detach are
 * forwarded to WeatherHolder.onShow and onHide.
 */
package app.weather.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chart.ChartUtils
import app.forecast.ForecastBuilder
import app.log.LogHelper
import app.ui.swatch.CardHelper
import app.weather.ListUtils
import app.weather.forecast.MainRecyclerAdapter
import app.weather.holder.AdHolder
import app.weather.holder.AdTextHolder
import app.weather.holder.SyviRelHolder
import app.weather.holder.AqiHolder
import app.weather.holder.CurrentHolder
import app.weather.holder.DataSourceHolder
import app.weather.holder.EarthQuakeHolder
import app.weather.holder.HeaderHolder
import app.weather.holder.HourlyDailyHolder
import app.weather.holder.JmaMapHolder
import app.weather.holder.JmaReportHolder
import app.weather.holder.VolcanoHolder
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEmptyBinding
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding
import weather.holder.BaseAdHolder
import weather.holder.EmptyHolder
import weather.holder.GoRadarHolder
import weather.holder.RadarHolder
import weather.holder.WeatherHolder
import java.util.ArrayList
import java.util.HashMap

/**
 * Subclasses supply getItemCount and the two-argument onBindViewHolder, and both are called from
 * here; onCreateViewHolder also requires the instance to be a MainRecyclerAdapter.
 */
abstract class MainRecyclerAdapterBase<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by updateConfig; replacing it rebinds every row.
     */
    @JvmField
    var adConfig: ForecastBuilder? = null
    /**
     * One holder per view type. Once a type is built, onCreateViewHolder hands back this same
     * object on every later call for that type.
     */
    @JvmField
    val holderFactories = HashMap<Int, WeatherHolder<*>>()
    /**
     * viewTypes[position] is the card type shown at that position.
     */
    @JvmField
    val viewTypes = ArrayList<Int>()
    /**
     * Reverse of viewTypes, mapping a view type to its position; for example 13 maps to 3 and 17
     * maps to 9.
     */
    @JvmField
    val viewTypeIndex = HashMap<Int, Int>()

    init {
        Handler(Looper.getMainLooper())
        viewTypes.clear()
        viewTypeIndex.clear()
        // Card view types in display order; the index map points each type to its position
        val viewTypeArray = intArrayOf(0, 31, 1, 13, 3, 4, 20, 21, 22, 17, 19)

        // Each type appears once in the array, so the index map holds one entry per slot; if a
        // type repeated, its later position would win.
        var i = 0
        while (i < viewTypeArray.size) {
            viewTypes.add(viewTypeArray[i])
            viewTypeIndex.put(viewTypeArray[i], i)
            ++i
        }
    }

    /**
     * Recycling a non-radar ad holder that holds a native ad releases its ad layout through the
     * app-wide AdsHelper, the same call the DESTROY_AD payload makes.
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder !is RadarHolder<*> && holder is BaseAdHolder<*> && holder.isNativeAd) {
            AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
                .also { ad ->
                    (holder.binding as BaseLayoutMainHolderAdBinding).itemAdLayout.also { ad.destroyAd(it, 309) }
                }
        }
    }

    /**
     * Each view type is turned into its position and that row is notified, and types missing from
     * viewTypeIndex are ignored; notifyItemTypes(4) finds position 5 and calls
     * notifyItemChanged(5).
     */
    fun notifyItemTypes(vararg types: Int) = types.forEach { viewType ->
        viewTypeIndex.get(viewType)?.also {
            notifyItemChanged(it)
            if (it == 6) refreshRadar()
        }
    }

    /**
     * Sends the REFRESH_RADAR payload to the position registered for view type 6, which
     * onBindViewHolder routes to RadarHolder.loadRadarForWeather; if no position is registered,
     * nothing is notified. Errors from notifyItemChanged, such as a call made during layout, are
     * printed rather than thrown.
     */
    fun refreshRadar() {
        try {
            viewTypeIndex.get(6)?.also { notifyItemChanged(it, "REFRESH_RADAR") }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the builder, rebinds every row without a payload, then asks the radar row to reload.
     */
    fun updateConfig(builder: ForecastBuilder?) {
        adConfig = builder
        notifyItemRangeChanged(0, itemCount)
        refreshRadar()
    }

    /**
     * A position at or past viewTypes.size throws IndexOutOfBoundsException, so the subclass's
     * itemCount must not exceed the 11 listed types.
     */
    final override fun getItemViewType(position: Int) = viewTypes.get(position)

    /**
     * Only the first payload is read. An empty list or an unknown payload falls back to a full
     * bind, and a known payload that reaches the wrong kind of holder does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            ListUtils.isEmpty(payloads) -> onBindViewHolder(holder, position)
            "REFRESH_RADAR" == payloads.get(0) -> {
                if (holder is RadarHolder<*>) holder.loadRadarForWeather()
            }
            "REFRESH_RADAR_UNIT" == payloads.get(0) -> {
                // Reapplies unit settings on the go-radar layout without a full rebind.
                if (holder is GoRadarHolder<*>) (holder.binding as BaseLayoutMainHolderGoRadarBinding).goRadarLayout.applyUnitSettings()
            }
            "DESTROY_AD" == payloads.get(0) -> {
                if (holder is BaseAdHolder<*> && holder.isNativeAd) {
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
                        .let {
                            (holder.binding as BaseLayoutMainHolderAdBinding).itemAdLayout.also { a ->
                                it.destroyAd(a, 309)
                            }
                        }
                }
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Returns the cached holder when one exists; otherwise it builds the holder for the type,
     * caches it and returns it.
     */
    final override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (holderFactories.containsKey(viewType)) {
            Log.d("AdapterMainRecyclerBase", "onCreateViewHolder A: $viewType")
            return holderFactories.get(viewType)!!
        } else {
            LogHelper.debug("onCreateViewHolder B: ", viewType, "AdapterMainRecyclerBase")
            // Header, hourly, current, AQI, earthquake and data-source holders are also stored on
            // the MainRecyclerAdapter and reused from there when already present.
            val adapter = this as MainRecyclerAdapter
            val viewHolder: WeatherHolder<*>
            if (viewType == 0) {
                if (adapter.headerHolder == null) {
                    adapter.headerHolder = HeaderHolder(
                        CardHelper.inflateLayout(
                            group,
                            R.layout.layout_main_holder_header,
                            group, false
                        )
                    )
                }
                viewHolder = adapter.headerHolder!!
            } else if (viewType == 1) {
                if (adapter.hourlyHolder == null) {
                    adapter.hourlyHolder = HourlyDailyHolder(
                        CardHelper.inflateLayout(
                            group,
                            R.layout.layout_main_holder_hourly_daily, group, false
                        )
                    )
                }
                viewHolder = adapter.hourlyHolder!!
            } else if (viewType == 3) {
                if (adapter.currentHolder == null) {
                    adapter.currentHolder = CurrentHolder(
                        CardHelper.inflateLayout(
                            group,
                            R.layout.base_layout_main_holder_current,
                            group, false
                        )
                    )
                }
                viewHolder = adapter.currentHolder!!
            } else if (viewType == 4) {
                if (adapter.aqiHolder == null) {
                    adapter.aqiHolder = AqiHolder(
                        CardHelper.inflateLayout(
                            group,
                            R.layout.base_layout_main_holder_aqi,
                            group, false
                        )
                    )
                }
                viewHolder = adapter.aqiHolder!!
            } else if (viewType == 17) {
                if (adapter.earthquakeHolder == null) {
                    adapter.earthquakeHolder = EarthQuakeHolder(
                        CardHelper.inflateLayout(
                            group,
                            R.layout.base_layout_main_holder_earth_quake,
                            group, false
                        )
                    )
                }
                viewHolder = adapter.earthquakeHolder!!
            } else if (viewType == 13) {
                // AdTextHolder is flagged adReady as soon as it is created.
                viewHolder = AdTextHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.base_layout_main_holder_ad,
                        group, false
                    )
                )
                viewHolder.adReady = true
            } else if (viewType == 14) {
                viewHolder = AdHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.base_layout_main_holder_ad,
                        group, false
                    )
                ).also {
                    // The adapter and the enabled flag are set before initBinding and initView. The fill and
                    // response flags are reset after them.
                    it.itemHelper = adapter
                    it.adEnabled = true
                    it.initBinding()
                    it.initView()
                    it.adFilled = false
                    it.adEnabled = true
                    it.adResponded = false
                }
            } else if (viewType == 19) {
                if (adapter.dataSourceHolder == null) {
                    adapter.dataSourceHolder = DataSourceHolder(
                        CardHelper.inflateLayout(
                            group,
                            R.layout.base_layout_main_holder_data_source, group, false
                        )
                    )
                }
                viewHolder = adapter.dataSourceHolder!!
            } else if (viewType == 20) {
                viewHolder = VolcanoHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.base_layout_main_holder_volcano, group, false
                    )
                )
            } else if (viewType == 21) {
                viewHolder = JmaReportHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.base_layout_main_holder_jma_report, group, false
                    )
                )
            } else if (viewType == 22) {
                viewHolder = JmaMapHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.base_layout_main_holder_jma_map, group, false
                    )
                )
            } else if (viewType == 31) {
                viewHolder = SyviRelHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.layout_main_holder_alert_and_cloth, group, false
                    )
                )
            } else {
                // Any type without its own card gets an empty holder whose layout height is set to
                // 60 dp.
                viewHolder = EmptyHolder(
                    CardHelper.inflateLayout(
                        group,
                        R.layout.base_layout_main_holder_empty,
                        group, false
                    )
                )
                (viewHolder.binding as BaseLayoutMainHolderEmptyBinding).holderEmptyLayout.getLayoutParams().height =
                    ChartUtils.dpToPx(60.0f).toInt()
            }
            // From here on, every request for this type returns this instance, including the types
            // that were built fresh above.
            holderFactories.put(viewType, viewHolder)
            return viewHolder
        }
    }

    /**
     * Radar rows reload on every attach, and every WeatherHolder gets onShow, matched by onHide on
     * detach.
     */
    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RadarHolder<*>) holder.loadRadarForWeather()
        if (holder is WeatherHolder<*>) holder.onShow()
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is WeatherHolder<*>) holder.onHide()
    }
}
