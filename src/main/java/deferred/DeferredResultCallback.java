package deferred;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlinx.coroutines.Deferred;

public final class DeferredResultCallback implements CallbackToFutureAdapter.Resolver {
    public final Deferred eventLoop;
    public final Object result;

    public DeferredResultCallback(Deferred eventLoop, Object result) {
        this.eventLoop = eventLoop;
        this.result = result;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // A handler registered on a Deferred that has already finished is invoked at once, so a
        // late registration still completes the future.
        eventLoop.invokeOnCompletion(new DeferredResume(completer, eventLoop));
        // CallbackToFutureAdapter uses this return value as the future's debug label.
        return result;
    }
}
