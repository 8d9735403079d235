// Stand-in for Crashlytics' settings provider (not served).
package app.crash.settings;

public interface DataEvent {
    Settings getSettings();
}
