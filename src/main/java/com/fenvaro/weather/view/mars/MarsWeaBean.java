package com.fenvaro.weather.view.mars;

/**
 * The Mars weather that the Mars page last reported; the view model hands it on as it is.
 */
public class MarsWeaBean {
}
