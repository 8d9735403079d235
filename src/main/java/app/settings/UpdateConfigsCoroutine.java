package app.settings;

@V8.e_2(c = "com.google.firebase.sessions.settings.SettingsCacheImpl$updateConfigs$2", f = "SettingsCache.kt", l = {}, m = "invokeSuspend")
public final class UpdateConfigsCoroutine extends V8.h_2 implements c9.p_2 {
    public final SettingsData $settings;

    public UpdateConfigsCoroutine(SettingsData settings, T8.f_2<? super UpdateConfigsCoroutine> continuation) {
        super(2, (T8.f_2) continuation);
        this.$settings = settings;
    }

    @Override
    public final T8.f_2<P8.q_2> create(Object obj, T8.f_2<?> continuation) {
        return (T8.f_2<P8.q_2>) (T8.f_2) new UpdateConfigsCoroutine(this.$settings, (T8.f_2) continuation);
    }

    @Override
    public final Object k(Object value, Object continuation) {
        // The value must still be a SettingsData, or the cast fails even though it goes unused.
        return ((UpdateConfigsCoroutine) create((SettingsData) value, (T8.f_2) continuation)).invokeSuspend(P8.q_2.a);
    }

    // Never suspends and returns the captured settings unchanged.
    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 coroutineSingletons = U8.a_2.COROUTINE_SUSPENDED;
        P8.k_2.b(obj);
        return this.$settings;
    }
}
