package fenvaro.lib.weather.remote_view.app_widgets;

/** The 2x2 widget A on a transparent background. */
public class BaseWidget2x2_A_Transparent extends BaseWidgetProvider {
}
