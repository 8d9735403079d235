/*
 * Runs one of two deferred UI jobs, picked by routerId. For a swipe row it copies the full menu
 * width into the current menu width. For the hourly detail screen it trims the forecast list,
 * refills the shared pool of recycled item views, finds the selected hour and passes the list to a
 * UiUpdateTask on the main-thread executor. Target and data are cast to the types each branch
 * expects, so a mismatched pair fails with a ClassCastException.
 */
package app.swipe;

import model.HourlyForecast;

import app.forecast.ForecastBuilder;

import app.ui2.UiUpdateTask;

import app.util2.AppExecutors;

import app.weather.ListUtils;

import app.weather.forecast2.HourlyDetailFragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;

import java.util.List;

public final class DeferredUiTask implements Runnable {
    /**
     * 0 selects the swipe-menu branch; any other value selects the hourly detail branch.
     */
    public final int routerId;
    /**
     * Cast to SwipeItemLayout for routerId 0 and to ActivityWeatherHourDetail otherwise; data is
     * the touch-area View or the ForecastBuilder to match.
     */
    public final KeyEvent.Callback target;
    public final Object data;

    // target es el componente UI, data el elemento (View, hourlys, etc.)
    public DeferredUiTask(KeyEvent.Callback target, Object data, int routerId) {
        this.routerId = routerId;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (routerId) {
            case 0: {
                // Fija el ancho del menú de SwipeItemLayout tras el layout
                SwipeItemLayout swipeItemLayout = (SwipeItemLayout) target;
                View view = (View) data;
                view.setVisibility(View.VISIBLE);
                view.getWidth();
                // setShowDelete sets fullMenuWidth to 140 dp or 80 dp in pixels just before
                // posting this task, so menuWidth only catches up once this runs.
                swipeItemLayout.menuWidth = swipeItemLayout.fullMenuWidth;
                view.setVisibility(View.GONE);
                return;
            }
            // Any routerId other than 0 lands here.
            default: {
                // Prepara las vistas del detalle horario y busca la hora seleccionada
                ActivityWeatherHourDetail activityWeatherHourDetail = (ActivityWeatherHourDetail) target;
                List hourlyList = ((ForecastBuilder) data).getHourlyForecasts();
                // With no hours there is nothing to show, so no views are inflated and no update
                // is posted.
                if (ListUtils.isEmpty(hourlyList)) {
                    return;
                }
                // Caps the list at 72 hours: a list of 100 keeps indexes 0 to 71, and subList is a
                // view backed by the builder's list.
                if (hourlyList.size() > 72) {
                    hourlyList = hourlyList.subList(0, 72);
                }
                // The static pool is emptied before refilling so repeated runs do not pile up
                // views; exactly 60 item views are inflated with no parent, whatever the hour
                // count.
                HourlyDetailFragment.recycledItems.clear();
                LayoutInflater fromContext = LayoutInflater.from(activityWeatherHourDetail);
                for (int i = 0; i < 60; i++) {
                    HourlyDetailFragment.recycledItems.add(fromContext.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false));
                }
                for (int i2 = 0; i2 < hourlyList.size(); i2++) {
                    HourlyForecast hourlyForecast = (HourlyForecast) hourlyList.get(i2);
                    String str = activityWeatherHourDetail.hourlyId;
                    // A null hourlyId leaves position unchanged; if several hours share the id,
                    // the last match wins because each match overwrites position.
                    if (str != null && str.equals(String.valueOf(hourlyForecast.id))) {
                        activityWeatherHourDetail.position = i2;
                    }
                }
                // Only after the pool and position are ready do the trimmed list and code 1 go to
                // UiUpdateTask through the main-thread executor.
                AppExecutors.getInstance().mainThreadExecutor.execute(new UiUpdateTask(activityWeatherHourDetail, hourlyList, 1));
                return;
            }
        }
    }
}
