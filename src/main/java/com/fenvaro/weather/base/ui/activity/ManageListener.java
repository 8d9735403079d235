package com.fenvaro.weather.base.ui.activity;

/**
 * Set on the city list's adapter by the manage screen.
 */
public interface ManageListener {
}
