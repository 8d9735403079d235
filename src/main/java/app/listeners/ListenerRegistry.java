/*
 * Keeps one global list of Listener objects, with no duplicates added through addListener; the
 * copy-on-write list lets callers iterate it while others add or remove.
 */
package app.listeners;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(Listener l) {
        if (!listeners.contains(l))
            listeners.add(l);
    }

    public static void removeListener(Listener l) {
        listeners.remove(l);
    }
}
