/*
 * Runs one of six deferred steps chosen by kind, casting payload per branch. Only kind 2 does
 * network I/O: it blocks on an OkHttp POST, replaces the shared static horoscope list, then either
 * queues a follow-up fetch on the fixed thread pool or posts a UI update. Because of that I/O it
 * must run off the main thread. The other kinds re-center the radar, finish delayed work, wire the
 * hourly adapter's scroll bounds, enable the rain switch, or call SmartRefreshLayout.e.
 */
package app.ui.click;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase.PrecipitationRunnable;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.PageFinishListener;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.ui2.MultiTaskRunnable;
import app.util2.AppExecutors;
import app.widget.theme.LayoutRunnable;
import app.aqi.ui.DeferredActionRunner;
import app.weather.ui.HourlyWeatherAdapter;
import chart.ChartUtils;
import work.DelayedWorkHandler;

public final class WeatherUpdateRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public WeatherUpdateRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PageFinishListener pageFinishListener = (PageFinishListener) payload;
                GoWeatherRadarLayout layout = pageFinishListener.owner;
                // Re-applies the latitude and longitude already stored on the layout.
                layout.setLocation(layout.latitude, layout.longitude);
                return;
            }
            case 1: {
                DelayedWorkHandler.finishWork((DelayedWorkHandler) payload);
                return;
            }
            case 2: {
                ActivityConstellationBase activityConstellationBase = (ActivityConstellationBase) payload;
                // currentMonth is appended straight onto the base URL with no separator added
                // here.
                String url = ActivityConstellationBase.URL_DAILY_HOROSCOPE + activityConstellationBase.currentMonth;
                OkHttpClient client = new OkHttpClient();
                RequestBody requestBody = new FormBody.Builder().build();
                Request request = new Request.Builder().addHeader("content-type", "application/json").url(url).post(requestBody).build();
                try {
                    Response execute = client.newCall(request).execute();
                    // A null body throws NullPointerException here, and the IOException handler
                    // does not catch it.
                    String string = Objects.requireNonNull(execute.body()).string();
                    // The list is static, so clearing it affects every ActivityConstellationBase.
                    // A request that fails before this point keeps the old entries.
                    ActivityConstellationBase.constellationBeanList.clear();
                    ActivityConstellationBase.constellationBeanList.addAll(ActivityConstellationBase.parseHoroscopeList(string));
                    // needsNextMonth chains another fetch through MultiTaskRunnable kind 1;
                    // otherwise LayoutRunnable kind 2 updates the UI thread now.
                    if (activityConstellationBase.needsNextMonth) {
                        AppExecutors.getInstance().fixedThreadPool.execute(new MultiTaskRunnable(1, activityConstellationBase));
                    } else {
                        activityConstellationBase.runOnUiThread(new LayoutRunnable(2, activityConstellationBase));
                    }
                } catch (IOException e) {
                    // On I/O failure, DeferredActionRunner kind 1 is posted to the UI thread.
                    e.printStackTrace();
                    activityConstellationBase.runOnUiThread(new DeferredActionRunner(1, activityConstellationBase));
                }
                return;
            }
            case 3: {
                ActivityWeatherHourlyBase activityWeatherHourlyBase = (ActivityWeatherHourlyBase) payload;
                // This is the right bound: screen width minus dpToPx(100). For example, if
                // dpToPx(100) returns 300 on a 1080 px wide screen, the bound is 780.
                activityWeatherHourlyBase.lastScrollState = (int) (activityWeatherHourlyBase.getResources().getDisplayMetrics().widthPixels - ChartUtils.dpToPx(100.0f));
                // This is the left bound: tempTv's left edge minus dpToPx(120). It goes negative
                // when tempTv sits near the left edge.
                int tempText = (int) (((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).tempTv.getLeft() - ChartUtils.dpToPx(120.0f));
                HourlyWeatherAdapter adapter = activityWeatherHourlyBase.hourlyAdapter;
                int rightBoundVal = activityWeatherHourlyBase.lastScrollState;
                RecyclerView recyclerView = ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).hourlyRv;
                LinearLayout dateView = ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).dateView;
                MarqueeText marqueeText = ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).dateTv;
                // Bounds, date text and header are set before recyclerView receives the
                // adapter's scroll listener.
                adapter.leftBound = tempText;
                adapter.rightBound = rightBoundVal;
                adapter.headerTitle = marqueeText;
                adapter.headerView = dateView;
                recyclerView.addOnScrollListener(adapter.scrollListener);
                return;
            }
            case 4: {
                PrecipitationRunnable precipitationRunnable = (PrecipitationRunnable) payload;
                ((ActivityWeatherTrendBaseBinding) precipitationRunnable.owner.viewBinding).swRain.setEnabled(true);
                return;
            }
            default: {
                SmartRefreshLayout.e((SmartRefreshLayout) payload);
                return;
            }
        }
    }
}
