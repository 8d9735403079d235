package deferred;

/** Stand-in for Crashlytics' finished task (not served): it holds its result. */
public final class CompletedDeferred implements Deferred {
    public final Object result;

    public CompletedDeferred(Object result) {
        this.result = result;
    }
}
