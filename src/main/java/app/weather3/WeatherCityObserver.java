/*
 * Copies each observed city name into the fragment's title text view, so the fragment's binding
 * must be set before any change arrives.
 */
package app.weather3;

import androidx.lifecycle.Observer;

public final class WeatherCityObserver
        implements Observer<String> {
    public final WeatherIndexFragment fragment;

    public WeatherCityObserver(WeatherIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String cityName) {
        fragment.binding.mainTitle.weatherCityNameTv.setText(cityName);
    }
}
