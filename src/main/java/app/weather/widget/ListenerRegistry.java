/*
 * Keeps a single shared set of change listeners. refreshAll calls onChanged on each of them while
 * holding the set's own lock, so code that changes the set should lock on it too.
 */
package app.weather.widget;

import java.util.HashSet;

public final class ListenerRegistry {
    public static final HashSet<ChangeListener> listeners = new HashSet<>();

    public interface ApplicationCallback {
    }

    public interface ChangeListener {
        void onChanged();
    }

    /** Tells every listener that the cities or their data changed. */
    public static void refreshAll() {
        synchronized (listeners) {
            for (ChangeListener listener : listeners) {
                listener.onChanged();
            }
        }
    }
}
