package app.settings;

public interface SettingsConfig {
    /**
     * Suspending fetch; completion is signalled through the $completion continuation.
     */
    Object fetch(T8.f_2<? super P8.q_2> $completion);

    Boolean getEnabled();

    ta.a_2 getExpiry();

    Double getSamplingRate();
}
