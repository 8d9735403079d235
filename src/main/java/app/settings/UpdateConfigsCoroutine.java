/*
 * A two-argument suspend lambda that captures a SettingsData and, when run, returns it unchanged.
 * The argument it receives is used only for the cast in invoke.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCacheImpl$updateConfigs$2", f = "SettingsCache.kt", l = {}, m = "invokeSuspend")
public final class UpdateConfigsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsData $settings;

    public UpdateConfigsCoroutine(SettingsData settings, Continuation<? super UpdateConfigsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$settings = settings;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The incoming value is dropped, so the copy carries only the captured settings and the
        // new continuation.
        return (Continuation<Unit>) (Continuation) new UpdateConfigsCoroutine(this.$settings, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Any non-null value that is not a SettingsData fails this cast, even though the value is
        // not used afterwards.
        return ((UpdateConfigsCoroutine) (Continuation) create((SettingsData) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure. Otherwise it completes at once without
        // suspending.
        ResultKt.throwOnFailure(obj);
        return this.$settings;
    }
}
