package app.weather.listener;

/** Told when the cities change: one was located, added or removed. */
public interface CityListener {
    void onCityChanged();
}
