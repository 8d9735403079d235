package datasource;

import java.util.ArrayList;

import app.datasource.DatasourceAdapterUpdateTaskAlt;
import app.util2.AppExecutors;
import app.util2.WeatherFormat;
import chart.ChartUtils;
import chart.CurveData;
import model.HourlyForecast;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

/**
 * Kind 0: builds the temperature curve of the WeatherBit hours off the main thread and hands the
 * hours and the curve to the page's WeatherBit list.
 */
public final class DatasourceUpdateTask implements Runnable {
    public final HourlyDetailFragment fragment;
    public final int kind;
    public final ArrayList list;

    public DatasourceUpdateTask(HourlyDetailFragment fragment, int kind, ArrayList list) {
        this.fragment = fragment;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
        ArrayList<Integer> temperatures = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            temperatures.add(WeatherFormat.convertTemp(((HourlyForecast) list.get(i)).temperature));
        }
        CurveData curveData = new CurveData();
        curveData.setValues(temperatures, (int) ChartUtils.dpToPx(70.0f), (int) ChartUtils.dpToPx(120.0f));
        AppExecutors.getInstance().mainThreadExecutor.execute(new DatasourceAdapterUpdateTaskAlt(fragment, list, curveData));
    }
}
