package settings;

/** Stand-in for Crashlytics' app settings (not served): no settings are fetched, so none is made. */
public final class AppSettings {
}
