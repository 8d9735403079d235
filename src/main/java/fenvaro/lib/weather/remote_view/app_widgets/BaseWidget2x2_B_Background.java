package fenvaro.lib.weather.remote_view.app_widgets;

/** The 2x2 widget B with its background. */
public class BaseWidget2x2_B_Background extends BaseWidgetProvider {
}
