package com.fenvaro.weather.ui.widget;

import ixsanix.lib.appwidget.widgetauto.WidgetAutoImp;

/** The app's auto-size widget: the library draws it. */
public class WeatherWidget extends WidgetAutoImp {
}
