/*
 * Adapter for the hourly preview rows on the data source page. setData replaces the row list, the
 * two time formats and the optional curve settings in one call, then redraws all rows. When curve
 * settings are present, each row draws a curve from the shared value arrays together with its own
 * position; otherwise the row shows a text temperature. Midnight rows show their time in the
 * fallback format.
 */
package com.fenvaro.weather.base.ui.datasource;

import chart.CurveData;

import app.util2.WeatherFormat;

import app.aqi.ui.MultiActionClickListener;

import app.ui.swatch.CardHelper;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.LayoutDatasourcePreviewHourliesItemBinding;
import com.fenvaro.weather.view.curve.SingleCurveView;

import model.HourlyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class HourliesAdapter extends RecyclerView.Adapter {
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat fallbackTimeFormat;
    /**
     * Kept as the adapter's own list: setData clears it and copies in the given entries, so later
     * changes to the caller's list don't reach the rows.
     */
    public final ArrayList<HourlyForecast> items = new ArrayList<>();
    public final ActivitySwitchDatasourceDetailBase.RefreshCallback clickListener;
    /**
     * Null means text temperatures; a non-null value switches every row to the curve view.
     */
    public CurveData curveConfig;

    public HourliesAdapter(ActivitySwitchDatasourceDetailBase.RefreshCallback clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setData(SimpleDateFormat timeFormatD, SimpleDateFormat timeFormatE, ArrayList<HourlyForecast> data, CurveData curveConfig) {
        this.timeFormat = timeFormatD;
        this.fallbackTimeFormat = timeFormatE;
        this.curveConfig = curveConfig;
        items.clear();
        items.addAll(data);
        // The full redraw is needed because the formats and curve settings can change along with
        // the rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CardHelper.inflateLayout(parent, R.layout.layout_datasource_preview_hourlies_item, parent, false);
        return new HourliesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HourliesViewHolder holder = (HourliesViewHolder) viewHolder;
        HourlyForecast d = items.get(position);
        holder.binding.iconView.setImageResource(d.iconRes);
        if (curveConfig != null) {
            SingleCurveView curve = holder.binding.curveView;
            // Each row's curve gets the full value arrays plus its own index, so the arrays must
            // cover every position in `items`.
            curve.position = position;
            curve.primaryValues = curveConfig.primaryValues;
            curve.secondaryValues = curveConfig.secondaryValues;
            curve.postInvalidate();
            curve.setCurveSteps(6);
            curve.setVisibility(View.VISIBLE);
            holder.binding.tempTv.setVisibility(View.GONE);

        } else {
            holder.binding.curveView.setVisibility(View.GONE);
            holder.binding.tempTv.setText(WeatherFormat.formatTemperature(d.temperature));
            holder.binding.tempTv.setVisibility(View.VISIBLE);
        }
        long date = d.time;
        // `timeFormat` is only set in setData; any rows there are to bind come from that same
        // call.
        String originTimeStr = timeFormat.format(new Date(date));
        // midnight is shown with the fallback format
        if ("00:00".equals(originTimeStr) || "12 AM".equals(originTimeStr) || "0:00".equals(originTimeStr)) {
            // For example, a 24-hour format gives "00:00" or "0:00" and a 12-hour one gives "12
            // AM"; any of these strings switches the row to `fallbackTimeFormat`.
            holder.binding.timeTv.setText(fallbackTimeFormat.format(new Date(date)));
        } else {
            holder.binding.timeTv.setText(timeFormat.format(new Date(date)));
        }
        // A new listener is made for each bind and is given the holder, whose `adapter` field
        // leads back to this adapter.
        holder.itemView.setOnClickListener(new MultiActionClickListener(7, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class HourliesViewHolder extends RecyclerView.ViewHolder {
        public final LayoutDatasourcePreviewHourliesItemBinding binding;
        public final HourliesAdapter adapter = HourliesAdapter.this;

        public HourliesViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutDatasourcePreviewHourliesItemBinding.bind(itemView);
        }
    }


}
