/*
 * Binds daily forecasts into fixed-width cells for sharing. Each cell shows the max temperature,
 * the date, a share-specific weather icon and, on rainy days at 10 percent or more, the rain
 * probability. The cell width is computed once in the constructor from the screen width and
 * applied to the layout params of each new holder. Callers fill items and must set dateFormat
 * before any binding.
 */
package app.weather.forecast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;
import chart.ChartUtils;
import com.fenvaro.weather.R;
import model.DailyForecast;

import com.fenvaro.weather.databinding.LayoutShareRecyclerDailyItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ShareDailyAdapter extends RecyclerView.Adapter {
  public final ArrayList items;
  public final Context context;
  public SimpleDateFormat dateFormat;
  /**
   * -1 means no fixed width, in which case holders keep the width given by the inflated layout.
   */
  public int itemWidth;

  public ShareDailyAdapter( Context context) {
    this.itemWidth = -1;
    this.context = context;
    this.items = new ArrayList<>();
    // Five items share the screen width minus 95dp of padding
    this.itemWidth = (int) (ChartUtils.getScreenWidth(this.context) - ChartUtils.dpToPx(95.0F)) / 5;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ShareDailyViewHolder holder = (ShareDailyViewHolder)viewHolder;
    DailyForecast forecast = (DailyForecast)this.items.get(i);
    if (forecast != null) {
      LayoutShareRecyclerDailyItemBinding binding = holder.binding;
      binding.tvTemp.setVisibility(View.VISIBLE);
      binding = holder.binding;
      // Only the max temperature is shown here, unlike the max/min text in the daily list.
      binding.tvTemp.setText(WeatherFormat.formatTemperature(forecast.maxTemp));
      binding = holder.binding;
      binding.tvDate.setText(this.dateFormat.format(new Date(forecast.time)));
      binding = holder.binding;
      binding.ivIcon.setVisibility(View.VISIBLE);
      LayoutShareRecyclerDailyItemBinding iconBinding = holder.binding;
      // The icon is set as the view's background rather than its image.
      iconBinding.ivIcon.setBackgroundResource(getWeatherIcon(forecast.weatherCode));
      // The cast truncates, so 9.9 percent becomes 9 and hides the rain view.
      int rainProbability = (int)forecast.precipitationProb;
      // The text goes to rainProbTv, while rainProbView is what gets shown or hidden, so the whole
      // rain block appears or vanishes together.
      if (WeatherDataUtils.isRainyWeather(forecast.weatherCode) && rainProbability >= 10) {
        LayoutShareRecyclerDailyItemBinding rainBinding = holder.binding;
        rainBinding.rainProbTv.setText(rainProbability + "%");
        rainBinding = holder.binding;
        rainBinding.rainProbView.setVisibility(View.VISIBLE);
      } else {
        LayoutShareRecyclerDailyItemBinding rainBinding = holder.binding;
        rainBinding.rainProbView.setVisibility(View.INVISIBLE);
      }
    }

  }

  /**
   * Codes 1 to 14 each map to their numbered share drawable; any other code, including 0 and
   * negative values, falls back to the default icon.
   */
  private int getWeatherIcon(int weatherCode) {
    switch (weatherCode) {
      case 1:
        return R.drawable.ic_share_weather_01;
      case 2:
        return R.drawable.ic_share_weather_02;
      case 3:
        return R.drawable.ic_share_weather_03;
      case 4:
        return R.drawable.ic_share_weather_04;
      case 5:
        return R.drawable.ic_share_weather_05;
      case 6:
        return R.drawable.ic_share_weather_06;
      case 7:
        return R.drawable.ic_share_weather_07;
      case 8:
        return R.drawable.ic_share_weather_08;
      case 9:
        return R.drawable.ic_share_weather_09;
      case 10:
        return R.drawable.ic_share_weather_10;
      case 11:
        return R.drawable.ic_share_weather_11;
      case 12:
        return R.drawable.ic_share_weather_12;
      case 13:
        return R.drawable.ic_share_weather_13;
      case 14:
        return R.drawable.ic_share_weather_14;
      default:
        return R.drawable.weather_icon_default;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
    // attachToRoot is false so that RecyclerView attaches the cell, while the parent still
    // supplies the LayoutParams that the holder resizes.
    return new ShareDailyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_share_recycler_daily_item, parent, false));
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  public final class ShareDailyViewHolder extends RecyclerView.ViewHolder {
    public final LayoutShareRecyclerDailyItemBinding binding;

    public ShareDailyViewHolder( View itemView) {
      super(itemView);
      this.binding = LayoutShareRecyclerDailyItemBinding.bind(itemView);
      // The width is written into the existing LayoutParams object in place, which is already
      // attached to the inflated view.
      if (ShareDailyAdapter.this.itemWidth != -1) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ShareDailyAdapter.this.itemWidth;
      }

    }
  }
}
