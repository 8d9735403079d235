// Stand-in for Crashlytics' sessions subscriber (not served): only held by the event store.
package app.crash.core;

public interface WeatherIconKeys {
}
