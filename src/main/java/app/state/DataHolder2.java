package app.state;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

/**
 * Holds the radar web view for the radar's layer controller, its only subclass, and runs the
 * controller's scripts in it. The shrinker had merged Play services' connection callback and
 * the ad SDK's queue of pending items into this class; no file holds their classes, nothing in
 * the app made those kinds, and they are left to their libraries.
 */
public abstract class DataHolder2 {
    public Object data;

    public DataHolder2() {}

    public void showText(String text) {
        // The constructor stores no _RadarWebView, so data must be assigned one before this call
        // or the cast throws.
        _RadarWebView view = (_RadarWebView) data;
        view.handleText(text);
    }
}
