/*
 * Radar card holder. initView titles the card and turns its arrow 180 degrees for right-to-left
 * layouts, and bindData stores only forecasts that carry weather data. onShow posts a TaskRunnable
 * in mode 0 that, two seconds later, moves the radar view to the stored location's coordinates.
 */
package weather.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;

import app.forecast.ForecastBuilder;
import app.updates.WeatherData;
import com.fenvaro.weather.R;

public abstract class GoRadarHolder<T extends BaseLayoutMainHolderGoRadarBinding> extends WeatherHolder<T> {
    public boolean refreshPending;

    public GoRadarHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void initView() {
        refreshPending = false;

        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.radar_card_title));
        if (isRtl) {
            binding.titleView.ivMore.setRotation(180f);
        }
    }

    @Override
    public final void onShow() {
        // refreshPending lets only one radar update be posted; in this class only initView clears
        // it, so later shows post nothing new.
        if (!refreshPending) {
            if (weatherData != null) {
                WeatherData data = weatherData.getWeatherData();
                if (data != null) {
                    Runnable refreshTask = new TaskRunnable(this, 0, data);
                    itemView.postDelayed(refreshTask, 2000L);
                    refreshPending = true;
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void bindData(ForecastBuilder data) {
        if (data == null) {
            return;
        }

        WeatherData weatherData = data.getWeatherData();
        if (weatherData == null) {
            return;
        } else {
            this.weatherData = data;
        }
    }
}
