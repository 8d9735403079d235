package app.weather.widget;

import java.util.HashSet;

public final class ListenerRegistry {
    /**
     * Static set shared by every caller, with no synchronization. Adding the same listener twice
     * keeps one entry.
     */
    public static final HashSet<ChangeListener> listeners = new HashSet<>();

    public interface ApplicationCallback {
    }

    public interface ChangeListener {
        void onChanged();
    }
}
