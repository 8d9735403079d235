package app.singleton;

/**
 * Holds the city request that a loading dialog waits for, so the back key can ask it whether the
 * dialog may close.
 */
public final class RequestHolder {
    public final Object request;

    public RequestHolder(Object request) {
        this.request = request;
    }
}
