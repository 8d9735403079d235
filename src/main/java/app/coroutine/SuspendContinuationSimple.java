/*
 * A minimal restricted continuation. Its invokeSuspend rethrows a failed result through
 * throwOnFailure and otherwise returns the resumed value unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SuspendContinuationSimple extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuationSimple(Continuation<Object> completion) {
        super(completion);
    }
}
