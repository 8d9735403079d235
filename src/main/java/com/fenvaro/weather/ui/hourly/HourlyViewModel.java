/*
 * Adds nothing to WeatherViewModel; it only gives the hourly screen its own view-model type.
 */
package com.fenvaro.weather.ui.hourly;

import com.fenvaro.weather.WeatherViewModel;

public class HourlyViewModel extends WeatherViewModel {

}
