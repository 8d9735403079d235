package app.weather.forecast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;
import chart.ChartUtils;
import model.DailyForecast;

import com.fenvaro.weather.databinding.LayoutShareRecyclerDailyItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter for the daily strip in the share layout, with one DailyForecast per item.
 */
public final class ShareDailyAdapter extends RecyclerView.Adapter {
  public final ArrayList items;
  public final Context context;
  /**
   * Must be set before binding. onBindViewHolder uses it with no null check.
   */
  public SimpleDateFormat dateFormat;
  public int itemWidth;

  public ShareDailyAdapter( Context context) {
    // -1 means the item keeps its layout width. The constructor then replaces it with the computed
    // width. The cast applies before "/ 5", so this is integer division: at 1080 px and density 3,
    // (1080 - 285) / 5 = 159 px.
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
      // Only the maximum temperature is shown in the share view.
      binding.tvTemp.setText(WeatherFormat.formatTemperature(forecast.maxTemp));
      binding = holder.binding;
      binding.tvDate.setText(this.dateFormat.format(new Date(forecast.time)));
      binding = holder.binding;
      binding.ivIcon.setVisibility(View.VISIBLE);
      LayoutShareRecyclerDailyItemBinding iconBinding = holder.binding;
      // The icon is set as the view's background, not as its image.
      iconBinding.ivIcon.setBackgroundResource(getWeatherIcon(forecast.weatherCode));
      // This is truncated to int, so 9.9 becomes 9 and falls below the 10% threshold.
      int rainProbability = (int)forecast.precipitationProb;
      if (WeatherDataUtils.isRainyWeather(forecast.weatherCode) && rainProbability >= 10) {
        LayoutShareRecyclerDailyItemBinding rainBinding = holder.binding;
        rainBinding.rainProbTv.setText(rainProbability + "%");
        rainBinding = holder.binding;
        rainBinding.rainProbView.setVisibility(View.VISIBLE);
      } else {
        LayoutShareRecyclerDailyItemBinding rainBinding = holder.binding;
        // INVISIBLE keeps the space of the rain label, so the items line up.
        rainBinding.rainProbView.setVisibility(View.INVISIBLE);
      }
    }

  }

  /**
   * Weather codes 1 to 14 each have their own drawable. Any other code, including 0 or a negative
   * one, gets the default drawable.
   */
  private int getWeatherIcon(int weatherCode) {
    switch (weatherCode) {
      case 1:
        return 2131231451;
      case 2:
        return 2131231452;
      case 3:
        return 2131231453;
      case 4:
        return 2131231454;
      case 5:
        return 2131231455;
      case 6:
        return 2131231456;
      case 7:
        return 2131231457;
      case 8:
        return 2131231458;
      case 9:
        return 2131231459;
      case 10:
        return 2131231460;
      case 11:
        return 2131231461;
      case 12:
        return 2131231462;
      case 13:
        return 2131231463;
      case 14:
        return 2131231464;
      default:
        return 2131231450;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
    // Inflating with the parent and false gives the view layout params from that parent, which the
    // holder then changes.
    return new ShareDailyViewHolder(LayoutInflater.from(this.context).inflate(2131493202, parent, false));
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
      // The width goes onto the params before the view is attached, so the parent uses it on the
      // first layout.
      if (ShareDailyAdapter.this.itemWidth != -1) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ShareDailyAdapter.this.itemWidth;
      }

    }
  }
}
