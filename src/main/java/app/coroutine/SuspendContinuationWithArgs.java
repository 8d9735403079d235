package app.coroutine;

import P8.ResultKt;

import T8.Continuation;
import T8.i_2;

import V8.c_2;

public final class SuspendContinuationWithArgs extends c_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result; otherwise the value is returned as is.
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuationWithArgs(Continuation<Object> completion, i_2 context) {
        super(completion, context);
    }
}
