/*
 * Fetches settings from a header map and request, reporting errors to callbacks.
 */
package app.settings;

import java.util.Map;

public interface SettingsLoader {
    Object fetch(Map map, SettingsRequest request, UpdateSettingsErrorCoroutine onError, ErrorSink errorSink);
}
