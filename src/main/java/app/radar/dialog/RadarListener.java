package app.radar.dialog;

/**
 * Hears the radar settings dialog: a new map layer, or a new unit or format setting.
 */
public interface RadarListener {
    void onLayerChanged();

    void onSettingChanged();
}
