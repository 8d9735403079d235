package fenvaro.lib.weather.remote_view.app_widgets;

/** The auto-size widget: its layout follows its size, from a 1xN column to the full forecast. */
public class BaseWidgetAuto extends BaseWidgetProvider {
}
