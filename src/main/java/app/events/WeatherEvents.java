package app.events;

import androidx.lifecycle.MutableLiveData;

import app.updates.WeatherData;

/**
 * The weather of the city shown on the home tab, posted whenever that city or its data changes.
 */
public final class WeatherEvents {
    public static final MutableLiveData<WeatherData> currentWeather = new MutableLiveData<>();
}
