package com.fenvaro.weather.listener;

/** Told whether the system navigation bar shows, and its height in px. */
public interface NavigationBarListener {
    void onNavigationBarStatus(boolean isShow, int height);
}
