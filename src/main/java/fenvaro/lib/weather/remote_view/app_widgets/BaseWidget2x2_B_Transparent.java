package fenvaro.lib.weather.remote_view.app_widgets;

/** The 2x2 widget B on a transparent background. */
public class BaseWidget2x2_B_Transparent extends BaseWidgetProvider {
}
