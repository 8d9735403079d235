/*
 * Observes a value and, depending on kind, drives one of four screens. Kind 0 loads the horoscope
 * once a true permission flag arrives. Kind 1 builds a forecast request for the daily screen's
 * city and runs it 100 ms later. Kind 2 stores new weather data on the datasource detail screen,
 * shows the city name and requests data. Any other kind refreshes the index fragment's pages and
 * city list, but only when the observed code is 3.
 */
package app.ui2;

import android.os.Handler;

import androidx.lifecycle.Observer;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather3.WeatherIndexFragment;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import app.forecast.ForecastBuilder;

public final class MultiObserver implements Observer {

    public final int kind;
    public final Object param;

    public MultiObserver(int kind, Object param) {
        this.kind = kind;
        this.param = param;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        Object param = this.param;
        if (kind == 0) {
            ActivityConstellationBase activity = (ActivityConstellationBase) param;
            Boolean permission = (Boolean) o;
            // Both null and false mean no permission, and loading is skipped.
            if (permission == null || !permission) {
                return;
            }
            activity.loadHoroscope();
            return;
        }
        if (kind != 1) {
            if (kind != 2) {
                // Only the code 3 triggers a refresh and every other code is ignored; the value is
                // unboxed, so it cannot be null here.
                if (((Integer) o) == 3) {
                    ((WeatherIndexFragment) param).refreshAllPages();
                    ((WeatherIndexFragment) param).syncCityList(WeatherRepository.getCities());
                    return;
                }
                return;
            }
            ActivitySwitchDatasourceDetailBase activity = (ActivitySwitchDatasourceDetailBase) param;
            WeatherData t = (WeatherData) o;
            // A null update leaves the previous data, the title and any request untouched.
            if (t == null) {
                return;
            }
            // The new data is stored on the activity before the title is set from its city name
            // and the data request is made.
            activity.weatherData = t;
            ((ActivityDatasourceSwitchDetailBaseBinding) activity.viewBinding).titleView.tvTitle.setText(t.cityInfo.name);
            if (activity.weatherData != null) {
                activity.actionRequestData();
            }
            return;
        }
        ActivityWeatherDailyBase activity = (ActivityWeatherDailyBase) param;
        WeatherData weatherData = (WeatherData) o;
        if (weatherData != null) {
            ForecastBuilder builder = new ForecastBuilder();
            // Only the city id from the weather data is carried into the forecast builder.
            builder.setCityId(weatherData.cityInfo.id);
            // new Handler() binds to the looper of the thread that delivers the change, and
            // WeatherTaskRunnable kind 0 runs on that thread 100 ms later.
            new Handler().postDelayed(new WeatherTaskRunnable(activity, 0, builder), 100);
        }
    }
}
