package com.fenvaro.weather.listener;

import app.updates.WeatherData;

/** What a row of the city list asks of its screen: locate again, notify for this city, or remove it. */
public interface ItemMenuListener {
    void onRequestLocation();

    void onNoticeCity(WeatherData data);

    void onRemoveCity(int position, WeatherData data);
}
