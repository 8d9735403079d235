/*
 * Carries a new list of days, its weekday and date formats and its chart curve to a
 * DailyForecastAdapter. run applies all of them before one notifyDataSetChanged, so the adapter's
 * fields change together on the thread that runs the task.
 */
package app.daily;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.DailyForecastAdapter;
import chart.CurveData;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Hands the days of one source, their formats and their curve to the source's daily adapter; runs
 * on the UI thread.
 */
public final class DailyAdapterUpdateTask implements Runnable {
    public final RecyclerView.Adapter<?> adapter;
    public final SimpleDateFormat weekdayFormat;
    public final SimpleDateFormat dateFormat;
    public final List items;
    public final CurveData curveData;

    public DailyAdapterUpdateTask(RecyclerView.Adapter<?> adapter, SimpleDateFormat weekdayFormat, SimpleDateFormat dateFormat, List items, CurveData curveData) {
        this.adapter = adapter;
        this.weekdayFormat = weekdayFormat;
        this.dateFormat = dateFormat;
        this.items = items;
        this.curveData = curveData;
    }

    @Override
    public void run() {
        // The adapter must be a DailyForecastAdapter; any other type fails this cast.
        DailyForecastAdapter daily = (DailyForecastAdapter) adapter;
        daily.weekdayFormat = weekdayFormat;
        daily.dateFormat = dateFormat;
        // Clearing before addAll replaces the list rather than appending to it.
        daily.items.clear();
        daily.items.addAll(items);
        daily.curveData = curveData;
        daily.notifyDataSetChanged();
    }
}
