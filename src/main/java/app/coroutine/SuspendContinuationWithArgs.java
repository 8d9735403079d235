/*
 * This is the context-carrying counterpart of SuspendContinuationSimple, built on ContinuationImpl
 * with an explicit CoroutineContext. Its invokeSuspend likewise rethrows a failure or returns the
 * value as is.
 */
package app.coroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationWithArgs extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuationWithArgs(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
