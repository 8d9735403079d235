/*
 * This runnable does the temperature conversion and curve computation on whatever thread runs it.
 * Only the adapter update is handed to the main thread executor. The same list instance is passed
 * along, so the adapter receives exactly the items the curve was computed from.
 */
package app.datasource;

import chart.ChartUtils;
import chart.CurveData;
import model.HourlyForecast;
import app.util2.AppExecutors;
import app.util2.WeatherFormat;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

import java.util.ArrayList;

/**
 * Builds the temperature curve for the hourly items, then hands items and curve
 * to a {@link DatasourceAdapterUpdateTask} on the main thread executor.
 */
public final class DatasourceSortTask implements Runnable {

    public final HourlyDetailFragment datasource;
    public final ArrayList list;

    public DatasourceSortTask(HourlyDetailFragment datasource, ArrayList list) {
        this.datasource = datasource;
        this.list = list;
    }

    @Override
    public void run() {
        HourlyDetailFragment p = this.datasource;
        ArrayList temperatures = new ArrayList();
        // Each item yields one converted temperature in list order, so each curve point lines up
        // with the adapter row of the same index.
        for (int i = 0; i < this.list.size(); i++) {
            temperatures.add(Integer.valueOf(WeatherFormat.convertTemp(((HourlyForecast) this.list.get(i)).temperature)));
        }
        String[][] table = WeatherFormat.table;
        CurveData curveData = new CurveData();
        // The 70 dp and 120 dp sizes are converted to pixels and truncated to int before being
        // passed with the values.
        curveData.setValues(temperatures, (int) ChartUtils.dpToPx(70.0f), (int) ChartUtils.dpToPx(120.0f));
        AppExecutors.getInstance().mainThreadExecutor.execute(
                new DatasourceAdapterUpdateTask(p, this.list, curveData));
    }
}
