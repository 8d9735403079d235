package deferred;

import coroutines.DeferredTask;
import futures.FutureAdapter;

public final class DeferredFutures {
    /**
     * Wraps the task in a future and passes the string as the callback's result object.
     */
    public static FutureAdapter.AdapterFuture asListenableFuture(DeferredTask eventLoop) {
        return FutureAdapter.getFuture(
                new DeferredResultCallback(eventLoop, "Deferred.asListenableFuture")
        );
    }
}
