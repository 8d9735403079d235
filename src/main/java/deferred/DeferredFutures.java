/*
 * Adapts a coroutine Deferred into a ListenableFuture, labels it with a fixed debug string, and
 * completes it through a handler registered on the Deferred.
 */
package deferred;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import kotlinx.coroutines.Deferred;

public final class DeferredFutures {
    public static ListenableFuture asListenableFuture(Deferred eventLoop) {
        return CallbackToFutureAdapter.getFuture(
                new DeferredResultCallback(eventLoop, "Deferred.asListenableFuture")
        );
    }
}
