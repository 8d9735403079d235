package guard;

/**
 * Stand-in for the data transport runtime's synchronization guard (not served): the section it
 * runs under its lock.
 */
public interface SyncGuard {
    interface ActionCallback {
        Object execute();
    }
}
