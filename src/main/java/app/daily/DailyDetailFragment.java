/*
 * Shows one day's forecast for a city in a RecyclerView. onAttach reads the city and day ids from
 * the arguments. initView finds the matching DailyForecast and sets up a time format in the city's
 * time zone, a layout manager and an adapter, then hands work to a single-thread executor.
 * buildItems turns hourly values into adapter rows. refreshTask fills the adapter from items once,
 * and settingsListener refills it when a setting changes. After each resume, visibilityCheck
 * reports through VisibilityViewModel whether the first type-5 row is off screen. onDestroyView
 * unregisters the listener and cancels that row's AdResult.
 */
package app.daily;

import listeners.ActivityListeners;
import listeners.LaunchListener;

import app.runnables.DelayedResetRunnable;

import app.ui.click.UiRunnable;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.util2.AppExecutors;

import app.weather.ListUtils;
import app.weather.forecast.DailyForecastAdapter;

import model.DailyForecast;
import model.ForecastValue;

import app.forecast.ForecastBuilder;

import dates.DateFormats;

import ads.AdResult;

import weather.daily.WeatherViewHolder;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.FragmentWeatherDailyItem2BaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DailyDetailFragment extends BaseFragment<FragmentWeatherDailyItem2BaseBinding> {
  /**
   * This is -1 when the argument is missing. In that case initView stops early unless dailyItem is
   * already set.
   */
  public int cityId;
  /**
   * This is compared with String.valueOf of each forecast's id in initView.
   */
  public String dailyId;
  public DailyForecast dailyItem;
  public LinearLayoutManager layoutManager;
  public LayoutInflater inflater;
  public SimpleDateFormat dateFormat;
  public DailyForecastAdapter adapter;
  /**
   * refreshTask and settingsListener copy these rows into adapter.items. The adapter gets the
   * contents, not this list.
   */
  public final ArrayList items = new ArrayList();
  /**
   * Built with no Looper argument, so it posts to the looper of the thread that creates the
   * fragment.
   */
  public final Handler handler = new Handler();
  public final LaunchListener settingsListener = new LaunchListener() {
    @Override
    public final void onSettingChanged(int prev) {
      // Event DISPLAY_FONT_SIZE leaves the list as it is
      if (prev != ActivitySettingWindowBase.DISPLAY_FONT_SIZE) {
        DailyForecastAdapter adapter = DailyDetailFragment.this.adapter;
        SimpleDateFormat dateFormat = DailyDetailFragment.this.dateFormat;
        ArrayList items = DailyDetailFragment.this.items;
        // Unlike refreshTask, this ignores adapter.loaded and always replaces and redraws every
        // row.
        adapter.dateFormat = dateFormat;
        ArrayList target = adapter.items;
        target.clear();
        target.addAll(items);
        adapter.notifyDataSetChanged();
      }
    }
  };
  public static final ArrayList sharedList = new ArrayList();
  public final Runnable refreshTask = () -> {
      DailyForecastAdapter adapter = DailyDetailFragment.this.adapter;
      SimpleDateFormat dateFormat = DailyDetailFragment.this.dateFormat;
      ArrayList items = DailyDetailFragment.this.items;
      // Only the first run fills the adapter
      if (!adapter.loaded) {
        adapter.dateFormat = dateFormat;
        ArrayList target = adapter.items;
        target.clear();
        target.addAll(items);
        // The range starts at 0 because target was just cleared. For example, 24 items notify
        // insertions at positions 0 through 23.
        int oldSize = 0;
        int newSize = target.size();
        adapter.notifyItemRangeInserted(oldSize, newSize);
        adapter.loaded = true;
      }
    };
  /**
   * Posted 100 ms after each onResume and removed in onPause. It runs at most once per resume.
   */
  public final Runnable visibilityCheck = new Runnable() {
      @Override
      public final void run() {
        if (DailyDetailFragment.this.adapter != null && !ListUtils.isEmpty(DailyDetailFragment.this.adapter.items)) {
          List items = DailyDetailFragment.this.adapter.items;

          for(int i = 0; i < items.size(); ++i) {
            DailyForecastAdapter.Item item = (DailyForecastAdapter.Item)DailyDetailFragment.this.adapter.items.get(i);
            // Report whether the first row of type 5 lies outside the screen
            if (item != null && item.viewType == 5) {
              LinearLayoutManager manager = DailyDetailFragment.this.layoutManager;
              if (manager != null) {
                View view = manager.findViewByPosition(i);
                if (view != null) {
                  Context context = DailyDetailFragment.this.getContext();
                  int width = context.getResources().getDisplayMetrics().widthPixels;
                  int height = context.getResources().getDisplayMetrics().heightPixels;
                  // The rectangle starts as the full display, but getLocalVisibleRect overwrites
                  // it with the view's visible part.
                  Rect screen = new Rect(0, 0, width, height);
                  int[] location = new int[2];
                  view.getLocationInWindow(location);
                  // getLocalVisibleRect returns false when no part of the view is visible, so
                  // hidden is true only for a row that is fully off screen.
                  boolean hidden = !view.getLocalVisibleRect(screen);
                  VisibilityViewModel.visibleLiveData.setValue(hidden);
                  return;
                }

                // A type-5 row with no laid-out view counts as hidden. A null layoutManager posts
                // nothing.
                VisibilityViewModel.visibleLiveData.setValue(true);
              }
              // Only the first type-5 row is checked.
              break;
            }
          }
        }

      }
    };

  public DailyDetailFragment() {
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (this.getArguments() != null) {
      this.getArguments().getInt("position");
      this.cityId = this.getArguments().getInt("city_id", -1);
      this.dailyId = this.getArguments().getString("dailyId", "");
    }

  }

  @Override
  public final void onDestroyView() {
    // Exceptions are caught so that super.onDestroyView still runs.
    try {
      ActivityListeners.unregister(this.settingsListener);
      // Without a view set up by initView there is no inflater to make views ahead with.
      if (this.inflater != null) {
        AppExecutors.getInstance().singleThreadExecutor.execute(new UiRunnable(7, this));
      }
      if (this.adapter != null && !ListUtils.isEmpty(this.adapter.items)) {
        List items = this.adapter.items;

        for(int i = 0; i < items.size(); ++i) {
          DailyForecastAdapter.Item item = (DailyForecastAdapter.Item)this.adapter.items.get(i);
          if (item != null && item.viewType == 5) {
            LinearLayoutManager manager = this.layoutManager;
            if (manager != null) {
              View v = manager.findViewByPosition(i);
              if (v != null) {
                // The holder is cast to WeatherViewHolder, and the AdResult it holds is cancelled
                // along with the view.
                RecyclerView.ViewHolder holder = this.viewBinding.detailRv.getChildViewHolder(v);
                if (holder != null) {
                  AdResult adResult = ((WeatherViewHolder) holder).data;
                  if (adResult != null) {
                    adResult.cancel();
                  }
                }
              }
            }
            // Only the first type-5 row has its AdResult cancelled.
            break;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    super.onDestroyView();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Removing both tasks stops any pending run while paused. onResume reposts only
    // visibilityCheck.
    this.handler.removeCallbacks(this.refreshTask);
    this.handler.removeCallbacks(this.visibilityCheck);
  }

  @Override
  public final void onResume() {
    super.onResume();
    this.handler.postDelayed(this.visibilityCheck, 100L);
  }

  @Override
  public final void initView() {
    DailyForecast dailyForecast;
    Iterator iterator;
    // If dailyItem was not set beforehand, it is looked up among the city's forecasts. A missing
    // city id, an empty list or no match ends initView with adapter still null; visibilityCheck
    // and onDestroyView guard against that.
    if (this.dailyItem == null) {
      if (this.cityId == -1) {
        return;
      }

      ForecastBuilder builder = new ForecastBuilder();
      builder.setCityId(this.cityId);
      List forecasts = builder.getDailyForecasts();
      if (ListUtils.isEmpty(forecasts)) {
        return;
      }

      iterator = forecasts.iterator();

      while(iterator.hasNext()) {
        dailyForecast = (DailyForecast)iterator.next();
        // Matches on the string form of the id, so an id of 42 matches a dailyId of "42".
        if (String.valueOf(dailyForecast.id).equals(this.dailyId)) {
          this.dailyItem = dailyForecast;
          break;
        }
      }
    }

    if (this.dailyItem != null) {
      // Returning here skips registering settingsListener, so onDestroyView has nothing to
      // unregister.
      if (this.getActivity() == null) {
        return;
      }

      // onDestroyView unregisters this listener.
      ActivityListeners.register(this.settingsListener);
      this.inflater = LayoutInflater.from(this.getContext());
      // The day and night headers show the sun's and moon's times in it.
      this.dateFormat = DateFormats.createTimeFormat();
      WeatherData weatherData = WeatherRepository.getWeatherData(this.dailyItem.cityId);
      if (weatherData != null) {
        // Without weather data, the format keeps its default time zone.
        this.dateFormat.setTimeZone(weatherData.location.timeZone);
      }

      this.layoutManager = new LinearLayoutManager(this.getContext());
      this.viewBinding.detailRv.setLayoutManager(this.layoutManager);
      DailyForecastAdapter forecastAdapter = new DailyForecastAdapter(this.getContext());
      this.adapter = forecastAdapter;
      this.viewBinding.detailRv.setAdapter(this.adapter);
      // Started only after adapter, dateFormat and layoutManager are set.
      AppExecutors.getInstance().singleThreadExecutor.execute(new DelayedResetRunnable(5, this));
    }

  }

  @Override
  public final void initData() {
  }

  /**
   * With hourlyOnly true, this uses a copy of the day's values. With false, it uses the night
   * values if hasNight is set, and none otherwise. A null dailyItem gives an empty list.
   */
  public final ArrayList buildItems(boolean hourlyOnly) {
    ArrayList result = new ArrayList();
    if (this.dailyItem == null) {
      return result;
    }

    ArrayList hourlySource;
    if (hourlyOnly) {
      hourlySource = new ArrayList(this.dailyItem.dayForecastValues);
    } else if (this.dailyItem.hasNight) {
      hourlySource = this.dailyItem.getNightForecastValues();
    } else {
      hourlySource = new ArrayList();
    }

    // One adapter item per hourly value
    int index;
    for(int i = 0; i < hourlySource.size(); i = index) {
      ArrayList batch = new ArrayList();

      // The bound i + 1 makes each batch one value long. The outer loop steps i by the batch size,
      // and the index check cuts short the last batch.
      for(index = i; index < i + 1; ++index) {
        if (index < hourlySource.size()) {
          batch.add((ForecastValue) hourlySource.get(index));
        }
      }

      new WeakReference<>(this.getContext());
      // Each row gets viewType 0, the whole day and its one-value hourly batch.
      DailyForecastAdapter.Item item = new DailyForecastAdapter.Item(0, 0);
      item.viewType = 0;
      item.day = this.dailyItem;
      item.hourly = batch;
      result.add(item);
    }

    return result;
  }
}
