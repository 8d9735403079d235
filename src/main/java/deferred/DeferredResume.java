/*
 * A completion callback that copies a Deferred's outcome into a CallbackToFutureAdapter completer,
 * mapping success, cancellation and failure.
 */
package deferred;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

/** Hands the finished task's outcome to the future's completer. */
public final class DeferredResume implements Function1<Throwable, Unit> {
    public final CallbackToFutureAdapter.Completer completer;
    public final Deferred eventLoop;

    public DeferredResume(CallbackToFutureAdapter.Completer completer, Deferred eventLoop) {
        this.completer = completer;
        this.eventLoop = eventLoop;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // A null cause means normal completion. getCompleted returns the value, and throws if the
        // Deferred has not finished.
        if (cause == null) {
            completer.set(eventLoop.getCompleted());
        } else if (cause instanceof CancellationException) {
            // Cancellation becomes a cancelled future rather than a failed one.
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
