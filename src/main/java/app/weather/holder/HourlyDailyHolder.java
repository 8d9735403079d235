/*
 * Shows a horizontal hourly list and a non-scrolling daily list inside one card. initView builds
 * both adapters and their layout managers. bindData then feeds the adapters the first 24 hourly
 * snapshots and the first 5 daily forecasts, setting the daily adapter's week and date formats to
 * the location's time zone. bindData relies on initView having created the adapters first.
 */
package app.weather.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutMainHolderHourlyDailyBinding;

import java.util.ArrayList;
import java.util.List;

import weather.holder.WeatherHolder;
import app.updates.WeatherData;
import model.DailyForecast;
import app.snapshot.ForecastSnapshot;
import model.LocationInfo;
import app.weather.forecast.DailyForecastAdapter2;
import app.weather.forecast.HourlyAdapter;
import app.weather.ListUtils;
import app.forecast.ForecastBuilder;
import dates.DateFormats;
import app.util2.ViewUtils;

public final class HourlyDailyHolder extends WeatherHolder<LayoutMainHolderHourlyDailyBinding> {
   public HourlyAdapter hourlyAdapter;
   public DailyForecastAdapter2 dailyAdapter;

   public HourlyDailyHolder(View view) {
      super(view);
   }

   @Override
   public final void initView() {
      RecyclerView hourlyRv =  this.binding.hourlyRv;
      // The layout is horizontal and not reversed, so hourly entries run from start to end in list
      // order.
      hourlyRv.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), RecyclerView.HORIZONTAL, false));
      this.hourlyAdapter = new HourlyAdapter(this.itemView.getContext());


      this.binding.hourlyRv.setAdapter(this.hourlyAdapter);
      this.dailyAdapter = new DailyForecastAdapter2(this.itemView.getContext());
      this.itemView.getContext();
      // The daily list reports no scrolling on either axis, so its rows do not scroll inside the
      // card.
      this.binding.dailyRv.setLayoutManager(new NonScrollingLayoutManager(this.itemView.getContext(), RecyclerView.VERTICAL));
      this.binding.dailyRv.setAdapter(this.dailyAdapter);
   }

   @Override
   public final void bindData(ForecastBuilder forecast) {
      // A null forecast or null weather data returns before anything is stored, so the previous
      // content stays shown.
      if (forecast == null) return;
      WeatherData weatherData = forecast.getWeatherData();
      if (weatherData == null) return;
      this.weatherData = forecast;
      List<ForecastSnapshot> hourlyList = forecast.getHourlySnapshots();

      if (!ListUtils.isEmpty(hourlyList)) {
         // Keeps at most 24 entries: 30 snapshots become 24, and 10 stay 10. subList is a view of
         // the source list, so it is copied into a new ArrayList before it goes to the adapter.
         hourlyList = hourlyList.subList(0, Math.min(24, hourlyList.size()));
         this.hourlyAdapter.submitItems(weatherData.location, new ArrayList<>(hourlyList));
      }

      List<DailyForecast> dailyList = forecast.getDailyForecasts();
      // An empty daily list returns here, leaving the daily adapter with its earlier rows.
      if (ViewUtils.isListEmpty(dailyList)) {
         return;
      }
      // For example, seven days are trimmed to the first five.
      if (dailyList.size() > 5) {
         dailyList = dailyList.subList(0, 5);
      }
      DailyForecastAdapter2 adapter = this.dailyAdapter;
      LocationInfo location = weatherData.location;

      // New formats are created on every bind and set to the location's time zone, so dates follow
      // the forecast location, not the device. A null location throws NullPointerException here.
      adapter.weekFormat = DateFormats.createWeekFormat();
      adapter.weekFormat.setTimeZone(location.timeZone);
      adapter.dateFormat = DateFormats.createDateFormat();
      adapter.dateFormat.setTimeZone(location.timeZone);
      List<DailyForecast> items = adapter.items;
      // The adapter's own list is refilled in place, and notifyDataSetChanged() is called only after the contents are
      // replaced.
      items.clear();
      items.addAll(dailyList);
      adapter.notifyDataSetChanged();
   }
}
