/*
 * Binds a list of DailyForecast entries into daily forecast rows, one row per entry. Each row
 * shows the max and min temperature, the date and weekday, an icon, an optional rain percentage
 * and a description, and gets a DailyClickListener. Callers fill items and must set dateFormat and
 * weekFormat before any row is bound, since onBindViewHolder formats with both. The icon comes
 * either from animation assets or from the forecast's own drawable, depending on a display setting
 * that is read on every bind.
 */
package app.weather.forecast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DisplaySettings;
import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;
import app.weather.WeatherAnimations;
import com.fenvaro.weather.R;
import model.DailyForecast;

import com.fenvaro.weather.databinding.LayoutMainHolderDailyListItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class DailyForecastAdapter2 extends RecyclerView.Adapter {
    
        /**
         * Raw list of DailyForecast objects, cast on bind; a null entry leaves its recycled row
         * showing whatever it held before.
         */
        public final ArrayList items = new ArrayList();
        /**
         * Both formats start null and are used unchecked on bind.
         */
        public SimpleDateFormat dateFormat;
        public SimpleDateFormat weekFormat;
    public final Context context;

    public DailyForecastAdapter2(Context context) {
        this.context = context;
    }

        @Override
        public final void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
            DailyViewHolder holder = (DailyViewHolder)viewHolder;
            DailyForecast forecast = (DailyForecast)this.items.get(i);
            if (forecast != null) {
                LayoutMainHolderDailyListItemBinding binding = holder.binding;
        binding.tvTemperature.setVisibility(View.VISIBLE);
                // For example, if the two formatted values were "25°" and "18°", the text "25° /
                // 18°" has 9 characters and keeps its spaces, while "-10° / -18°" has 11 and
                // becomes "-10°/-18°".
                String tempText = WeatherFormat.formatTemperature(forecast.maxTemp) + " / " + WeatherFormat.formatTemperature(forecast.minTemp);
                // Long temperature ranges are shown without spaces
                if (tempText.length() > 9) {
                    tempText = tempText.replace(" ", "");
                }

                binding = holder.binding;
        binding.tvTemperature.setText(tempText);
                binding = holder.binding;
        binding.tvDate.setVisibility(View.VISIBLE);
                binding = holder.binding;
        // forecast.time goes straight into Date, so it is epoch milliseconds.
        binding.tvDate.setText(this.dateFormat.format(new Date(forecast.time)));
                binding = holder.binding;
        binding.tvWeek.setText(this.weekFormat.format(new Date(forecast.time)));
                binding = holder.binding;
        binding.ivTemp.setVisibility(View.VISIBLE);
                // When icons are enabled, the two asset names returned for the weather code are
                // passed in order, so the returned array needs at least two entries.
                if (DisplaySettings.shouldShowIcons(this.context)) {
                    String[] iconNames = WeatherAnimations.getAnimationAssets(forecast.weatherCode);
                    WeatherAnimations.loadAnimationWithAssets(holder.binding.ivTemp, iconNames[0], iconNames[1]);
                } else {
          holder.binding.ivTemp.setImageResource(forecast.iconRes);
                }

                // The cast truncates, so a probability of 9.9 becomes 9 and the rain label stays
                // hidden.
                int rainPercent = (int)forecast.precipitationProb;
                // Rain text shows only for a rainy code at 10 percent or more; otherwise the view
                // is made INVISIBLE, which still reserves its space in the row.
                if (WeatherDataUtils.isRainyWeather(forecast.weatherCode) && rainPercent >= 10) {
                    binding = holder.binding;
          binding.tvRainPrecipitation.setText(rainPercent + "%");
                    binding = holder.binding;
          binding.tvRainPrecipitation.setVisibility(View.VISIBLE);
                } else {
                    binding = holder.binding;
          binding.tvRainPrecipitation.setVisibility(View.INVISIBLE);
                }

                binding = holder.binding;
        binding.tvDesc.setText(forecast.description);
                // A new listener is set on every bind, so a recycled row always reports the
                // forecast it currently shows.
                holder.itemView.setOnClickListener(new DailyClickListener(holder, 0, forecast));
            }

        }

        
@Override
public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        return new DailyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_main_holder_daily_list_item, parent, false));
}

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

    
        public final class DailyViewHolder extends RecyclerView.ViewHolder {
            public final LayoutMainHolderDailyListItemBinding binding;
            
            public DailyViewHolder( View itemView) {
                super(itemView);
                // The binding is made once per holder and reused on every later bind of that row.
                this.binding = LayoutMainHolderDailyListItemBinding.bind(itemView);
            }
        }
    }
