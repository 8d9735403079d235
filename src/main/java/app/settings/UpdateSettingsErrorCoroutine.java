package app.settings;

import android.util.Log;

/**
 * Suspend block that only logs why fetching remote configs failed. It returns the unit value
 * without suspending.
 */
@V8.e_2(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class UpdateSettingsErrorCoroutine extends V8.h_2 implements c9.p_2 {
    public Object errorValue;

    public UpdateSettingsErrorCoroutine(int arity, T8.f_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final T8.f_2<P8.q_2> create(Object obj, T8.f_2<?> continuation) {
        UpdateSettingsErrorCoroutine suspendLambda = new UpdateSettingsErrorCoroutine(2, continuation);
        suspendLambda.errorValue = obj;
        return (T8.f_2<P8.q_2>) (T8.f_2) suspendLambda;
    }

    @Override
    public final Object k(Object value, Object continuation) {
        // The incoming value is cast to String, so any other type fails here before anything is
        // logged.
        return ((UpdateSettingsErrorCoroutine) create((String) value, (T8.f_2) continuation)).invokeSuspend(P8.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 coroutineSingletons = U8.a_2.COROUTINE_SUSPENDED;
        P8.k_2.b(obj);
        // A null message is logged as the text "null".
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.errorValue));
        return P8.q_2.a;
    }
}
