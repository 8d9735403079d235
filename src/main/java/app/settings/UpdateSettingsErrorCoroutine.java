/*
 * A suspend lambda that logs a failed remote-config fetch. create binds the error message to a
 * fresh copy, and invokeSuspend writes it to the Android error log and returns Unit without
 * suspending.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.util.Log;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class UpdateSettingsErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object errorValue;

    public UpdateSettingsErrorCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UpdateSettingsErrorCoroutine suspendLambda = new UpdateSettingsErrorCoroutine(2, continuation);
        // Because invoke always goes through create, the original instance's errorValue stays
        // unset and each call logs its own message.
        suspendLambda.errorValue = obj;
        return (Continuation<Unit>) (Continuation) suspendLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value must be a String or null, since other types fail this cast.
        return ((UpdateSettingsErrorCoroutine) (Continuation) create((String) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // By string concatenation, a null message is logged as the text null.
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.errorValue));
        return Unit.INSTANCE;
    }
}
