/*
 * Relays the outcome of a city location request to the tips view's listener as one boolean: cancel
 * and failure report false, success reports true. Each callback reads the view's listener when it
 * runs and reports nothing while that listener is null.
 */
package com.fenvaro.weather.view.widget.empty_city;

import app.ui2.EmptyCityTipsCallback;
import app.updates.WeatherData;
import app.updates.WeatherRepository;

import model.CityItem;

public final class EmptyCityRequestListener implements WeatherRepository.CityLocationListener {


    public final EmptyCityTipsView view;

    public EmptyCityRequestListener(EmptyCityTipsView view) {
        this.view = view;
    }


    @Override
    public final void onCancel(CityItem input) {
        // The listener stored on the view must also implement EmptyCityTipsCallback, or this cast
        // throws ClassCastException.
        if (view.clickListener != null) {
            ((EmptyCityTipsCallback) view.clickListener).onResult(false);
        }
    }

    @Override
    public final void onFailed(CityItem input) {
        if (view.clickListener != null) {
            ((EmptyCityTipsCallback) view.clickListener).onResult(false);
        }
    }

    @Override
    public final void onSucceed(CityItem data, WeatherData input) {
        if (view.clickListener != null) {
            ((EmptyCityTipsCallback) view.clickListener).onResult(true);
        }
    }
}
