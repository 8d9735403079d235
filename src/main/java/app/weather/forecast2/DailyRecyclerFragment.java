/*
 * Shows one forecast day's values as a vertical RecyclerView list. initView finds the
 * DailyForecast from the arguments unless dailyData is already set, and sets timeFormat to the
 * city's time zone. It then attaches a WeatherDetailAdapter, starts an ItemsTask on the shared
 * scheduled executor, and posts updateTask to the main-thread handler. updateTask copies
 * pendingItems into the adapter only once, guarded by the adapter's animate flag. buildItems turns
 * the day or night values into display items that hold one value each.
 */
package app.weather.forecast2;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.weather.ListUtils;
import app.forecast.ForecastBuilder;
import weather.daily.WeatherDetailAdapter;
import model.DailyForecast;
import model.ForecastValue;
import dates.DateFormats;
import app.util2.AppExecutors;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.base.databinding.FragmentWeatherDailyItem2BaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DailyRecyclerFragment extends BaseFragment<FragmentWeatherDailyItem2BaseBinding> {

    public final Handler handler = new Handler();
    public WeatherDetailAdapter detailAdapter;
    public static final ArrayList recycledItems = new ArrayList<>();
    /**
     * Per-instance staging list that updateTask copies into the adapter's items.
     */
    public final ArrayList pendingItems = new ArrayList<>();
    public int cityId;
    public String dailyId;
    public DailyForecast dailyData;
    public SimpleDateFormat timeFormat;
    public boolean animateIcon;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // As in the other daily fragment, having no arguments leaves cityId at 0, not -1, so a
            // lookup still runs.
            cityId = getArguments().getInt("city_id", -1);
            dailyId = getArguments().getString("dailyId", "");
        }
    }

    @Override
    public final void initView() {
        if (dailyData == null) {
            if (cityId == -1) {
                return;
            }
            ForecastBuilder forecastBuilder = new ForecastBuilder();
            forecastBuilder.setCityId(cityId);
            List<DailyForecast> dailyForecasts = forecastBuilder.getDailyForecasts();
            if (!ListUtils.isEmpty(dailyForecasts)) {
                for (DailyForecast item : dailyForecasts) {
                    // The first matching id is used. With no match, dailyData stays null and
                    // initView returns before building the list.
                    if (String.valueOf(item.id).equals(dailyId)) {
                        dailyData = item;
                        break;
                    }
                }
            }
        }
        if (dailyData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        animateIcon = ((ActivityWeatherDailyBase) getActivity()).isAnimIcon();
        ((ActivityWeatherDailyBase) getActivity()).switchStyle();

        if (WeatherRepository.getTemperatureUnit() != 3) {
            WeatherRepository.getTemperatureUnit();
        }
        timeFormat = DateFormats.getTimeFormat();
        WeatherData weatherData = WeatherRepository.getWeatherData(dailyData.cityId);
        if (weatherData != null) {
            timeFormat.setTimeZone(weatherData.location.timeZone);
        }

        viewBinding.detailRv.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAdapter = new WeatherDetailAdapter(getContext());
        viewBinding.detailRv.setAdapter(detailAdapter);

        // The background task starts here. updateTask is posted right after without waiting for
        // it, so it copies whatever pendingItems holds when it runs on the main thread.
        AppExecutors.getInstance().scheduledExecutor.execute(new ItemsTask(0, this));

        handler.post(updateTask);
    }

    @Override
    public final void initData() {
    }

    // Hands the loaded items to the adapter once
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            WeatherDetailAdapter adapter = detailAdapter;
            // animate starts false on a new adapter. Setting it true makes this a one-time copy,
            // so later runs leave the list alone.
            if (!adapter.animate) {
                adapter.dateFormat = timeFormat;
                ArrayList items = adapter.items;
                items.clear();
                items.addAll(pendingItems);
                // Reported as an insert at position 0 because the adapter had no items before this
                // first copy.
                adapter.notifyItemRangeInserted(0, items.size());
                adapter.animate = true;
            }
        }
    };

    /**
     * Builds one DisplayItem per forecast value, because the inner loop runs only for j equal to
     * i. Five values give five items with one value each. It returns an empty list when dailyData
     * is null, or at night for a day without a night part.
     */
    public final ArrayList buildItems(boolean isDay) {
        ArrayList<WeatherDetailAdapter.DisplayItem> displayItems = new ArrayList<>();
        DailyForecast dailyForecast = dailyData;
        if (dailyForecast == null) {
            return displayItems;
        }
        ArrayList<ForecastValue> forecastValues = new ArrayList<>();
        if (isDay) {
            forecastValues = new ArrayList<>(dailyForecast.dayForecastValues);
        } else {
            if (dailyForecast.hasNight) {
                forecastValues = dailyForecast.getNightForecastValues();
            }
        }
        for (int i = 0; i < forecastValues.size(); i += 1) {
            ArrayList<ForecastValue> detailItems = new ArrayList<>();
            for (int j = i; j < i + 1; ++j) {
                if (j >= forecastValues.size()) {
                    continue;
                }
                ForecastValue miscItem = forecastValues.get(j);
                detailItems.add(miscItem);
            }
            Context context = getContext();
            new WeakReference<>(context);
            WeatherDetailAdapter.DisplayItem displayItem =
                    new WeatherDetailAdapter.DisplayItem(0);
            displayItem.weather = dailyData;
            displayItem.detailItems = detailItems;
            displayItems.add(displayItem);
        }
        return displayItems;
    }

}
