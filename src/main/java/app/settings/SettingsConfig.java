/*
 * Source of session settings: enabled flag, expiry, sampling rate and a suspending refresh.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsConfig {
    Object fetch(Continuation<? super Unit> $completion);

    Boolean getEnabled();

    kotlin.time.Duration getExpiry();

    Double getSamplingRate();
}
