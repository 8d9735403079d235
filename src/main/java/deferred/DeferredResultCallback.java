package deferred;

import coroutines.DeferredTask;
import futures.FutureAdapter;

public final class DeferredResultCallback implements FutureAdapter.Resolver {
    public final DeferredTask eventLoop;
    public final Object result;

    public DeferredResultCallback(DeferredTask eventLoop, Object result) {
        this.eventLoop = eventLoop;
        this.result = result;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completer completer) {
        eventLoop.addCompletionHandler(new DeferredResume(completer, eventLoop));
        return result;
    }
}
