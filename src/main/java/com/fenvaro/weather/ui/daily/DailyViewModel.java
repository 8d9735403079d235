/*
 * Declares a daily view model that adds nothing to WeatherViewModel.
 */
package com.fenvaro.weather.ui.daily;

import com.fenvaro.weather.WeatherViewModel;

public class DailyViewModel extends WeatherViewModel {
}
