/*
 * Fills a RecyclerView with one row per ForecastValue, showing its icon, name and a value
 * formatted by WeatherFormat. Outside code fills the public items list, and each bind reads it by
 * position. The value's type decides whether the value text is underlined and which click listener
 * the row gets.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherCurrentRvItemLinearBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;

import app.ui.click.ManageClickListener;
import app.ui.click.SettingClickListener;
import app.util2.WeatherFormat;
import com.fenvaro.weather.R;
import model.ForecastValue;
import model.HourlyForecast;

import java.util.ArrayList;

/**
 * Items are untyped and must be ForecastValue instances, because the bind casts each one.
 */
public final class CurrentDetailAdapter extends RecyclerView.Adapter {

    public final ActivityWeatherCurrentBase activity;
    public HourlyForecast callback;
    public final ArrayList items;

    public final class CurrentDetailHolder extends RecyclerView.ViewHolder {

        public final BaseLayoutWeatherCurrentRvItemLinearBinding binding;
        /**
         * Lets code that only has the holder, such as the click listeners built from it, reach
         * this adapter.
         */
        public final CurrentDetailAdapter owner = CurrentDetailAdapter.this;

        public CurrentDetailHolder(View view) {
            super(view);
            this.binding = BaseLayoutWeatherCurrentRvItemLinearBinding.bind(view);
        }
    }

    public CurrentDetailAdapter(ActivityWeatherCurrentBase activityWeatherCurrentBase) {
        this.activity = activityWeatherCurrentBase;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CurrentDetailHolder currentDetailHolder = (CurrentDetailHolder) viewHolder;
        // Out-of-range positions and null entries return without touching the row, so it keeps its
        // previous content.
        if (position >= 0) {
            if (position < this.items.size()) {
                ForecastValue forecastValue = (ForecastValue) this.items.get(position);
                if (forecastValue != null) {
                    BaseLayoutWeatherCurrentRvItemLinearBinding binding = currentDetailHolder.binding;
                    int type = forecastValue.type;
                    // Type 13 gets an underline and a ManageClickListener, types 14 and 15 get an
                    // underline and a SettingClickListener, and every other type is plain. Rows
                    // are recycled, so the plain branch must clear both the underline and the
                    // listener, or a row last used for type 13 would stay clickable.
                    if (type == 13) {
                        binding.detailValueTv.getPaint().setUnderlineText(true);
                        binding.itemRoot.setOnClickListener(new ManageClickListener(2, currentDetailHolder));
                    } else if (type != 14 && type != 15) {
                        binding.detailValueTv.getPaint().setUnderlineText(false);
                        binding.itemRoot.setOnClickListener(null);
                    } else {
                        binding.detailValueTv.getPaint().setUnderlineText(true);
                        binding.itemRoot.setOnClickListener(new SettingClickListener(2, currentDetailHolder));
                    }
                    binding.detailIconIv.setImageResource(forecastValue.iconRes);
                    binding.detailNameTv.setText(forecastValue.name);
                    binding.detailValueTv.setText(WeatherFormat.formatValue(forecastValue));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed with attachToRoot false so the row gets layout params from the
        // parent while RecyclerView attaches it itself.
        return new CurrentDetailHolder(LayoutInflater.from(this.activity).inflate(R.layout.base_layout_weather_current_rv_item_linear, viewGroup, false));
    }
}
