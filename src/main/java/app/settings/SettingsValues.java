package app.settings;

/**
 * The getters return boxed types, so callers must handle null.
 */
public interface SettingsValues {
    Boolean getEnabledFlag();

    Integer getSessionRestartTimeout();

    Double getSessionSamplingRate();

    boolean isEnabled();

    Object updateSettings(SettingsData settings, V8.c_2 continuation);
}
