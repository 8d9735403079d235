package callback;

import observer.ObserverHost;

/** Stand-in for the callback that ViewActionRunnable kind 4 registers for an ObserverHost. */
public class HostCallback {
    public final ObserverHost host;

    public HostCallback(ObserverHost host) {
        this.host = host;
    }
}
