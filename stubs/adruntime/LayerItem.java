package adruntime;

import preview.AppContext;

/** Stand-in for the ads SDK's runtime holder (ads are not served): preview state and settings. */
public final class LayerItem {
    public static final LayerItem instance = new LayerItem();
    public final AppContext appContext = new AppContext();
    public final SettingsHolder settingsHolder = new SettingsHolder();

    public static final class SettingsHolder {
        private final Settings settings = new Settings();

        public Settings getSettings() {
            return settings;
        }
    }

    public static final class Settings {
        public String previewCode = "";

        public void setPreviewCode(String code) {
            previewCode = code;
        }
    }
}
