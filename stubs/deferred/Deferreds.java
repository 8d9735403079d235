package deferred;

/** Stand-in for Crashlytics' task helpers (not served). */
public final class Deferreds {
    public static CompletedDeferred completed(Object result) {
        return new CompletedDeferred(result);
    }
}
