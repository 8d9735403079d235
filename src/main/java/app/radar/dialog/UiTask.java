/*
 * Deferred UI action whose behaviour is chosen by an integer type. The payload is cast to whatever
 * that case needs, so a payload of the wrong class throws ClassCastException. Types 0 to 6 each
 * have their own case, and every other value falls to the daily forecast refresh, the only branch
 * wrapped in a try block. Type 0 mirrors ShowDialogRunnable but also attaches the close request
 * that BackKeyListener consults.
 */
package app.radar.dialog;

import com.fenvaro.weather.R;
import app.lock.LockController;
import app.singleton.RequestHolder;
import app.weather.forecast.DailyPagerAdapter;
import app.weather.forecast2.DailyRecyclerFragment;
import app.weather.forecast2.HourlyDetailFragment;
import app.weather.ui.DailyForecastAdapter;
import app.weather.ui.HourlyForecastAdapter;
import app.daily.DailyFragment;
import weather.daily.WeatherDetailAdapter;
import chart.CurveData;
import model.DailyForecast;
import model.ForecastValue;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.AstronomicalCallback;
import com.fenvaro.weather.view.mars.MarsView;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.HttpRequests;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class UiTask implements Runnable {
    public final int type;
    public final Object payload;

    public UiTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // If the dialog was already dismissed, nothing happens and the payload is dropped.
                if (LoadingDialog.instance != null) {
                    LoadingDialog.instance.setCanceledOnTouchOutside(false);
                    LoadingDialog.instance.setCancelable(true);
                    LoadingDialog.instance.dismissible = true;
                    LoadingDialog.instance.closeListener = (RequestHolder) payload;
                }
                break;
            case 1:
                ((LockController) payload).unlock();
                break;
            case 2:
                WeatherDetailAdapter adapter = (WeatherDetailAdapter) payload;
                // The view is inflated with no parent and not attached, then parked in
                // DailyRecyclerFragment's shared recycledItems list for later use.
                View v = adapter.inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false);
                DailyRecyclerFragment.recycledItems.add(v);
                break;
            case 3:
                ActivityTodayAstronomicalBase activity = (ActivityTodayAstronomicalBase) payload;
                // The call is enqueued, so run returns at once and AstronomicalCallback receives
                // the response on an OkHttp worker thread.
                new OkHttpClient()
                        .newCall(new Request.Builder()
                        .url(HttpRequests.create("https://api.nasa.gov/planetary/apod?api_key=YOUR_NASA_API_KEY").url)
                        .method("GET", null).build()).enqueue(new AstronomicalCallback(activity));
                break;
            case 4:
                HourlyDetailFragment hourlyFragment = (HourlyDetailFragment) payload;
                ArrayList<HourlyForecastAdapter.HourlyItem> pending = hourlyFragment.pendingItems;
                // The pending list is rebuilt from scratch on each run, so repeated runs do not
                // duplicate items.
                pending.clear();
                // Item type 0 is the single header and carries the whole hourly data plus the two
                // state flags.
                var headerItem = new HourlyForecastAdapter.HourlyItem(0);
                headerItem.hourly = hourlyFragment.hourlyData;
                headerItem.hasWeatherIcon = hourlyFragment.hasRefreshed;
                headerItem.dynamicIcon = hourlyFragment.wasPaused;
                pending.add(headerItem);
                ArrayList<ForecastValue> values = new ArrayList<>();
                for (int k = 0; k < hourlyFragment.hourlyData.values.size(); k++) {
                    values.add(hourlyFragment.hourlyData.values.valueAt(k));
                }
                int i = 0;
                // One type 1 item follows the header for each value, copied in index order: 24
                // values give 25 pending items.
                while ((i < values.size())) {
                    var detailItem = new HourlyForecastAdapter.HourlyItem(1);
                    detailItem.detail = values.get(i);
                    pending.add(detailItem);
                    i = i + 1;
                }
                if (hourlyFragment.animateDataLoad) {
                    // refreshTask runs 50 ms later on the fragment's handler. Without
                    // animateDataLoad, nothing here triggers a refresh.
                    hourlyFragment.handler.postDelayed(hourlyFragment.refreshTask, 50L);
                }
                break;
            case 5:
                ContentLoadingProgressBar bar = (ContentLoadingProgressBar) payload;
                System.currentTimeMillis();
                // setVisibility is used instead of show(), so the bar appears at once, with none
                // of ContentLoadingProgressBar's delay handling.
                bar.setVisibility(View.VISIBLE);
                break;
            case 6:
                ((MarsView) payload).notifyPageVisibleListener();
                break;
            default:
                // Any type not matched above lands here. A payload that is not a DailyFragment
                // throws ClassCastException outside the try block.
                DailyFragment fragment = (DailyFragment) payload;
                try {
                    DailyForecastAdapter tabAdapter = fragment.tabAdapter;
                    SimpleDateFormat dayFormat = fragment.dateFormat;
                    SimpleDateFormat timeFormat = fragment.timeFormat;
                    List<? extends DailyForecast> forecastList = fragment.forecasts;
                    CurveData curve = fragment.dataAdapter;
                    tabAdapter.weekdayFormat = dayFormat;
                    tabAdapter.dateFormat = timeFormat;
                    tabAdapter.useWeatherIcons = true;
                    tabAdapter.useDayNightIcons = true;
                    // The tab adapter's list is replaced wholesale before notifyDataSetChanged
                    // redraws it.
                    tabAdapter.items.clear();
                    tabAdapter.items.addAll(forecastList);
                    tabAdapter.curveData = curve;
                    tabAdapter.notifyDataSetChanged();
                    fragment.binding.dailyPager.setAdapter(fragment.pagerAdapter);
                    DailyPagerAdapter pagerAdapter = fragment.pagerAdapter;
                    List<? extends DailyForecast> pagerList = fragment.forecasts;
                    // The pager adapter is attached first and then filled with the same forecast
                    // list before being told to redraw.
                    pagerAdapter.items.clear();
                    pagerAdapter.items.addAll(pagerList);
                    pagerAdapter.notifyDataSetChanged();
                    // Set once the pager has its adapter and pages; setting the adapter goes back to page 0.
                    fragment.binding.dailyPager.setCurrentItem(fragment.scrollPosition, false);
                    // The empty-state layout is hidden only after both adapters hold the
                    // forecasts.
                    fragment.binding.dataEmptyLayout.setVisibility(View.GONE);
                    fragment.showContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
