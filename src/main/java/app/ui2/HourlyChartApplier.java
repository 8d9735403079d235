/*
 * Applies chart data that was computed beforehand to the hourly screen; the builder posts it with
 * runOnUiThread. It gives the list adapter its formats, header positions, first-day index and
 * curve data. It then refills the list adapter and the pager adapter with the same hourly items.
 * Finally it moves the pager to the selected tab and replaces the loading bar with the app bar.
 */
package app.ui2;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.weather.ui.HourlyPageAdapter;
import app.weather.ui.HourlyWeatherAdapter;
import chart.CurveData;

public final class HourlyChartApplier implements Runnable {
    public final SimpleDateFormat hourFormat;
    /**
     * Header positions from the builder: one for the first item and one for each midnight.
     */
    public final ArrayList labels;
    public final ActivityWeatherHourlyBase activity;
    public final SimpleDateFormat dateFormat;
    public final List hourlyItems;
    public final CurveData chartData;

    public HourlyChartApplier(ActivityWeatherHourlyBase activity, SimpleDateFormat hourFormat, SimpleDateFormat dateFormat, ArrayList headerPositions, List hourlyItems, CurveData curveChartBrief) {
        this.activity = activity;
        this.hourFormat = hourFormat;
        this.dateFormat = dateFormat;
        this.labels = headerPositions;
        this.hourlyItems = hourlyItems;
        this.chartData = curveChartBrief;
    }

    @Override
    public void run() {
        HourlyWeatherAdapter adapter = this.activity.hourlyAdapter;
        int lastDay = this.activity.lastTabIndex;
        this.activity.setupRecycler();
        adapter.hourFormat = this.hourFormat;
        adapter.dayFormat = this.dateFormat;
        // lastTabIndex is the index of the last hour before the first midnight, or -1 if no
        // midnight was found.
        adapter.firstDayIndex = lastDay;
        adapter.headerPositions = this.labels;
        adapter.curveParams = this.chartData;
        adapter.useIcons = false;
        // Clearing before addAll replaces the old items instead of appending after them.
        adapter.items.clear();
        adapter.items.addAll(this.hourlyItems);
        adapter.notifyDataSetChanged();
        HourlyPageAdapter pageAdapter = this.activity.pagerAdapter;
        // The pager's time format takes the date format's time zone, so both views show hours in
        // the same zone.
        pageAdapter.timeFormat.setTimeZone(this.dateFormat.getTimeZone());
        pageAdapter.hours.clear();
        pageAdapter.hours.addAll(this.hourlyItems);
        pageAdapter.notifyDataSetChanged();
        ((ActivityWeatherHourlyBaseBinding) this.activity.viewBinding).hourlyPager.setCurrentItem(this.activity.tabIndex, false);
        ((ActivityWeatherHourlyBaseBinding) this.activity.viewBinding).appBar.setVisibility(View.VISIBLE);
        ((ActivityWeatherHourlyBaseBinding) this.activity.viewBinding).loadingBar.setVisibility(View.GONE);
    }
}
