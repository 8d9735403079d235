package deferred;

/** Stand-in for Crashlytics' task continuation (not served): then gets the earlier task's result. */
public interface DeferredContinuation {
    Deferred then(Object payload);
}
