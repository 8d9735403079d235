package tasks;

/** Stand-in for the SDK callback that a dispatched task reports to (see TaskDispatcher). */
public interface TaskCallback {
}
