package com.fenvaro.weather.base.ui.activity;

/**
 * Hands the city list's drag events back to the manage screen that owns the list.
 */
public final class ManageDragListener {
    public final ActivityWeatherManageBase activity;

    public ManageDragListener(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }
}
