/*
 * Shows a horizontal row of days, each with a weekday, a date and a rain probability chart. Data
 * is supplied through update(), which creates new date formatters set to the city's time zone and
 * then replaces the list. Because of this, each day's labels are formatted in that city's local
 * time rather than the device's.
 */
package com.fenvaro.weather.adapter;

import android.graphics.Color;
import android.widget.TextView;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.widget.view.RainfallChartView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RainProbAdapter extends BaseQuickAdapter<DailyWeatherEntity, BaseViewHolder> {

    public RainProbAdapter() {
        super(R.layout.item_recycler_rainfall);
    }

    /**
     * These default formatters are used until update() replaces them with ones set to the city's
     * time zone.
     */
    public SimpleDateFormat dateFormatter = DateFormatUtils.getDateFormat();
    public SimpleDateFormat weekFormatter = DateFormatUtils.getWeekDateFormat();

    @Override
    public void convert(BaseViewHolder helper, DailyWeatherEntity item) {
        TextView weekDay = helper.getView(R.id.tv_week_day);
        TextView date = helper.getView(R.id.tv_date);
        // The first and last items get 10 dp of padding on their outer edge, but with a single
        // item only the left padding applies, because the first branch wins. Middle items reset to
        // zero, since recycled views may keep old padding.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.item_rainfall_pro).setPadding(DisplayUtil.dp2px(10), 0, 0, 0);
        } else if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.item_rainfall_pro).setPadding(0, 0, DisplayUtil.dp2px(10), 0);
        } else {
            helper.getView(R.id.item_rainfall_pro).setPadding(0, 0, 0, 0);
        }
        if (helper.getAdapterPosition() == 0) {
            date.setText(R.string.co_today);
            date.setTextColor(Color.YELLOW);
            weekDay.setTextColor(Color.YELLOW);
        } else {
            // 0x80FFFFFF is white at roughly half alpha, since 0x80 is 128 out of 255.
            date.setTextColor(0x80FFFFFF);
            weekDay.setTextColor(Color.WHITE);
            date.setText(dateFormatter.format(new Date(item.getTimeMillis())));
        }
        weekDay.setText(weekFormatter.format(new Date(item.getTimeMillis())));

        RainfallChartView chartView = helper.getView(R.id.RainfallChartView);
        // The int cast drops any fraction before the chart receives the percentage.
        chartView.setAllPer((int)(item.getRainProbability()));
    }

    public void update(List<DailyWeatherEntity> list, CityEntity cityEntity) {

        // The formatters are fetched fresh and given the city's zone, and setNewData comes last so
        // that the rebind uses them.
        this.dateFormatter = DateFormatUtils.getDateFormat();
        this.weekFormatter = DateFormatUtils.getWeekDateFormat();
        this.dateFormatter.setTimeZone(cityEntity.getTimeZone());
        this.weekFormatter.setTimeZone(cityEntity.getTimeZone());
        setNewData(list);

    }
}
