/*
 * Exposes current settings values and a suspending update taking new SettingsData through a
 * ContinuationImpl.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SettingsValues {
    Boolean getEnabledFlag();

    Integer getSessionRestartTimeout();

    Double getSessionSamplingRate();

    boolean isEnabled();

    Object updateSettings(SettingsData settings, ContinuationImpl continuation);
}
