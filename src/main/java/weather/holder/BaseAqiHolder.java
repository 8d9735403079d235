/*
 * Binds a list item's embedded AQI detail view to the forecast's city. bindData stops on a null
 * builder or missing weather data, stores the builder, points the detail holder at the city id
 * with refreshOnAttach turned off, asks the repository to fetch air quality when none is held for
 * that city, then has the holder update from the repository.
 */
package weather.holder;

import android.view.View;

import app.repository.AirQualityRepository;
import app.updates.WeatherData;
import app.forecast.ForecastBuilder;
import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAqiBinding;

public abstract class BaseAqiHolder<T extends BaseLayoutMainHolderAqiBinding> extends WeatherHolder<T> {
    public BaseAqiHolder(View view) {
        super(view);
    }

    @Override
    public final void bindData(ForecastBuilder forecastBuilder) {
        if (null == forecastBuilder) {
            return;
        }

        final WeatherData weatherData = forecastBuilder.getWeatherData();
        if (null == weatherData) {
            return;
        }

        this.weatherData = forecastBuilder;

        AqiDetailHolder holder = binding.holderAqiDetail;
        holder.cityId = weatherData.cityInfo.cityId;
        holder.refreshOnAttach = false;
        // A city with no air quality yet asks for it, as the AQI screen does; the holder updates
        // when the answer comes.
        if (AirQualityRepository.instance.getAirQualityData(holder.cityId) == null) {
            AirQualityRepository.instance.onRefreshingData(holder.cityId);
        }
        holder.updateAqiData();
    }
}
