/*
 * Shows one hour's forecast details in a RecyclerView. initView finds the HourlyForecast by
 * hourlyId unless hourlyData is already set, registers dataListener, attaches an
 * HourlyForecastAdapter and starts a UiTask on the shared scheduled executor. refreshTask and
 * dataListener fill the adapter the same way: set hourCount from position, replace items with
 * pendingItems, then notifyDataSetChanged. refreshTask is posted 20 ms after each resume when
 * dataLoadAnim is false and removed on pause. onDestroyView unregisters the listener and queues a
 * ReleaseTask.
 */
package app.weather.forecast2;

import app.forecast.ForecastBuilder;
import model.HourlyForecast;
import app.weather.ui.HourlyForecastAdapter;
import listeners.ActivityListeners;
import listeners.LaunchListener;
import app.util2.AppExecutors;
import app.radar.dialog.UiTask;
import app.task.ReleaseTask;
import app.weather.ListUtils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.base.databinding.FragmentWeatherHourlyItemBaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

//詳細資料
public class HourlyDetailFragment extends BaseFragment<FragmentWeatherHourlyItemBaseBinding> {

    public final Handler handler = new Handler();
    public HourlyForecastAdapter detailAdapter;
    public static final ArrayList recycledItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public int cityId;
    /**
     * Read from the arguments, defaulting to 0. It is copied into the adapter's hourCount on every
     * refresh.
     */
    public int position;
    public String hourlyId;
    public HourlyForecast hourlyData;
    /**
     * The argument defaults to true. Only when it is false does each resume schedule refreshTask.
     */
    public boolean animateDataLoad;
    public boolean wasPaused;
    public boolean hasRefreshed;
    public LayoutInflater inflater;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            cityId = getArguments().getInt("city_id", -1);
            hourlyId = getArguments().getString("hourlyId", "");
            animateDataLoad = getArguments().getBoolean("dataLoadAnim", true);
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregistered on every teardown, even when initView returned before registering it.
        ActivityListeners.unregister(dataListener);
        AppExecutors.getInstance().scheduledExecutor
                .execute(new ReleaseTask(2, this));

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Drops a refresh still waiting in the handler queue, so it cannot run while the fragment
        // is paused.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!animateDataLoad) {
            // Posted with a 20 ms delay instead of running inside onResume itself.
            handler.postDelayed(refreshTask, 20L);
        }

    }

    @Override
    public final void initView() {
        if (hourlyData == null) {
            if (cityId == -1) {
                return;
            }
            ForecastBuilder forecastBuilder = new ForecastBuilder();
            forecastBuilder.setCityId(cityId);
            List<HourlyForecast> hourlyForecasts = forecastBuilder.getHourlyForecasts();

            if (!ListUtils.isEmpty(hourlyForecasts)) {
                for (HourlyForecast item : hourlyForecasts) {
                    if (String.valueOf(item.id).equals(hourlyId)) {
                        hourlyData = item;
                        break;
                    }
                }
            }
        }
        if (hourlyData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Registered only after the hour and the activity were both found, so no setting change
        // reaches a fragment without an adapter.
        ActivityListeners.register(dataListener);
        inflater = LayoutInflater.from(getContext());
        viewBinding.detailRv.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAdapter = new HourlyForecastAdapter(getContext());
        viewBinding.detailRv.setAdapter(detailAdapter);
        // Keeps up to 10 off-screen item views attached for rebinding instead of returning them to
        // the shared pool.
        viewBinding.detailRv.setItemViewCacheSize(10);
        viewBinding.detailRv.setDrawingCacheEnabled(true);
        viewBinding.detailRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        AppExecutors.getInstance().scheduledExecutor.execute(new UiTask(4, this));
    }

    @Override
    public final void initData() {
    }

    public final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            HourlyForecastAdapter adapter = detailAdapter;
            // The adapter is null when initView returned early, so the refresh becomes a no-op.
            if (adapter == null) {
                return;
            }
            adapter.hourCount = position;
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(pendingItems);
            adapter.notifyDataSetChanged();

        }
    };


    public final LaunchListener dataListener = new LaunchListener() {

        @Override
        public void onSettingChanged(int i) {
            // Any setting change refills the list exactly as refreshTask does. The setting code
            // passed in is not read.
            HourlyForecastAdapter adapter = detailAdapter;
            adapter.hourCount = position;
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(pendingItems);
            adapter.notifyDataSetChanged();
        }
    };

}
