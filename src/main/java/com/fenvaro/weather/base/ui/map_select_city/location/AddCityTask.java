/*
 * Runs the add-city step for the map screen: it builds a city record from the view's selected
 * position and the user's typed name, hands it to WeatherRepository.addCity, and reacts to the
 * listener's outcome. Cancel, failure or any thrown error all end in
 * CityLocationMapView.showAddFailed. Success dismisses the loading dialog, sets the activity
 * result from SelectCityFromGoogleMapActivity.RESULT_CODE and backs out of the screen.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import model.CityItem;

import android.app.Activity;

import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class AddCityTask implements Runnable {
    public final CityLocationMapView view;
    /**
     * Name typed by the user; it is trimmed before use, and a null value makes trim throw, which
     * the outer catch turns into showAddFailed.
     */
    public final String inputName;
    public final CityLocationMapView.AddressInfo addressInfo;

    public AddCityTask(
            CityLocationMapView view,
            String inputName,
            CityLocationMapView.AddressInfo addressInfo
    ) {
        this.view = view;
        this.inputName = inputName;
        this.addressInfo = addressInfo;
    }

    @Override
    public final void run() {
        CityLocationMapView view = this.view;
        try {
            // Coordinates come from the view's current selection, not from the addressInfo given
            // to this task; that one only supplies adminArea below.
            LatLng latLng = view.addressInfo.latLng;
            CityItem item = WeatherRepository.CityFactory.create(
                    latLng.latitude, latLng.longitude
            );

            Objects.toString(item);

            item.name = inputName.trim();

            String str = addressInfo.adminArea;
            // A null admin area leaves the item's value as the factory set it.
            if (str != null)
                item.adminArea = str;

            WeatherRepository.addCity(
                    item,
                    null,
                    false,
                    false,
                    0,
                    new WeatherRepository.CityLocationListener() {
                        @Override
                        public final void onCancel(CityItem city) {
                            CityLocationMapView.showAddFailed(view);
                        }

                        @Override
                        public final void onFailed(CityItem city) {
                            CityLocationMapView.showAddFailed(view);
                        }

                        @Override
                        public final void onSucceed(
                                CityItem city,
                                WeatherData weatherData
                        ) {
                            CityLocationMapView view = AddCityTask.this.view;
                            int i =
                                    CityLocationMapView.NONE;

                            try {
                                // UI work is skipped once the activity is destroyed, so a late
                                // callback does not touch a finished screen; anything thrown here
                                // is caught and logged.
                                if (!((Activity) view.getContext()).isDestroyed()) {
                                    if (view.loadingDialog != null)
                                        view.loadingDialog.dismiss();

                                    ((Activity) view.getContext()).setResult(SelectCityFromGoogleMapActivity.RESULT_CODE);
                                    ((Activity) view.getContext()).onBackPressed();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        } catch (Throwable e) {
            // Any exception while building or submitting the city, e.g. a null name or selection,
            // reports failure to the user instead of escaping the task.
            e.printStackTrace();
            CityLocationMapView.showAddFailed(view);
        }
    }
}
