package listeners;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered LaunchListeners, in the order they registered.
 */
public final class ActivityListeners {
    public static final CopyOnWriteArrayList<LaunchListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(LaunchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(LaunchListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that the cities changed. */
    public static void notifyListeners() {
        for (LaunchListener listener : listeners) {
            listener.onCitiesUpdated();
        }
    }

    /** Tells every listener that the setting of the given type changed. */
    public static void notifyChanged(int settingType) {
        for (LaunchListener listener : listeners) {
            listener.onSettingChanged(settingType);
        }
    }
}
