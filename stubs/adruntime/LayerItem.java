package adruntime;

import android.util.Log;

import preview.AppContext;

/** Stand-in for the ads SDK's runtime holder (ads are not served): preview state and settings. */
public final class LayerItem {
    public static final LayerItem instance = new LayerItem();
    public final AppContext appContext = new AppContext();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public final ErrorReporter errorReporter = new ErrorReporter();

    /** Logs what it is given; nothing is sent. */
    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.w("AdsErrorReporter", where, error);
        }
    }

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
