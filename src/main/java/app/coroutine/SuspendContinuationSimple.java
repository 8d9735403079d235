package app.coroutine;

import P8.ResultKt;

import T8.Continuation;

import V8.g_2;

public final class SuspendContinuationSimple extends g_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result; a successful value is returned unchanged.
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuationSimple(Continuation<Object> completion) {
        super(completion);
    }
}
