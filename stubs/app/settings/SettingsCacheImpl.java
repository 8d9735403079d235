package app.settings;

/**
 * Stand-in for the analytics SDK's settings cache (not served): keeps the last settings given.
 */
public class SettingsCacheImpl {
    public SettingsData current;

    /** Stores the settings; never suspends. */
    public Object e(SettingsData settings, kotlin.coroutines.Continuation<?> continuation) {
        if (settings != null) {
            current = settings;
        }
        return kotlin.Unit.INSTANCE;
    }
}
