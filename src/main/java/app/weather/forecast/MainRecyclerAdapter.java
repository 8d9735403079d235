/*
 * Binds the main weather card list, which has 1 item when collapsed and 11 when expanded. A full
 * bind hands the inherited adConfig to the holder's bindData. The "REFRESH_HEADER_AQI" payload
 * refreshes only the header's AQI view. The "REFRESH_SHOW_MORE" payload shows or hides each card's
 * container according to expanded, without rebinding its data. Other payloads and empty payload
 * lists go to the base class's payload binding.
 */
package app.weather.forecast;

import app.log.LogHelper;

import weather.holder.WeatherHolder;
import weather.holder.RadarHolder;

import app.weather.ListUtils;
import app.weather.holder.AqiHolder;
import app.weather.holder.CurrentHolder;
import app.weather.holder.DataSourceHolder;
import app.weather.holder.EarthQuakeHolder;
import app.weather.holder.HeaderHolder;
import app.weather.holder.HourlyDailyHolder;
import app.weather.holder.JmaMapHolder;
import app.weather.holder.JmaReportHolder;
import app.weather.holder.VolcanoHolder;
import app.weather.ui.MainRecyclerAdapterBase;
import chart.ChartUtils;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

public final class MainRecyclerAdapter extends MainRecyclerAdapterBase<RecyclerView.ViewHolder> {

    /**
     * Toggling this changes getItemCount, so it must be followed by a matching adapter
     * notification; RecyclerView does not watch the field.
     */
    public boolean expanded;
    public HeaderHolder headerHolder;
    public HourlyDailyHolder hourlyHolder;
    public CurrentHolder currentHolder;
    public AqiHolder aqiHolder;
    public EarthQuakeHolder earthquakeHolder;
    public DataSourceHolder dataSourceHolder;

    @Override
    public final int getItemCount() {
        // Only the first card exists while collapsed; expanding exposes ten more positions.
        return this.expanded ? 11 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder bound through this path must be a WeatherHolder, or the cast throws
        // ClassCastException.
        LogHelper.debug("onBindViewHolder: ", position, "AdapterMainRecyclerBase");
        ((WeatherHolder) holder).bindData(adConfig);
        if (holder instanceof RadarHolder) {
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is examined; any others queued for the same bind are ignored.
        if (!ListUtils.isEmpty(payloads)) {
            Object payload = payloads.get(0);
            if ("REFRESH_HEADER_AQI".equals(payload)) {
                // Other holder types ignore this payload.
                if (holder instanceof HeaderHolder) {
                    ((HeaderHolder) holder).updateAqiView();
                }
            } else if ("REFRESH_SHOW_MORE".equals(payload)) {
                if (holder instanceof HourlyDailyHolder) {
                    HourlyDailyHolder hourlyDailyHolder = (HourlyDailyHolder)holder;
                    // An expanded card is shown with a 10dp top margin, and a collapsed one is
                    // hidden; the int cast drops any fractional pixel.
                    if (this.expanded) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(hourlyDailyHolder.binding.holderHourlyDaily, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(hourlyDailyHolder.binding.holderHourlyDaily);
                    }
                } else if (holder instanceof CurrentHolder) {
                    CurrentHolder currentHolder = (CurrentHolder)holder;
                    if (this.expanded) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(currentHolder.binding.holderCurrent, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(currentHolder.binding.holderCurrent);
                    }
                } else if (holder instanceof AqiHolder) {
                    AqiHolder aqiHolder = (AqiHolder)holder;
                    if (this.expanded) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(aqiHolder.binding.holderAqi, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(aqiHolder.binding.holderAqi);
                    }
                } else if (holder instanceof VolcanoHolder) {
                    VolcanoHolder volcanoHolder = (VolcanoHolder)holder;
                    // The volcano, JmaMap and JmaReport cards need both expanded and isJapanData;
                    // without Japan data they stay hidden even when expanded.
                    if (this.expanded && volcanoHolder.isJapanData) {
                        int margin = (int) ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(volcanoHolder.binding.holderVolcanoCard, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(volcanoHolder.binding.holderVolcanoCard);
                    }
                } else if (holder instanceof JmaMapHolder) {
                    JmaMapHolder jmaMapHolder = (JmaMapHolder)holder;
                    if (this.expanded && jmaMapHolder.isJapanData) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(jmaMapHolder.binding.holderJmaMapCard, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(jmaMapHolder.binding.holderJmaMapCard);
                    }
                } else if (holder instanceof JmaReportHolder) {
                    JmaReportHolder jmaReportHolder = (JmaReportHolder)holder;
                    if (this.expanded && jmaReportHolder.isJapanData) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(jmaReportHolder.binding.holderJmaCard, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(jmaReportHolder.binding.holderJmaCard);
                    }
                } else if (holder instanceof EarthQuakeHolder) {
                    EarthQuakeHolder earthQuakeHolder = (EarthQuakeHolder)holder;
                    if (this.expanded) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        WeatherHolder.showWithMargins(earthQuakeHolder.binding.holderEarthQuakeCard, 0, margin, 0, 0);
                    } else {
                        WeatherHolder.hideView(earthQuakeHolder.binding.holderEarthQuakeCard);
                    }
                } else if (holder instanceof DataSourceHolder) {
                    DataSourceHolder dataSourceHolder = (DataSourceHolder)holder;
                    if (this.expanded) {
                        int margin = (int)ChartUtils.dpToPx(10.0F);
                        // Only the data source card also gets a bottom margin of the same 10dp
                        // size.
                        WeatherHolder.showWithMargins(dataSourceHolder.binding.holderDataSourceLayout, 0, margin, 0, margin);
                    } else {
                        WeatherHolder.hideView(dataSourceHolder.binding.holderDataSourceLayout);
                    }
                }
            } else {
                // Unrecognised payloads fall back to the base class.
                super.onBindViewHolder(holder, position, payloads);
            }
        } else {
            // An empty payload list makes the base class do a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
