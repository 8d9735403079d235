package observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the library host of a lambda that the shrinker merged into ViewActionRunnable
 * (kind 4): once posted, it registers a callback for the host in the host's registry. The
 * library is not identified and nothing in the app makes a host.
 */
public class ObserverHost {
    public final Registry registry = new Registry();

    /** Keeps the callbacks registered for the host, in order. */
    public static class Registry {
        public final List<Object> callbacks = new ArrayList<>();

        public void register(Object callback) {
            callbacks.add(callback);
        }
    }
}
