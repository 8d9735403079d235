package fenvaro.lib.weather.remote_view.app_widgets;

/** The 2x2 widget A with its background. */
public class BaseWidget2x2_A_Background extends BaseWidgetProvider {
}
