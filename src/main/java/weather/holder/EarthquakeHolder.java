/*
 * Drives the earthquake card. Showing the card posts pulseRunnable two seconds later and hiding it
 * cancels that post, with visible tracking which of the two happened last. Binding records the
 * forecast and works out a level from the location id, and the earthquake layout is rebound
 * through AppGlobals only when the card has animated, a previous level is recorded and the level
 * has changed.
 */
package weather.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEarthQuakeBinding;

import app.forecast.ForecastBuilder;
import app.globals.AppGlobals;
import app.ui2.MultiJobRunnable;
import app.updates.WeatherData;

public abstract class EarthquakeHolder<T extends BaseLayoutMainHolderEarthQuakeBinding> extends WeatherHolder<T> {
    public final MultiJobRunnable pulseRunnable = new MultiJobRunnable(2, this);
    public boolean animated = false;
    public int lastLevel = -1;
    public boolean visible = false;

    public EarthquakeHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void onShow() {
        visible = true;
        itemView.postDelayed(pulseRunnable, 2000L);
    }

    @Override
    public final void onHide() {
        visible = false;
        itemView.removeCallbacks(pulseRunnable);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void bindData(ForecastBuilder data) {
        // A different forecast id clears animated, so the rebind check below fails until animated
        // is set again.
        if (weatherData != null && data != null && weatherData.id != data.id) {
            animated = false;
        }
        weatherData = data;
        int level = -1;
        if (data != null) {
            WeatherData weatherData = data.getWeatherData();
            if (weatherData != null) {
                level = weatherData.location.id;
            }
        }
        // A null builder or missing weather data gives level -1, which counts as a change when a
        // real level was recorded.
        if (lastLevel != -1 && animated && lastLevel != level) {
            AppGlobals.earthquake.bind(binding.earthQuakeLayout, level);
            lastLevel = level;
        }
    }
}
