/*
 * The mode chooses the work. Mode 0 hands hourly items and a ready curve to a fragment adapter.
 * Any other mode turns daily forecasts into max and min temperature lists, builds a dual curve,
 * and sets day and date formats to the city's time zone. It then posts a DailyAdapterUpdateTask to
 * the activity's UI thread. The owner and result fields are untyped, so each mode depends on the
 * caller passing the matching types; a mismatch throws ClassCastException inside run.
 */
package app.datasource;

import androidx.recyclerview.widget.RecyclerView;

import chart.CurveData;
import app.daily.DailyAdapterUpdateTask;
import dates.DateFormats;
import model.DailyForecast;
import app.util2.AppConfig;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;

import com.fenvaro.weather.base.ui.datasource.HourliesAdapter;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Mode 0 passes hourly items and their curve to the OW adapter of a {@link HourlyDetailFragment};
 * any other mode builds the daily curve for an {@link ActivityDatasourceSwitch} and updates
 * its adapter on the UI thread.
 */
public final class DatasourceMultiTask implements Runnable {

    /**
     * Zero selects the hourly adapter path, and any other value selects the daily curve path.
     */
    public final int mode;
    public final Object owner;
    public final ArrayList items;
    /**
     * In mode 0 this holds a CurveData. In other modes it holds the RecyclerView.Adapter to
     * update.
     */
    public final Object result;

    public DatasourceMultiTask(Object owner, ArrayList items, Object result, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.result = result;
    }

    @Override
    public void run() {
        int count = this.mode;
        Object result = this.result;
        Object owner = this.owner;
        switch (count) {
            case 0: {
                // owner = HourlyDetailFragment, result = CurveData
                HourlyDetailFragment p = (HourlyDetailFragment) owner;
                ((HourliesAdapter) p.owAdapter).setData(p.dateFormat, p.timeFormat, this.items, (CurveData) result);
                break;
            }
            default: {
                // owner = ActivityDatasourceSwitch, result = RecyclerView.Adapter
                int defaultMode = ActivityDatasourceSwitch.REQUEST_CODE;
                ActivityDatasourceSwitch p = (ActivityDatasourceSwitch) owner;
                String[][] table = WeatherFormat.table;
                CurveData curve = new CurveData();
                ArrayList maxTemps = new ArrayList();
                ArrayList minTemps = new ArrayList();
                // Each DailyForecast adds one converted max and one converted min temperature.
                // Both lists therefore keep the length and order of items, and an empty items list
                // gives two empty lists.
                for (int i = 0; i < this.items.size(); i++) {
                    DailyForecast dailyForecast = (DailyForecast) this.items.get(i);
                    maxTemps.add(Integer.valueOf(WeatherFormat.convertTemp(dailyForecast.maxTemp)));
                    minTemps.add(Integer.valueOf(WeatherFormat.convertTemp(dailyForecast.minTemp)));
                }
                // A scale of -1 falls back to 1.0, and any other value is multiplied by 1.2. For
                // example, a setting of 1.0 gives scale 1.2 and textScale 1.44, while -1 gives
                // textScale 1.2.
                float scale = AppConfig.getScale() == -1.0f ? 1.0f : AppConfig.getScale() * 1.2f;
                float textScale = scale * 1.2f;
                // The 70 dp and 100 dp sizes are converted to pixels and truncated to int before
                // being passed with the 1.5 factor and the text scale.
                curve.buildDualCurve(maxTemps, minTemps, (int) ViewUtils.dpToPx(70.0f), (int) ViewUtils.dpToPx(100.0f), 1.5f, textScale);
                SimpleDateFormat dayFormat = DateFormats.dayFormat();
                SimpleDateFormat dateFormat = DateFormats.dateFormat();
                // Both formats take the city's time zone, so the day names and dates follow the
                // forecast location rather than the device's zone.
                dayFormat.setTimeZone(p.weatherData.city.timeZone);
                dateFormat.setTimeZone(p.weatherData.city.timeZone);
                // runOnUiThread runs the task at once when already on the UI thread; otherwise it
                // queues the task there.
                p.runOnUiThread(new DailyAdapterUpdateTask((RecyclerView.Adapter<?>) result, dayFormat, dateFormat, this.items, curve));
                break;
            }
        }
    }
}
