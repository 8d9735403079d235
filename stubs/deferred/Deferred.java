package deferred;

/** Stand-in for Crashlytics' task (not served): a result that is or will be there. */
public interface Deferred {
}
