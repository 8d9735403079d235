package com.fenvaro.weather.ui.widget;

import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2Imp;

/** The app's 5x2 widget in the style picked for it: the library draws it. */
public class WeatherWidget5x2 extends WidgetStyle5x2Imp {
}
