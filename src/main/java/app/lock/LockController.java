package app.lock;

/**
 * A lock that a screen takes while its work runs; a task posted for later opens it again.
 */
public class LockController {
    public boolean locked;

    public void unlock() {
        locked = false;
    }
}
