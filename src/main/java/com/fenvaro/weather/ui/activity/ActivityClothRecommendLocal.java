/*
 * Subclass whose only addition is changeUiStyle. That method registers a style observer bound to
 * this activity and paints the binding's root with the screen background colour.
 */
package com.fenvaro.weather.ui.activity;

import app.ui2.NewsStatusObserver;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherClothRecommendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherClothRecommendBase;

import events.StyleEvents;

public class ActivityClothRecommendLocal extends ActivityWeatherClothRecommendBase<ActivityWeatherClothRecommendBaseBinding> {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void changeUiStyle() {
        // Each call registers a new observer instance, before the background colour is applied.
        StyleEvents.liveData.observe(this, new NewsStatusObserver(this, 1));
        this.viewBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.screen_background));
    }
}
