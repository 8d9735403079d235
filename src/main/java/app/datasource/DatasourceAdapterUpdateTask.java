/*
 * A Runnable that forwards the stored hourly items and curve to the fragment's wwoAdapter. It is
 * cast to HourliesAdapter, together with the fragment's date and time formats. DatasourceSortTask
 * builds the curve and posts this task to the main thread executor.
 */
package app.datasource;

import chart.CurveData;

import com.fenvaro.weather.base.ui.datasource.HourliesAdapter;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

import java.util.ArrayList;

/**
 * Passes the hourly items and their curve to the WWO adapter.
 */
public final class DatasourceAdapterUpdateTask implements Runnable {

    public final HourlyDetailFragment datasource;
    public final ArrayList items;
    public final CurveData result;

    public DatasourceAdapterUpdateTask(HourlyDetailFragment datasource, ArrayList items, CurveData result) {
        this.datasource = datasource;
        this.items = items;
        this.result = result;
    }

    @Override
    public void run() {
        // The formats are read from the fragment when the task runs, not when it is created.
        HourlyDetailFragment p = this.datasource;
        ((HourliesAdapter) p.wwoAdapter).setData(p.dateFormat, p.timeFormat, this.items, this.result);
    }
}
