/*
 * Loads the city list from the repository's database on whatever thread runs this task. It then
 * posts an ActivityTask of kind 0 to the recycler view, so the list is applied on the UI thread.
 */
package app.ui;

import app.updates.WeatherRepository;

import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView;

import model.CityItem;

import java.util.ArrayList;

public final class CityLoader implements Runnable {
    public final EmptyCityTipsView view;

    public CityLoader(EmptyCityTipsView v) {
        view = v;
    }

    @Override
    public final void run() {
        ArrayList<CityItem> cities = WeatherRepository.CityDatabase.loadCities();
        view.binding.rvListCity.post(new ActivityTask(this, 0, cities));
    }
}
