package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;

/**
 * The daily astronomy picture screen. The base class loads and shows the picture.
 */
public class ActivityTodayAstronomical extends ActivityTodayAstronomicalBase<ActivityTodayAstronomicalBinding> {
}
